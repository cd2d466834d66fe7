/*
 * Holds direct references to the views of the R.layout.sdd_measurement layout, so callers reach
 * widgets through fields instead of repeated id lookups. Both inflate overloads build the view
 * tree without attaching it and pass its root to bind. bind resolves each required id in a fixed
 * order, then either builds the object through the private constructor or throws, naming the first
 * id it could not find. The header section is wrapped in its own SensorOptionsHeaderBinding, so
 * its children are reached through that object. Instances hold no state beyond these final
 * references.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. No
 * public field is null after construction, because bind refuses to construct when any lookup
 * fails.
 */
public final class SddMeasurementBinding implements ViewBinding {
  /**
   * The layout's outermost view, reachable only through getRoot. bind casts the view it receives
   * to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox acsVelocityManuallyCheckBox;

  @NonNull
  public final Spinner acsVelocityTable;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * whose id it references, so one call shows or hides several widgets.
   */
  @NonNull
  public final Group additionalGroup;

  @NonNull
  public final CheckBox checkCriticalLevelCheckBox;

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
  public final TextView echoRecN;

  @NonNull
  public final EditText echogramDuration;

  @NonNull
  public final MultiLineRadioGroup echogramMode;

  @NonNull
  public final Button editScheduleButton;

  @NonNull
  public final CheckBox gasEquipmentCheckBox;

  @NonNull
  public final CheckBox handModeCheckBox;

  /**
   * Holds a nested binding rather than a View. bind finds the header's root by id and passes it to
   * SensorOptionsHeaderBinding.bind, so the header's widgets are reached as fields of this object.
   */
  @NonNull
  public final SensorOptionsHeaderBinding header;

  @NonNull
  public final ImageView imageView4;

  /**
   * Also a Group, so its visibility applies to all the views it references.
   */
  @NonNull
  public final Group llcgModeGroup;

  @NonNull
  public final EditText micSens;

  @NonNull
  public final TextView onN;

  @NonNull
  public final EditText presetSpeed;

  @NonNull
  public final TextView pressRecN;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView82;

  @NonNull
  public final TextView textView83;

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
   * Private, so bind is the only path that creates an instance. It stores each argument without
   * checks and relies on bind having rejected nulls.
   */
  private SddMeasurementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox acsVelocityManuallyCheckBox, @NonNull Spinner acsVelocityTable,
      @NonNull Group additionalGroup, @NonNull CheckBox checkCriticalLevelCheckBox,
      @NonNull View divider13, @NonNull View divider14, @NonNull View divider15,
      @NonNull View divider16, @NonNull View divider17, @NonNull TextView echoRecN,
      @NonNull EditText echogramDuration, @NonNull MultiLineRadioGroup echogramMode,
      @NonNull Button editScheduleButton, @NonNull CheckBox gasEquipmentCheckBox,
      @NonNull CheckBox handModeCheckBox, @NonNull SensorOptionsHeaderBinding header,
      @NonNull ImageView imageView4, @NonNull Group llcgModeGroup, @NonNull EditText micSens,
      @NonNull TextView onN, @NonNull EditText presetSpeed, @NonNull TextView pressRecN,
      @NonNull Button saveButton, @NonNull TextView schedule, @NonNull TextView textView107,
      @NonNull TextView textView67, @NonNull TextView textView7, @NonNull TextView textView78,
      @NonNull TextView textView82, @NonNull TextView textView83, @NonNull TextView textView84,
      @NonNull TextView textView86, @NonNull TextView textView88, @NonNull TextView textView89,
      @NonNull TextView textView92, @NonNull TextView update, @NonNull Button updateFirmwareButton,
      @NonNull TextView version, @NonNull TextView workTime) {
    this.rootView = rootView;
    this.acsVelocityManuallyCheckBox = acsVelocityManuallyCheckBox;
    this.acsVelocityTable = acsVelocityTable;
    this.additionalGroup = additionalGroup;
    this.checkCriticalLevelCheckBox = checkCriticalLevelCheckBox;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.echoRecN = echoRecN;
    this.echogramDuration = echogramDuration;
    this.echogramMode = echogramMode;
    this.editScheduleButton = editScheduleButton;
    this.gasEquipmentCheckBox = gasEquipmentCheckBox;
    this.handModeCheckBox = handModeCheckBox;
    this.header = header;
    this.imageView4 = imageView4;
    this.llcgModeGroup = llcgModeGroup;
    this.micSens = micSens;
    this.onN = onN;
    this.presetSpeed = presetSpeed;
    this.pressRecN = pressRecN;
    this.saveButton = saveButton;
    this.schedule = schedule;
    this.textView107 = textView107;
    this.textView67 = textView67;
    this.textView7 = textView7;
    this.textView78 = textView78;
    this.textView82 = textView82;
    this.textView83 = textView83;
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
   * Returns the exact view object that was passed to bind, so adding or removing it moves the
   * whole layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot turn the root's layout_ attributes into layout
   * parameters; a parent it is later added to generates default ones.
   */
  @NonNull
  public static SddMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SddMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater returns the parent
    // instead of the new root and bind would search the wrong tree. parent is still passed so the
    // root's layout parameters come from it.
    View root = inflater.inflate(R.layout.sdd_measurement, parent, false);
    // Attaching by hand keeps the returned view the layout's own root. When attachToParent is
    // true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens first, so if bind throws here the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate. rootView must be a ConstraintLayout or the
   * final cast throws ClassCastException, and every required id must exist below it.
   */
  @NonNull
  public static SddMeasurementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break jumps to the shared error path below, and id still holds the value of the lookup
    // that failed. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.acs_velocity_manually_check_box;
      // findChildViewById searches the views beneath rootView and returns null when nothing
      // matches, which is what each null check relies on.
      CheckBox acsVelocityManuallyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityManuallyCheckBox == null) {
        break missingId;
      }

      id = R.id.acs_velocity_table;
      Spinner acsVelocityTable = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityTable == null) {
        break missingId;
      }

      id = R.id.additional_group;
      Group additionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalGroup == null) {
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

      id = R.id.echoRecN;
      TextView echoRecN = ViewBindings.findChildViewById(rootView, id);
      if (echoRecN == null) {
        break missingId;
      }

      // Example: if every view above is present but echogram_duration is not, the break leaves
      // with id equal to R.id.echogram_duration and none of the later lookups run.
      id = R.id.echogram_duration;
      EditText echogramDuration = ViewBindings.findChildViewById(rootView, id);
      if (echogramDuration == null) {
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

      id = R.id.header;
      // Only the header's root is needed here; its children are resolved by the nested binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This call does not go through the missingId block, so anything it reports comes from
      // SensorOptionsHeaderBinding.bind itself.
      SensorOptionsHeaderBinding binding_header = SensorOptionsHeaderBinding.bind(header);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.llcg_mode_group;
      Group llcgModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (llcgModeGroup == null) {
        break missingId;
      }

      id = R.id.mic_sens;
      EditText micSens = ViewBindings.findChildViewById(rootView, id);
      if (micSens == null) {
        break missingId;
      }

      id = R.id.onN;
      TextView onN = ViewBindings.findChildViewById(rootView, id);
      if (onN == null) {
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

      id = R.id.textView107;
      TextView textView107 = ViewBindings.findChildViewById(rootView, id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
        break missingId;
      }

      id = R.id.textView83;
      TextView textView83 = ViewBindings.findChildViewById(rootView, id);
      if (textView83 == null) {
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

      id = R.id.workTime;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must match the constructor's parameter
      // order: many neighbours share the TextView type, so a swap would still compile but wire
      // fields to the wrong widgets.
      return new SddMeasurementBinding((ConstraintLayout) rootView, acsVelocityManuallyCheckBox,
          acsVelocityTable, additionalGroup, checkCriticalLevelCheckBox, divider13, divider14,
          divider15, divider16, divider17, echoRecN, echogramDuration, echogramMode,
          editScheduleButton, gasEquipmentCheckBox, handModeCheckBox, binding_header, imageView4,
          llcgModeGroup, micSens, onN, presetSpeed, pressRecN, saveButton, schedule, textView107,
          textView67, textView7, textView78, textView82, textView83, textView84, textView86,
          textView88, textView89, textView92, update, updateFirmwareButton, version, workTime);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for a readable message. The local variable may share the label's name because Java
    // keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping the @NonNull return contract; the message carries
    // the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
