/*
 * Wraps the view tree of the fragment_apdu_options layout and gives typed, non-null references to
 * every control it needs: checkboxes, spinners, edit fields, buttons, text displays and
 * ConstraintLayout helpers. Callers get an instance from one of the inflate overloads, or from
 * bind on a tree that is already inflated. Both paths end in bind, which looks up each required
 * view by id in a fixed order and passes them all to the private constructor. A single missing id
 * aborts the whole binding with a NullPointerException naming that id, so a returned object never
 * holds a null field.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

/**
 * Holds one final reference per bound view, each set once in the constructor and never reassigned,
 * so a binding stays tied to the single view tree it was built from. Inflating again yields a new
 * instance with new views.
 */
public final class FragmentApduOptionsBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ScrollView because bind casts the view it receives to that type; it
   * is exposed only through getRoot, not as a public field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox acsVelocityManuallyCheckBox;

  @NonNull
  public final Spinner acsVelocityTable;

  @NonNull
  public final TextView acsVelocityTableLabel;

  /**
   * A ConstraintLayout Group only lists other views by id, and a visibility set on the group is
   * applied to every referenced view. Code that shows or hides this section should therefore go
   * through the group, since the group's value overrides visibility set on a member directly.
   */
  @NonNull
  public final Group additionalGroup;

  @NonNull
  public final CheckBox bsps3ModeCheckBox;

  @NonNull
  public final CheckBox checkCriticalLevelCheckBox;

  /**
   * divider13 to divider17 are typed as plain View, so only View methods such as setVisibility
   * apply without a cast.
   */
  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final View divider17;

  @NonNull
  public final TextView dogRstN;

  @NonNull
  public final TextView echoRecN;

  @NonNull
  public final EditText echogramDuration;

  @NonNull
  public final TextView echogramDurationLabel;

  /**
   * MultiLineRadioGroup comes from an external library, not the platform RadioGroup, so selection
   * listeners and checked-state queries follow that library's API.
   */
  @NonNull
  public final MultiLineRadioGroup echogramMode;

  @NonNull
  public final Button editScheduleButton;

  @NonNull
  public final CheckBox gasEquipmentCheckBox;

  @NonNull
  public final CheckBox handModeCheckBox;

  /**
   * Unlike the other fields, this is a nested binding built from the included header view. Its
   * children are reached as fields of header, and its own root through header.getRoot().
   */
  @NonNull
  public final SensorOptionsHeaderBinding header;

  @NonNull
  public final ImageView imageView4;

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
  public final EditText micSens;

  @NonNull
  public final TextView micSensLabel;

  @NonNull
  public final TextView nfcRstN;

  @NonNull
  public final TextView onN;

  @NonNull
  public final CheckBox onlineModeCheckBox;

  @NonNull
  public final Spinner operatingMode;

  @NonNull
  public final TextView operatingModeLabel;

  @NonNull
  public final TextView pinRstN;

  @NonNull
  public final EditText presetSpeed;

  @NonNull
  public final TextView pressRecN;

  @NonNull
  public final Button resetStatisticsExButton;

  @NonNull
  public final TextView rstN;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView schedule;

  /**
   * A Barrier is a layout helper placed at the edge of the views it references and draws nothing.
   * Holding it here lets code reach it at runtime, for example to change which views it
   * references.
   */
  @NonNull
  public final Barrier scheduleBarrier;

  /**
   * Works the same way as additionalGroup: setting this group's visibility is propagated to every
   * view it references and overrides values set on them one by one.
   */
  @NonNull
  public final Group scheduleGroup;

  @NonNull
  public final Button selectScheduleButton;

  @NonNull
  public final View serviceDivider;

  @NonNull
  public final Group serviceGroup;

  @NonNull
  public final TextView softRstN;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView7;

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

  /**
   * Typed only as View, so any widget-specific call needs a cast that depends on what the layout
   * declares under this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView workTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter list follows the field order exactly, so adding a view means changing the field,
   * this signature, the assignments and the constructor call in bind together.
   */
  private FragmentApduOptionsBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox acsVelocityManuallyCheckBox, @NonNull Spinner acsVelocityTable,
      @NonNull TextView acsVelocityTableLabel, @NonNull Group additionalGroup,
      @NonNull CheckBox bsps3ModeCheckBox, @NonNull CheckBox checkCriticalLevelCheckBox,
      @NonNull View divider13, @NonNull View divider14, @NonNull View divider15,
      @NonNull View divider16, @NonNull View divider17, @NonNull TextView dogRstN,
      @NonNull TextView echoRecN, @NonNull EditText echogramDuration,
      @NonNull TextView echogramDurationLabel, @NonNull MultiLineRadioGroup echogramMode,
      @NonNull Button editScheduleButton, @NonNull CheckBox gasEquipmentCheckBox,
      @NonNull CheckBox handModeCheckBox, @NonNull SensorOptionsHeaderBinding header,
      @NonNull ImageView imageView4, @NonNull TextView labelDogRstN,
      @NonNull TextView labelLockUpRstN, @NonNull TextView labelNfcRstN,
      @NonNull TextView labelPinRstN, @NonNull TextView labelRstN, @NonNull TextView labelSoftRstN,
      @NonNull TextView lockUpRstN, @NonNull EditText micSens, @NonNull TextView micSensLabel,
      @NonNull TextView nfcRstN, @NonNull TextView onN, @NonNull CheckBox onlineModeCheckBox,
      @NonNull Spinner operatingMode, @NonNull TextView operatingModeLabel,
      @NonNull TextView pinRstN, @NonNull EditText presetSpeed, @NonNull TextView pressRecN,
      @NonNull Button resetStatisticsExButton, @NonNull TextView rstN, @NonNull Button saveButton,
      @NonNull TextView schedule, @NonNull Barrier scheduleBarrier,
      @NonNull Group scheduleGroup, @NonNull Button selectScheduleButton,
      @NonNull View serviceDivider, @NonNull Group serviceGroup, @NonNull TextView softRstN,
      @NonNull TextView textView107, @NonNull TextView textView7, @NonNull TextView textView82,
      @NonNull TextView textView84, @NonNull TextView textView86, @NonNull TextView textView88,
      @NonNull TextView textView89, @NonNull TextView textView92, @NonNull TextView update,
      @NonNull Button updateFirmwareButton, @NonNull TextView version, @NonNull View view,
      @NonNull TextView workTime) {
    // Plain assignments with no copying or validation; bind has already rejected null for each
    // reference before this runs.
    this.rootView = rootView;
    this.acsVelocityManuallyCheckBox = acsVelocityManuallyCheckBox;
    this.acsVelocityTable = acsVelocityTable;
    this.acsVelocityTableLabel = acsVelocityTableLabel;
    this.additionalGroup = additionalGroup;
    this.bsps3ModeCheckBox = bsps3ModeCheckBox;
    this.checkCriticalLevelCheckBox = checkCriticalLevelCheckBox;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.dogRstN = dogRstN;
    this.echoRecN = echoRecN;
    this.echogramDuration = echogramDuration;
    this.echogramDurationLabel = echogramDurationLabel;
    this.echogramMode = echogramMode;
    this.editScheduleButton = editScheduleButton;
    this.gasEquipmentCheckBox = gasEquipmentCheckBox;
    this.handModeCheckBox = handModeCheckBox;
    this.header = header;
    this.imageView4 = imageView4;
    this.labelDogRstN = labelDogRstN;
    this.labelLockUpRstN = labelLockUpRstN;
    this.labelNfcRstN = labelNfcRstN;
    this.labelPinRstN = labelPinRstN;
    this.labelRstN = labelRstN;
    this.labelSoftRstN = labelSoftRstN;
    this.lockUpRstN = lockUpRstN;
    this.micSens = micSens;
    this.micSensLabel = micSensLabel;
    this.nfcRstN = nfcRstN;
    this.onN = onN;
    this.onlineModeCheckBox = onlineModeCheckBox;
    this.operatingMode = operatingMode;
    this.operatingModeLabel = operatingModeLabel;
    this.pinRstN = pinRstN;
    this.presetSpeed = presetSpeed;
    this.pressRecN = pressRecN;
    this.resetStatisticsExButton = resetStatisticsExButton;
    this.rstN = rstN;
    this.saveButton = saveButton;
    this.schedule = schedule;
    this.scheduleBarrier = scheduleBarrier;
    this.scheduleGroup = scheduleGroup;
    this.selectScheduleButton = selectScheduleButton;
    this.serviceDivider = serviceDivider;
    this.serviceGroup = serviceGroup;
    this.softRstN = softRstN;
    this.textView107 = textView107;
    this.textView7 = textView7;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView92 = textView92;
    this.update = update;
    this.updateFirmwareButton = updateFirmwareButton;
    this.version = version;
    this.view = view;
    this.workTime = workTime;
  }

  /**
   * Returns the ScrollView given at construction, which is the view a fragment returns from
   * onCreateView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. With a null parent, LayoutInflater has nothing to build
   * layout params from and ignores the layout_ attributes on the layout's root, so use the
   * three-argument form when a container exists.
   */
  @NonNull
  public static FragmentApduOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentApduOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still gives the root layout params generated from it, and attaching by hand afterwards means
    // the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_apdu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception is thrown after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one a Fragment created from a layout id.
   * rootView must be the ScrollView root; otherwise the final cast throws ClassCastException, and
   * only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentApduOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a forward jump: each failed lookup breaks out past the return and
    // lands on the error path below, with id still holding the id that failed.
    missingId: {
      // id is assigned before each lookup so the error path can name it. Keep this pattern when
      // adding a view, or the message will name the previous view instead.
      id = R.id.acs_velocity_manually_check_box;
      // findChildViewById searches below rootView and returns null when nothing has this id. The
      // generic return is cast at this assignment, so a view of an unexpected class causes a
      // ClassCastException here rather than a null.
      CheckBox acsVelocityManuallyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityManuallyCheckBox == null) {
        break missingId;
      }

      id = R.id.acs_velocity_table;
      Spinner acsVelocityTable = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityTable == null) {
        break missingId;
      }

      id = R.id.acsVelocityTableLabel;
      TextView acsVelocityTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityTableLabel == null) {
        break missingId;
      }

      // Group elements are real views in the hierarchy, so the same lookup finds them. A Group
      // removed from the layout fails binding like any other view.
      id = R.id.additional_group;
      Group additionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalGroup == null) {
        break missingId;
      }

      id = R.id.bsps3ModeCheckBox;
      CheckBox bsps3ModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bsps3ModeCheckBox == null) {
        break missingId;
      }

      id = R.id.check_critical_level_check_box;
      CheckBox checkCriticalLevelCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (checkCriticalLevelCheckBox == null) {
        break missingId;
      }

      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.divider14;
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider16;
      View divider16 = ViewBindings.findChildViewById(rootView, id);
      if (divider16 == null) {
        break missingId;
      }

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      // Lookups run in field order, so only the first absent id is reported. If both dogRstN and
      // echoRecN were missing, the message would name only dogRstN, and echoRecN would never be
      // searched.
      id = R.id.dogRstN;
      TextView dogRstN = ViewBindings.findChildViewById(rootView, id);
      if (dogRstN == null) {
        break missingId;
      }

      id = R.id.echoRecN;
      TextView echoRecN = ViewBindings.findChildViewById(rootView, id);
      if (echoRecN == null) {
        break missingId;
      }

      id = R.id.echogram_duration;
      EditText echogramDuration = ViewBindings.findChildViewById(rootView, id);
      if (echogramDuration == null) {
        break missingId;
      }

      id = R.id.echogramDurationLabel;
      TextView echogramDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (echogramDurationLabel == null) {
        break missingId;
      }

      id = R.id.echogram_mode;
      MultiLineRadioGroup echogramMode = ViewBindings.findChildViewById(rootView, id);
      if (echogramMode == null) {
        break missingId;
      }

      id = R.id.edit_schedule_button;
      Button editScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleButton == null) {
        break missingId;
      }

      id = R.id.gas_equipment_check_box;
      CheckBox gasEquipmentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gasEquipmentCheckBox == null) {
        break missingId;
      }

      id = R.id.hand_mode_check_box;
      CheckBox handModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (handModeCheckBox == null) {
        break missingId;
      }

      // The include's root is found as a plain View first. An include without this id fails
      // binding here, even if the header's own children exist elsewhere in the tree.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding of the included layout is delegated so that its children are resolved relative to
      // header, not rootView. The constructor receives the resulting binding, not the View.
      SensorOptionsHeaderBinding binding_header = SensorOptionsHeaderBinding.bind(header);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      id = R.id.mic_sens;
      EditText micSens = ViewBindings.findChildViewById(rootView, id);
      if (micSens == null) {
        break missingId;
      }

      id = R.id.micSensLabel;
      TextView micSensLabel = ViewBindings.findChildViewById(rootView, id);
      if (micSensLabel == null) {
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

      id = R.id.operating_mode;
      Spinner operatingMode = ViewBindings.findChildViewById(rootView, id);
      if (operatingMode == null) {
        break missingId;
      }

      id = R.id.operatingModeLabel;
      TextView operatingModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatingModeLabel == null) {
        break missingId;
      }

      id = R.id.pinRstN;
      TextView pinRstN = ViewBindings.findChildViewById(rootView, id);
      if (pinRstN == null) {
        break missingId;
      }

      id = R.id.preset_speed;
      EditText presetSpeed = ViewBindings.findChildViewById(rootView, id);
      if (presetSpeed == null) {
        break missingId;
      }

      id = R.id.pressRecN;
      TextView pressRecN = ViewBindings.findChildViewById(rootView, id);
      if (pressRecN == null) {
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

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // A Barrier is also a view in the hierarchy, so it needs a matching id in the layout like
      // any visible widget.
      id = R.id.scheduleBarrier;
      Barrier scheduleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBarrier == null) {
        break missingId;
      }

      id = R.id.scheduleGroup;
      Group scheduleGroup = ViewBindings.findChildViewById(rootView, id);
      if (scheduleGroup == null) {
        break missingId;
      }

      id = R.id.selectScheduleButton;
      Button selectScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (selectScheduleButton == null) {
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

      id = R.id.softRstN;
      TextView softRstN = ViewBindings.findChildViewById(rootView, id);
      if (softRstN == null) {
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = ViewBindings.findChildViewById(rootView, id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required view exists, and only then is the object
      // built.
      id = R.id.workTime;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // The cast to ScrollView is the only type check on rootView itself. binding_header fills the
      // header slot in place of the raw header view.
      return new FragmentApduOptionsBinding((ScrollView) rootView, acsVelocityManuallyCheckBox,
          acsVelocityTable, acsVelocityTableLabel, additionalGroup, bsps3ModeCheckBox,
          checkCriticalLevelCheckBox, divider13, divider14, divider15, divider16, divider17, dogRstN,
          echoRecN, echogramDuration, echogramDurationLabel, echogramMode, editScheduleButton,
          gasEquipmentCheckBox, handModeCheckBox, binding_header, imageView4, labelDogRstN,
          labelLockUpRstN, labelNfcRstN, labelPinRstN, labelRstN, labelSoftRstN, lockUpRstN,
          micSens, micSensLabel, nfcRstN, onN, onlineModeCheckBox, operatingMode,
          operatingModeLabel, pinRstN, presetSpeed, pressRecN, resetStatisticsExButton, rstN,
          saveButton, schedule, scheduleBarrier, scheduleGroup, selectScheduleButton,
          serviceDivider, serviceGroup, softRstN, textView107, textView7, textView82, textView84,
          textView86, textView88, textView89, textView92, update, updateFirmwareButton, version,
          view, workTime);
    }
    // Reached only through a break, since the block otherwise ends in return. getResourceName
    // turns the numeric id into its full package:type/entry name and throws
    // Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists on this path because the constructor never ran, so no instance with
    // a null field can escape to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
