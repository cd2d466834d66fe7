/*
 * Binds the views of one options screen, whose root is a ScrollView, to typed public fields so
 * screen code can reach them without its own lookups. Callers either inflate the layout through
 * one of the inflate methods or pass an already inflated root to bind; both paths end in bind.
 * bind looks up every required id in a fixed order, stops at the first one that is absent, and
 * throws with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, so a returned instance always has every field set to a real view. The instance
 * keeps no state besides these final references.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Each instance is immutable after construction: every field is final and public, and the private
 * constructor can only be reached from bind, which has already checked each view for null. Adding
 * a view means adding a field, a constructor parameter, an assignment and a lookup in bind, all
 * kept in the same order.
 */
public final class FragmentDdtOptionsBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it. It is the same object that was passed to bind, cast to
   * ScrollView, so the layout's top element must be a ScrollView or bind fails with a
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group holds no children of its own; changing its visibility changes the
   * visibility of every view it references. Screen code can therefore show or hide a whole set of
   * views with this one field instead of touching each view.
   */
  @NonNull
  public final Group autoGroup;

  @NonNull
  public final RadioButton autoMeteringRadioButton;

  @NonNull
  public final TextView batChangeTime;

  @NonNull
  public final TextView batDepasTime;

  @NonNull
  public final TextView batMeasN;

  @NonNull
  public final TextView batOnN;

  @NonNull
  public final TextView batRecN;

  @NonNull
  public final TextView batWorkTime;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView dogRstN;

  /**
   * An editable text field; whatever the user types is read from it as text. Nothing in this class
   * parses, limits or checks that text, so any range checks belong to the code that reads it.
   */
  @NonNull
  public final EditText duration;

  @NonNull
  public final Switch durationSwitch;

  @NonNull
  public final TextView durationUnit;

  @NonNull
  public final TextView durationUnlimited;

  /**
   * Unlike the other fields, this is not a view but a second binding object, built by
   * SensorOptionsHeaderBinding.bind on the view found under the header id. The header's own views
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final SensorOptionsHeaderBinding header;

  @NonNull
  public final ImageView imageView4;

  /**
   * Another Group, so its visibility setting reaches every view it references. It is looked up and
   * checked for null in bind the same way as any ordinary view.
   */
  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView labelDogRstN;

  @NonNull
  public final TextView labelLockUpRstN;

  @NonNull
  public final TextView labelNfcRstN;

  @NonNull
  public final TextView labelPinRstN;

  @NonNull
  public final TextView labelRstN;

  @NonNull
  public final TextView labelSoftRstN;

  @NonNull
  public final TextView lockUpRstN;

  @NonNull
  public final TextView measN;

  @NonNull
  public final EditText measPeriod;

  /**
   * Stored separately from the two radio buttons autoMeteringRadioButton and
   * singleMeteringRadioButton, so code can either watch the group as a whole or set one button
   * directly.
   */
  @NonNull
  public final RadioGroup modeRadioGroup;

  @NonNull
  public final Button newBatteryButton;

  @NonNull
  public final TextView nfcRstN;

  @NonNull
  public final TextView onN;

  @NonNull
  public final CheckBox onlineModeCheckBox;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView pinRstN;

  @NonNull
  public final TextView recN;

  @NonNull
  public final Button resetStatisticsExButton;

  @NonNull
  public final TextView rstN;

  /**
   * The field name follows the same pattern as the others, but bind looks it up under the resource
   * id save_button. Renaming that id in the layout also means changing the lookup in bind.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText sendInterval;

  @NonNull
  public final TextView sendIntervalLabel;

  @NonNull
  public final TextView sendingDisabled;

  @NonNull
  public final Switch sendingSwitch;

  @NonNull
  public final View serviceDivider;

  /**
   * A third Group; serviceDivider is a separate field even though it may sit near the views this
   * group controls, so hiding the group does not by itself hide the divider unless the layout
   * lists it.
   */
  @NonNull
  public final Group serviceGroup;

  @NonNull
  public final RadioButton singleMeteringRadioButton;

  @NonNull
  public final TextView softRstN;

  /**
   * These numbered text views are named after their layout ids and carry no other meaning in this
   * class. Each one is still required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textView86;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateFirmwareButton;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView workTime;

  /**
   * Takes one argument for each field, in the same order as the fields, plus the header binding.
   * It only copies references. Because it is private, callers cannot pass a null or a view from
   * another layout here.
   */
  private FragmentDdtOptionsBinding(@NonNull ScrollView rootView, @NonNull Group autoGroup,
      @NonNull RadioButton autoMeteringRadioButton, @NonNull TextView batChangeTime,
      @NonNull TextView batDepasTime, @NonNull TextView batMeasN, @NonNull TextView batOnN,
      @NonNull TextView batRecN, @NonNull TextView batWorkTime, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull TextView dogRstN, @NonNull EditText duration, @NonNull Switch durationSwitch,
      @NonNull TextView durationUnit, @NonNull TextView durationUnlimited,
      @NonNull SensorOptionsHeaderBinding header, @NonNull ImageView imageView4,
      @NonNull Group infoGroup, @NonNull TextView labelDogRstN, @NonNull TextView labelLockUpRstN,
      @NonNull TextView labelNfcRstN, @NonNull TextView labelPinRstN, @NonNull TextView labelRstN,
      @NonNull TextView labelSoftRstN, @NonNull TextView lockUpRstN, @NonNull TextView measN,
      @NonNull EditText measPeriod, @NonNull RadioGroup modeRadioGroup,
      @NonNull Button newBatteryButton, @NonNull TextView nfcRstN, @NonNull TextView onN,
      @NonNull CheckBox onlineModeCheckBox, @NonNull TextView periodLabel,
      @NonNull TextView pinRstN, @NonNull TextView recN, @NonNull Button resetStatisticsExButton,
      @NonNull TextView rstN, @NonNull Button saveButton, @NonNull EditText sendInterval,
      @NonNull TextView sendIntervalLabel, @NonNull TextView sendingDisabled,
      @NonNull Switch sendingSwitch, @NonNull View serviceDivider, @NonNull Group serviceGroup,
      @NonNull RadioButton singleMeteringRadioButton, @NonNull TextView softRstN,
      @NonNull TextView textView100, @NonNull TextView textView101, @NonNull TextView textView102,
      @NonNull TextView textView15, @NonNull TextView textView22, @NonNull TextView textView39,
      @NonNull TextView textView54, @NonNull TextView textView56, @NonNull TextView textView82,
      @NonNull TextView textView84, @NonNull TextView textView86, @NonNull TextView textView88,
      @NonNull TextView textView89, @NonNull TextView textView92, @NonNull TextView update,
      @NonNull Button updateFirmwareButton, @NonNull TextView version,
      @NonNull TextView workTime) {
    // The assignments do no work beyond copying, so their order has no effect. They mirror the
    // order of the parameter list to keep the code easy to compare.
    this.rootView = rootView;
    this.autoGroup = autoGroup;
    this.autoMeteringRadioButton = autoMeteringRadioButton;
    this.batChangeTime = batChangeTime;
    this.batDepasTime = batDepasTime;
    this.batMeasN = batMeasN;
    this.batOnN = batOnN;
    this.batRecN = batRecN;
    this.batWorkTime = batWorkTime;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.dogRstN = dogRstN;
    this.duration = duration;
    this.durationSwitch = durationSwitch;
    this.durationUnit = durationUnit;
    this.durationUnlimited = durationUnlimited;
    this.header = header;
    this.imageView4 = imageView4;
    this.infoGroup = infoGroup;
    this.labelDogRstN = labelDogRstN;
    this.labelLockUpRstN = labelLockUpRstN;
    this.labelNfcRstN = labelNfcRstN;
    this.labelPinRstN = labelPinRstN;
    this.labelRstN = labelRstN;
    this.labelSoftRstN = labelSoftRstN;
    this.lockUpRstN = lockUpRstN;
    this.measN = measN;
    this.measPeriod = measPeriod;
    this.modeRadioGroup = modeRadioGroup;
    this.newBatteryButton = newBatteryButton;
    this.nfcRstN = nfcRstN;
    this.onN = onN;
    this.onlineModeCheckBox = onlineModeCheckBox;
    this.periodLabel = periodLabel;
    this.pinRstN = pinRstN;
    this.recN = recN;
    this.resetStatisticsExButton = resetStatisticsExButton;
    this.rstN = rstN;
    this.saveButton = saveButton;
    this.sendInterval = sendInterval;
    this.sendIntervalLabel = sendIntervalLabel;
    this.sendingDisabled = sendingDisabled;
    this.sendingSwitch = sendingSwitch;
    this.serviceDivider = serviceDivider;
    this.serviceGroup = serviceGroup;
    this.singleMeteringRadioButton = singleMeteringRadioButton;
    this.softRstN = softRstN;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView15 = textView15;
    this.textView22 = textView22;
    this.textView39 = textView39;
    this.textView54 = textView54;
    this.textView56 = textView56;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView92 = textView92;
    this.update = update;
    this.updateFirmwareButton = updateFirmwareButton;
    this.version = version;
    this.workTime = workTime;
  }

  /**
   * Returns the ScrollView type rather than plain View, which the ViewBinding interface allows.
   * Callers such as a fragment's view creation code can hand this root straight to the framework.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false. The root view
   * then gets no layout parameters from a parent, and the caller is responsible for adding it
   * somewhere.
   */
  @NonNull
  public static FragmentDdtOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it supplies the layout parameters for the inflated root even if
   * attachToParent is false. When attachToParent is true, parent must be non-null, because addView
   * is then called on it.
   */
  @NonNull
  public static FragmentDdtOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root instead
    // of the parent. bind needs that root, since it looks up ids under it and casts it to
    // ScrollView.
    View root = inflater.inflate(R.layout.fragment_ddt_options, parent, false);
    // Attaching is done here by hand, after inflation, so that the value passed on to bind is
    // still the inflated root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every failure rule of bind also applies to both inflate methods, which add no lookups or
    // checks of their own.
    return bind(root);
  }

  /**
   * Turns an already inflated root into a binding, for example when a fragment receives a view
   * made elsewhere. It throws NullPointerException if any required id is absent beneath rootView,
   * and ClassCastException if rootView is not a ScrollView.
   */
  @NonNull
  public static FragmentDdtOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // The labelled block lets every failed lookup jump to the same error code with a plain break.
    // The only normal way out of the block is the return at its end, so any code after the block
    // is reached only when a view is missing.
    missingId: {
      // id is set before each lookup so that, if this lookup breaks out, id still holds the id
      // that failed. Reading id after the block therefore always names the first missing view.
      id = R.id.autoGroup;
      // ViewBindings.findChildViewById looks among the descendants of rootView and returns null
      // when none has the id. The result is assigned to the declared type without a cast check, so
      // a view of a different class under this id would fail with a ClassCastException.
      Group autoGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoGroup == null) {
        break missingId;
      }

      id = R.id.autoMeteringRadioButton;
      RadioButton autoMeteringRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (autoMeteringRadioButton == null) {
        break missingId;
      }

      id = R.id.batChangeTime;
      TextView batChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (batChangeTime == null) {
        break missingId;
      }

      id = R.id.batDepasTime;
      TextView batDepasTime = ViewBindings.findChildViewById(rootView, id);
      if (batDepasTime == null) {
        break missingId;
      }

      id = R.id.batMeasN;
      TextView batMeasN = ViewBindings.findChildViewById(rootView, id);
      if (batMeasN == null) {
        break missingId;
      }

      id = R.id.batOnN;
      TextView batOnN = ViewBindings.findChildViewById(rootView, id);
      if (batOnN == null) {
        break missingId;
      }

      id = R.id.batRecN;
      TextView batRecN = ViewBindings.findChildViewById(rootView, id);
      if (batRecN == null) {
        break missingId;
      }

      id = R.id.batWorkTime;
      TextView batWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (batWorkTime == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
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

      id = R.id.dogRstN;
      TextView dogRstN = ViewBindings.findChildViewById(rootView, id);
      if (dogRstN == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationSwitch;
      Switch durationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (durationSwitch == null) {
        break missingId;
      }

      id = R.id.durationUnit;
      TextView durationUnit = ViewBindings.findChildViewById(rootView, id);
      if (durationUnit == null) {
        break missingId;
      }

      id = R.id.durationUnlimited;
      TextView durationUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (durationUnlimited == null) {
        break missingId;
      }

      // The header is found as a plain View because its type here does not matter; only the nested
      // binding made from it is stored.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any error from the nested bind call comes from SensorOptionsHeaderBinding and leaves this
      // block without reaching the missing-id code below.
      SensorOptionsHeaderBinding headerBinding = SensorOptionsHeaderBinding.bind(header);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.infoGroup;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.labelDogRstN;
      TextView labelDogRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelDogRstN == null) {
        break missingId;
      }

      id = R.id.labelLockUpRstN;
      TextView labelLockUpRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelLockUpRstN == null) {
        break missingId;
      }

      id = R.id.labelNfcRstN;
      TextView labelNfcRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelNfcRstN == null) {
        break missingId;
      }

      id = R.id.labelPinRstN;
      TextView labelPinRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelPinRstN == null) {
        break missingId;
      }

      id = R.id.labelRstN;
      TextView labelRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelRstN == null) {
        break missingId;
      }

      id = R.id.labelSoftRstN;
      TextView labelSoftRstN = ViewBindings.findChildViewById(rootView, id);
      if (labelSoftRstN == null) {
        break missingId;
      }

      id = R.id.lockUpRstN;
      TextView lockUpRstN = ViewBindings.findChildViewById(rootView, id);
      if (lockUpRstN == null) {
        break missingId;
      }

      id = R.id.measN;
      TextView measN = ViewBindings.findChildViewById(rootView, id);
      if (measN == null) {
        break missingId;
      }

      id = R.id.measPeriod;
      EditText measPeriod = ViewBindings.findChildViewById(rootView, id);
      if (measPeriod == null) {
        break missingId;
      }

      id = R.id.modeRadioGroup;
      RadioGroup modeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeRadioGroup == null) {
        break missingId;
      }

      id = R.id.newBatteryButton;
      Button newBatteryButton = ViewBindings.findChildViewById(rootView, id);
      if (newBatteryButton == null) {
        break missingId;
      }

      id = R.id.nfcRstN;
      TextView nfcRstN = ViewBindings.findChildViewById(rootView, id);
      if (nfcRstN == null) {
        break missingId;
      }

      id = R.id.onN;
      TextView onN = ViewBindings.findChildViewById(rootView, id);
      if (onN == null) {
        break missingId;
      }

      id = R.id.onlineModeCheckBox;
      CheckBox onlineModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (onlineModeCheckBox == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.pinRstN;
      TextView pinRstN = ViewBindings.findChildViewById(rootView, id);
      if (pinRstN == null) {
        break missingId;
      }

      id = R.id.recN;
      TextView recN = ViewBindings.findChildViewById(rootView, id);
      if (recN == null) {
        break missingId;
      }

      id = R.id.resetStatisticsExButton;
      Button resetStatisticsExButton = ViewBindings.findChildViewById(rootView, id);
      if (resetStatisticsExButton == null) {
        break missingId;
      }

      id = R.id.rstN;
      TextView rstN = ViewBindings.findChildViewById(rootView, id);
      if (rstN == null) {
        break missingId;
      }

      // The one lookup whose id differs from the name of the field it fills.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sendInterval;
      EditText sendInterval = ViewBindings.findChildViewById(rootView, id);
      if (sendInterval == null) {
        break missingId;
      }

      id = R.id.sendIntervalLabel;
      TextView sendIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendIntervalLabel == null) {
        break missingId;
      }

      id = R.id.sendingDisabled;
      TextView sendingDisabled = ViewBindings.findChildViewById(rootView, id);
      if (sendingDisabled == null) {
        break missingId;
      }

      id = R.id.sendingSwitch;
      Switch sendingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendingSwitch == null) {
        break missingId;
      }

      id = R.id.serviceDivider;
      View serviceDivider = ViewBindings.findChildViewById(rootView, id);
      if (serviceDivider == null) {
        break missingId;
      }

      id = R.id.serviceGroup;
      Group serviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (serviceGroup == null) {
        break missingId;
      }

      id = R.id.singleMeteringRadioButton;
      RadioButton singleMeteringRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (singleMeteringRadioButton == null) {
        break missingId;
      }

      id = R.id.softRstN;
      TextView softRstN = ViewBindings.findChildViewById(rootView, id);
      if (softRstN == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textView86;
      TextView textView86 = ViewBindings.findChildViewById(rootView, id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = ViewBindings.findChildViewById(rootView, id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.updateFirmwareButton;
      Button updateFirmwareButton = ViewBindings.findChildViewById(rootView, id);
      if (updateFirmwareButton == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The last check. Lookups run in field order, so when several views are absent only the
      // first one in this order is reported. For example, if both divider3 and workTime are
      // missing, the message names divider3.
      id = R.id.workTime;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned non-null. headerBinding, not the header
      // view, is passed in the header's position, and the cast of rootView to ScrollView happens
      // here.
      return new FragmentDdtOptionsBinding((ScrollView) rootView, autoGroup, autoMeteringRadioButton,
          batChangeTime, batDepasTime, batMeasN, batOnN, batRecN, batWorkTime, divider1, divider2,
          divider3, divider4, divider5, dogRstN, duration, durationSwitch, durationUnit,
          durationUnlimited, headerBinding, imageView4, infoGroup, labelDogRstN, labelLockUpRstN,
          labelNfcRstN, labelPinRstN, labelRstN, labelSoftRstN, lockUpRstN, measN, measPeriod,
          modeRadioGroup, newBatteryButton, nfcRstN, onN, onlineModeCheckBox, periodLabel, pinRstN,
          recN, resetStatisticsExButton, rstN, saveButton, sendInterval, sendIntervalLabel,
          sendingDisabled, sendingSwitch, serviceDivider, serviceGroup, singleMeteringRadioButton,
          softRstN, textView100, textView101, textView102, textView15, textView22, textView39,
          textView54, textView56, textView82, textView84, textView86, textView88, textView89,
          textView92, update, updateFirmwareButton, version, workTime);
    }
    // Runs only after a break, with id holding the failed id. getResourceName gives the full name
    // in package:type/entry form, such as a name ending in id/divider3. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; callers
    // that catch errors from bind or inflate need to catch this type to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
