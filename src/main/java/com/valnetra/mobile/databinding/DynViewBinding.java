/*
 * Binds the dyn_view layout: the detail page of a dynamogram (header, readings, the load and
 * movement chart over time, the dynamogram chart and the alarm line). The root ScrollView is also
 * the dynViewScrollview field. bind finds each child by ID and throws at the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

/**
 * Every field is assigned once in the private constructor, which only bind calls after all views
 * are found, so no field is ever null; header is a nested binding object rather than a view.
 */
public final class DynViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alarmText;

  @NonNull
  public final TextView batteryVoltage;

  @NonNull
  public final TextView bufferPressure;

  @NonNull
  public final TextView calcDebit;

  /**
   * Setting this Group's visibility is applied to all views it references, so the calculated
   * values can be shown or hidden together.
   */
  @NonNull
  public final Group calcGroup;

  /**
   * Bound as a plain View because only its id is needed; any view type in the layout satisfies
   * this field.
   */
  @NonNull
  public final View divider6;

  @NonNull
  public final CombinedChart dynamogramChart;

  @NonNull
  public final TextView dynamogramChartTitle;

  /**
   * This is the same object as rootView; the layout gives the root its own id, and
   * findChildViewById searches only below the root, so bind gets it by casting rather than by
   * lookup.
   */
  @NonNull
  public final ScrollView dynViewScrollview;

  @NonNull
  public final Button extraParametersButton;

  /**
   * Like calcGroup, this Group switches the visibility of all the extra parameter views it
   * references in one call.
   */
  @NonNull
  public final Group extraParametersGroup;

  /**
   * The included header's views are reached through this nested binding; header.getRoot() is the
   * included view itself.
   */
  @NonNull
  public final MeasurementHeaderBinding header;

  @NonNull
  public final LineChart loadChart;

  @NonNull
  public final TextView maxLoad;

  @NonNull
  public final TextView minLoad;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rodEffMovement;

  @NonNull
  public final TextView rodMovement;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView termCode;

  @NonNull
  public final TextView termCodeDescription;

  private DynViewBinding(@NonNull ScrollView rootView, @NonNull TextView alarmText,
      @NonNull TextView batteryVoltage, @NonNull TextView bufferPressure,
      @NonNull TextView calcDebit, @NonNull Group calcGroup, @NonNull View divider6,
      @NonNull CombinedChart dynamogramChart, @NonNull TextView dynamogramChartTitle,
      @NonNull ScrollView dynViewScrollview, @NonNull Button extraParametersButton,
      @NonNull Group extraParametersGroup, @NonNull MeasurementHeaderBinding header,
      @NonNull LineChart loadChart, @NonNull TextView maxLoad, @NonNull TextView minLoad,
      @NonNull TextView period, @NonNull TextView rate, @NonNull TextView rodEffMovement,
      @NonNull TextView rodMovement, @NonNull TextView sensor, @NonNull TextView temperature,
      @NonNull TextView termCode, @NonNull TextView termCodeDescription) {
    this.rootView = rootView;
    this.alarmText = alarmText;
    this.batteryVoltage = batteryVoltage;
    this.bufferPressure = bufferPressure;
    this.calcDebit = calcDebit;
    this.calcGroup = calcGroup;
    this.divider6 = divider6;
    this.dynamogramChart = dynamogramChart;
    this.dynamogramChartTitle = dynamogramChartTitle;
    this.dynViewScrollview = dynViewScrollview;
    this.extraParametersButton = extraParametersButton;
    this.extraParametersGroup = extraParametersGroup;
    this.header = header;
    this.loadChart = loadChart;
    this.maxLoad = maxLoad;
    this.minLoad = minLoad;
    this.period = period;
    this.rate = rate;
    this.rodEffMovement = rodEffMovement;
    this.rodMovement = rodMovement;
    this.sensor = sensor;
    this.temperature = temperature;
    this.termCode = termCode;
    this.termCodeDescription = termCodeDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DynViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the parent only supplies layout params, and when
   * attachToParent is true the root is added afterwards by addView, so the parent must not be null
   * in that case.
   */
  @NonNull
  public static DynViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dyn_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so a break leaves id naming the first absent view;
   * the order is fixed, and the root and the included header are handled differently from the
   * plain lookups.
   */
  @NonNull
  public static DynViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alarm_text;
      TextView alarmText = ViewBindings.findChildViewById(rootView, id);
      if (alarmText == null) {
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

      id = R.id.calc_debit;
      TextView calcDebit = ViewBindings.findChildViewById(rootView, id);
      if (calcDebit == null) {
        break missingId;
      }

      id = R.id.calc_group;
      Group calcGroup = ViewBindings.findChildViewById(rootView, id);
      if (calcGroup == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.dynamogram_chart;
      // findChildViewById returns its result through an unchecked generic cast, so if this id
      // belongs to a view that is not a CombinedChart, the failure is a ClassCastException at this
      // assignment.
      CombinedChart dynamogramChart = ViewBindings.findChildViewById(rootView, id);
      if (dynamogramChart == null) {
        break missingId;
      }

      id = R.id.dynamogram_chart_title;
      TextView dynamogramChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamogramChartTitle == null) {
        break missingId;
      }

      // Taken from rootView without a lookup or null check, because findChildViewById would never
      // match the root's own id; a root that is not a ScrollView throws ClassCastException here.
      ScrollView dynViewScrollview = (ScrollView) rootView;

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

      // The include is looked up as a plain View first, so a missing include is reported under the
      // header id like any other view.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the include and can throw its own missing-view
      // exception, naming an id from the header layout rather than from dyn_view.
      MeasurementHeaderBinding binding_header = MeasurementHeaderBinding.bind(header);

      id = R.id.load_chart;
      LineChart loadChart = ViewBindings.findChildViewById(rootView, id);
      if (loadChart == null) {
        break missingId;
      }

      id = R.id.max_load;
      TextView maxLoad = ViewBindings.findChildViewById(rootView, id);
      if (maxLoad == null) {
        break missingId;
      }

      id = R.id.min_load;
      TextView minLoad = ViewBindings.findChildViewById(rootView, id);
      if (minLoad == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rod_eff_movement;
      TextView rodEffMovement = ViewBindings.findChildViewById(rootView, id);
      if (rodEffMovement == null) {
        break missingId;
      }

      id = R.id.rod_movement;
      TextView rodMovement = ViewBindings.findChildViewById(rootView, id);
      if (rodMovement == null) {
        break missingId;
      }

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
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

      // rootView is passed twice, as the root and as dynViewScrollview, so getRoot() and
      // dynViewScrollview return the same ScrollView.
      return new DynViewBinding((ScrollView) rootView, alarmText, batteryVoltage, bufferPressure,
          calcDebit, calcGroup, divider6, dynamogramChart, dynamogramChartTitle, dynViewScrollview,
          extraParametersButton, extraParametersGroup, binding_header, loadChart, maxLoad, minLoad,
          period, rate, rodEffMovement, rodMovement, sensor, temperature, termCode,
          termCodeDescription);
    }
    // Builds the message from the full resource name of the id still held in id, e.g.
    // com.valnetra.mobile:id/load_chart if the load chart was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
