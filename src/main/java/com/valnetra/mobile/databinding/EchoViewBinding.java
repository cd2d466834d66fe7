/*
 * Wraps the echo_view layout in typed references to its views, so callers do not have to search
 * for views by id again and again. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up every
 * required id in a fixed order and then passes all views to the private constructor at once. If
 * any id is absent, the lookup stops at the first one and an exception names it, so a binding is
 * never built with only some of its views. The instance holds nothing beyond these final
 * references.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

/**
 * Every field is final and is set once by the constructor, which only bind calls, so the
 * references stay fixed for the life of the binding and all point into the tree under rootView.
 */
public final class EchoViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the given view to ScrollView, so
   * the layout's top element has to be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView acousticVelocity;

  @NonNull
  public final TextView acousticVelocityLabel;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final TextView annulusPressure;

  @NonNull
  public final TextView answerTime;

  @NonNull
  public final TextView answerTimeLabel;

  @NonNull
  public final TextView batteryVoltage;

  @NonNull
  public final TextView bufferPressure;

  @NonNull
  public final TextView checkCriticalLevel;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to every
   * view it references in the layout, which lets callers show or hide a section in one call.
   */
  @NonNull
  public final Group checkCriticalLevelGroup;

  @NonNull
  public final TextView checkCriticalLevelLabel;

  /**
   * Held as a bare View with no subtype, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * MPAndroidChart line chart. Nothing in this binding sets its data or styling; callers configure
   * it after binding.
   */
  @NonNull
  public final LineChart echogramChart;

  @NonNull
  public final TextView echogramChartTitle;

  @NonNull
  public final Group echogramGroup;

  /**
   * Only the reference is stored. No click listener is attached here, so what the button does is
   * wired up by whoever uses the binding.
   */
  @NonNull
  public final Button extraParametersButton;

  @NonNull
  public final Group extraParametersGroup;

  @NonNull
  public final TextView gain;

  @NonNull
  public final Group gainGroup;

  @NonNull
  public final TextView gainLabel;

  @NonNull
  public final TextView gasEquipment;

  @NonNull
  public final Group gasEquipmentGroup;

  @NonNull
  public final TextView gasEquipmentLabel;

  /**
   * A ConstraintLayout Guideline is an invisible anchor for constraints and has no content to set.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A nested binding rather than a View: bind wraps the header's view in MeasurementHeaderBinding,
   * so callers reach the header's contents through this object's own fields.
   */
  @NonNull
  public final MeasurementHeaderBinding header;

  @NonNull
  public final TextView isLlcg;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView levelType;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final TextView operatingMode;

  @NonNull
  public final Group operatingModeGroup;

  @NonNull
  public final TextView operatingModeLabel;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching, so changes made through either field affect the one ScrollView.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView stayTime;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView termCode;

  @NonNull
  public final TextView termCodeDescription;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView43;

  @NonNull
  public final TextView textView44;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView68;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself only stores the arguments and performs no checks.
   */
  private EchoViewBinding(@NonNull ScrollView rootView, @NonNull TextView acousticVelocity,
      @NonNull TextView acousticVelocityLabel, @NonNull TextView alarmText,
      @NonNull TextView annulusPressure, @NonNull TextView answerTime,
      @NonNull TextView answerTimeLabel, @NonNull TextView batteryVoltage,
      @NonNull TextView bufferPressure, @NonNull TextView checkCriticalLevel,
      @NonNull Group checkCriticalLevelGroup, @NonNull TextView checkCriticalLevelLabel,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull LineChart echogramChart,
      @NonNull TextView echogramChartTitle, @NonNull Group echogramGroup,
      @NonNull Button extraParametersButton, @NonNull Group extraParametersGroup,
      @NonNull TextView gain, @NonNull Group gainGroup, @NonNull TextView gainLabel,
      @NonNull TextView gasEquipment, @NonNull Group gasEquipmentGroup,
      @NonNull TextView gasEquipmentLabel, @NonNull Guideline guideline,
      @NonNull MeasurementHeaderBinding header, @NonNull TextView isLlcg, @NonNull TextView level,
      @NonNull TextView levelType, @NonNull TextView modeLabel, @NonNull TextView operatingMode,
      @NonNull Group operatingModeGroup, @NonNull TextView operatingModeLabel,
      @NonNull ScrollView scrollview, @NonNull TextView sensor, @NonNull TextView stayTime,
      @NonNull TextView temperature, @NonNull TextView termCode,
      @NonNull TextView termCodeDescription, @NonNull TextView textView21,
      @NonNull TextView textView23, @NonNull TextView textView36, @NonNull TextView textView43,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView46,
      @NonNull TextView textView68) {
    this.rootView = rootView;
    this.acousticVelocity = acousticVelocity;
    this.acousticVelocityLabel = acousticVelocityLabel;
    this.alarmText = alarmText;
    this.annulusPressure = annulusPressure;
    this.answerTime = answerTime;
    this.answerTimeLabel = answerTimeLabel;
    this.batteryVoltage = batteryVoltage;
    this.bufferPressure = bufferPressure;
    this.checkCriticalLevel = checkCriticalLevel;
    this.checkCriticalLevelGroup = checkCriticalLevelGroup;
    this.checkCriticalLevelLabel = checkCriticalLevelLabel;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.echogramChart = echogramChart;
    this.echogramChartTitle = echogramChartTitle;
    this.echogramGroup = echogramGroup;
    this.extraParametersButton = extraParametersButton;
    this.extraParametersGroup = extraParametersGroup;
    this.gain = gain;
    this.gainGroup = gainGroup;
    this.gainLabel = gainLabel;
    this.gasEquipment = gasEquipment;
    this.gasEquipmentGroup = gasEquipmentGroup;
    this.gasEquipmentLabel = gasEquipmentLabel;
    this.guideline = guideline;
    this.header = header;
    this.isLlcg = isLlcg;
    this.level = level;
    this.levelType = levelType;
    this.modeLabel = modeLabel;
    this.operatingMode = operatingMode;
    this.operatingModeGroup = operatingModeGroup;
    this.operatingModeLabel = operatingModeLabel;
    this.scrollview = scrollview;
    this.sensor = sensor;
    this.stayTime = stayTime;
    this.temperature = temperature;
    this.termCode = termCode;
    this.termCodeDescription = termCodeDescription;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView36 = textView36;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView68 = textView68;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use scrolling
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. With a null parent the inflater does not
    // apply the root element's layout_ attributes until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is
    // always false here. When attachToParent is true the view is added explicitly on the next
    // line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.echo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Each required id is looked up into its own local, in a fixed order, and the method returns
   * only after all are found. For example, if alarm_text is absent, acoustic_velocity and
   * acousticVelocityLabel are found first, id is then set to R.id.alarm_text, the lookup returns
   * null, and control leaves the block with id still holding that value.
   */
  @NonNull
  public static EchoViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported after the block.
    int id;
    // The labeled block lets each check exit with a plain break while id keeps the value of the
    // view that failed. The only normal way out is the return at the end of the block.
    missingId: {
      id = R.id.acoustic_velocity;
      // The generic lookup result is cast to the declared type on assignment, so a view that has
      // this id but a different class raises ClassCastException instead of taking the missing-id
      // path.
      TextView acousticVelocity = ViewBindings.findChildViewById(rootView, id);
      if (acousticVelocity == null) {
        break missingId;
      }

      id = R.id.acousticVelocityLabel;
      TextView acousticVelocityLabel = ViewBindings.findChildViewById(rootView, id);
      if (acousticVelocityLabel == null) {
        break missingId;
      }

      id = R.id.alarm_text;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
        break missingId;
      }

      id = R.id.annulus_pressure;
      TextView annulusPressure = ViewBindings.findChildViewById(rootView, id);
      if (annulusPressure == null) {
        break missingId;
      }

      id = R.id.answer_time;
      TextView answerTime = ViewBindings.findChildViewById(rootView, id);
      if (answerTime == null) {
        break missingId;
      }

      id = R.id.answerTimeLabel;
      TextView answerTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (answerTimeLabel == null) {
        break missingId;
      }

      id = R.id.battery_voltage;
      TextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.buffer_pressure;
      TextView bufferPressure = ViewBindings.findChildViewById(rootView, id);
      if (bufferPressure == null) {
        break missingId;
      }

      id = R.id.check_critical_level;
      TextView checkCriticalLevel = ViewBindings.findChildViewById(rootView, id);
      if (checkCriticalLevel == null) {
        break missingId;
      }

      id = R.id.check_critical_level_group;
      Group checkCriticalLevelGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkCriticalLevelGroup == null) {
        break missingId;
      }

      id = R.id.check_critical_level_label;
      TextView checkCriticalLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkCriticalLevelLabel == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.echogram_chart;
      LineChart echogramChart = ViewBindings.findChildViewById(rootView, id);
      if (echogramChart == null) {
        break missingId;
      }

      id = R.id.echogram_chart_title;
      TextView echogramChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (echogramChartTitle == null) {
        break missingId;
      }

      id = R.id.echogramGroup;
      Group echogramGroup = ViewBindings.findChildViewById(rootView, id);
      if (echogramGroup == null) {
        break missingId;
      }

      id = R.id.extra_parameters_button;
      Button extraParametersButton = ViewBindings.findChildViewById(rootView, id);
      if (extraParametersButton == null) {
        break missingId;
      }

      id = R.id.extra_parameters_group;
      Group extraParametersGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraParametersGroup == null) {
        break missingId;
      }

      id = R.id.gain;
      TextView gain = ViewBindings.findChildViewById(rootView, id);
      if (gain == null) {
        break missingId;
      }

      id = R.id.gainGroup;
      Group gainGroup = ViewBindings.findChildViewById(rootView, id);
      if (gainGroup == null) {
        break missingId;
      }

      id = R.id.gainLabel;
      TextView gainLabel = ViewBindings.findChildViewById(rootView, id);
      if (gainLabel == null) {
        break missingId;
      }

      id = R.id.gas_equipment;
      TextView gasEquipment = ViewBindings.findChildViewById(rootView, id);
      if (gasEquipment == null) {
        break missingId;
      }

      id = R.id.gas_equipment_group;
      Group gasEquipmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (gasEquipmentGroup == null) {
        break missingId;
      }

      id = R.id.gas_equipment_label;
      TextView gasEquipmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (gasEquipmentLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because the nested binding is built from it on the following
      // lines; only its presence is checked here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called before the remaining ids in this block are checked, so the nested binding is
      // created even when a later id turns out to be missing.
      MeasurementHeaderBinding binding_header = MeasurementHeaderBinding.bind(header);

      id = R.id.is_llcg;
      TextView isLlcg = ViewBindings.findChildViewById(rootView, id);
      if (isLlcg == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_type;
      TextView levelType = ViewBindings.findChildViewById(rootView, id);
      if (levelType == null) {
        break missingId;
      }

      id = R.id.modeLabel;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.operating_mode;
      TextView operatingMode = ViewBindings.findChildViewById(rootView, id);
      if (operatingMode == null) {
        break missingId;
      }

      id = R.id.operating_mode_group;
      Group operatingModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (operatingModeGroup == null) {
        break missingId;
      }

      id = R.id.operating_mode_label;
      TextView operatingModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatingModeLabel == null) {
        break missingId;
      }

      // The root itself serves as scrollview, so there is no lookup and no null check. If the root
      // is not a ScrollView, the cast throws ClassCastException rather than the missing-view
      // exception.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      id = R.id.stay_time;
      TextView stayTime = ViewBindings.findChildViewById(rootView, id);
      if (stayTime == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.termCode;
      TextView termCode = ViewBindings.findChildViewById(rootView, id);
      if (termCode == null) {
        break missingId;
      }

      id = R.id.termCodeDescription;
      TextView termCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (termCodeDescription == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again for the root field,
      // and scrollview is passed separately even though it is the same object.
      return new EchoViewBinding((ScrollView) rootView, acousticVelocity, acousticVelocityLabel,
          alarmText, annulusPressure, answerTime, answerTimeLabel, batteryVoltage, bufferPressure,
          checkCriticalLevel, checkCriticalLevelGroup, checkCriticalLevelLabel, divider2, divider3,
          divider4, divider5, echogramChart, echogramChartTitle, echogramGroup,
          extraParametersButton, extraParametersGroup, gain, gainGroup, gainLabel, gasEquipment,
          gasEquipmentGroup, gasEquipmentLabel, guideline, binding_header, isLlcg, level, levelType,
          modeLabel, operatingMode, operatingModeGroup, operatingModeLabel, scrollview, sensor,
          stayTime, temperature, termCode, termCodeDescription, textView21, textView23, textView36,
          textView43, textView44, textView45, textView46, textView68);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // alarm_text example above produces a message ending in id/alarm_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown on purpose even though no null was dereferenced; callers
    // who catch by type see an NPE whose message carries the name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
