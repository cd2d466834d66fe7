/*
 * Binds the fragment_pdu_options layout: the options header (an included layout, bound on its own),
 * the static and dynamic mode buttons, duration, sound speed, microphone sensitivity and speed table
 * fields, the statistics and firmware lines, and the save and update buttons. bind looks the views
 * up in a fixed order and throws on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * All views, including the nested header binding, are resolved once in bind and stored in final
 * fields.
 */
public final class FragmentPduOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound as a Spinner. No adapter or selection is set here; that is the caller's job.
   */
  @NonNull
  public final Spinner acsVelocityTable;

  @NonNull
  public final CheckBox acsVelocityManuallyCheckBox;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references at once.
   */
  @NonNull
  public final Group additionalGroup;

  @NonNull
  public final RadioButton dynamicMode;

  @NonNull
  public final TextView echoRecN;

  @NonNull
  public final EditText echogramDuration;

  /**
   * A binding of its own rather than a View, built from the view found under R.id.header. Its
   * children are reached through it, not through this class.
   */
  @NonNull
  public final SensorOptionsHeaderBinding header;

  @NonNull
  public final EditText micSens;

  @NonNull
  public final TextView onN;

  @NonNull
  public final EditText presetSpeed;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RadioButton staticMode;

  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateFirmwareButton;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView workTime;

  /**
   * Only bind calls this. The argument order must match the fields one to one, since several share
   * a type and a swap would still compile.
   */
  private FragmentPduOptionsBinding(@NonNull ScrollView rootView, @NonNull Spinner acsVelocityTable, @NonNull CheckBox acsVelocityManuallyCheckBox, @NonNull Group additionalGroup, @NonNull RadioButton dynamicMode, @NonNull TextView echoRecN, @NonNull EditText echogramDuration, @NonNull SensorOptionsHeaderBinding header, @NonNull EditText micSens, @NonNull TextView onN, @NonNull EditText presetSpeed, @NonNull Button saveButton, @NonNull RadioButton staticMode, @NonNull TextView update, @NonNull Button updateFirmwareButton, @NonNull TextView version, @NonNull TextView workTime) {
    this.rootView = rootView;
    this.acsVelocityTable = acsVelocityTable;
    this.acsVelocityManuallyCheckBox = acsVelocityManuallyCheckBox;
    this.additionalGroup = additionalGroup;
    this.dynamicMode = dynamicMode;
    this.echoRecN = echoRecN;
    this.echogramDuration = echogramDuration;
    this.header = header;
    this.micSens = micSens;
    this.onN = onN;
    this.presetSpeed = presetSpeed;
    this.saveButton = saveButton;
    this.staticMode = staticMode;
    this.update = update;
    this.updateFirmwareButton = updateFirmwareButton;
    this.version = version;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPduOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached, and its use is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPduOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent only provides layout parameters. The explicit addView
    // attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pdu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPduOptionsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the ID of the first view that
    // was absent.
    int id;
    missingId: {
      // Lookups follow the fixed order written here. If several views are missing, only the first
      // in this order is reported.
      id = R.id.acs_velocity_table;
      Spinner acsVelocityTable = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityTable == null) {
        break missingId;
      }

      id = R.id.acs_velocity_manually_check_box;
      CheckBox acsVelocityManuallyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acsVelocityManuallyCheckBox == null) {
        break missingId;
      }

      id = R.id.additional_group;
      Group additionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalGroup == null) {
        break missingId;
      }

      id = R.id.dynamic_mode;
      RadioButton dynamicMode = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMode == null) {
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

      // The header is first found as a plain View under rootView. If it is absent, the reported ID
      // is R.id.header.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs only after the header view exists. Anything it throws is not caught
      // here and ends this method before the remaining lookups.
      SensorOptionsHeaderBinding header = SensorOptionsHeaderBinding.bind(headerView);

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

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.static_mode;
      RadioButton staticMode = ViewBindings.findChildViewById(rootView, id);
      if (staticMode == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // The ID names in this layout mix camelCase and snake_case. Each lookup must use the exact
      // R.id name from the layout.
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

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentPduOptionsBinding((ScrollView) rootView, acsVelocityTable, acsVelocityManuallyCheckBox, additionalGroup, dynamicMode, echoRecN, echogramDuration, header, micSens, onN, presetSpeed, saveButton, staticMode, update, updateFirmwareButton, version, workTime);
    }
    // Only a break reaches this line. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
