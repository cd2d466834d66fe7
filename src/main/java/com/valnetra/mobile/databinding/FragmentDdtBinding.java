/*
 * Binds the fragment_ddt layout to typed fields: a ScrollView root plus text views, buttons,
 * dividers, a progress bar, a guideline and ConstraintLayout Group helpers. Inflation goes through
 * inflate, which always ends in bind. bind resolves every required child by resource ID in a fixed
 * order and throws a NullPointerException naming the first missing one, so a returned binding has
 * no null field. The root is reachable both through getRoot and through the public scrollView
 * field, which refer to the same object. All fields are final and point at live views; the class
 * holds no other state.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Built only by bind through the private constructor, with one final field per required view, each
 * assigned exactly once.
 */
public final class FragmentDdtBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the inflated root to that class; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group does not draw anything itself; visibility set on it applies to the
   * views it references. progressGroup and rGroup are helpers of the same kind.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button closeConnectionButton;

  /**
   * Value and label fields come in pairs bound from IDs such as current_pressure and
   * current_pressure_label. Both members of each pair must exist in the layout, or bind fails.
   */
  @NonNull
  public final TextView currentPressure;

  @NonNull
  public final TextView currentPressureLabel;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView currentTemperatureLabel;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView datetimeLabel;

  /**
   * Dividers are typed as plain View, so bind accepts any view class under those IDs.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider21;

  /**
   * Bound from R.id.drpress, with drpressLabel from R.id.drpress_label; rpress and rtemp follow
   * the same value-and-label pattern with their _label IDs.
   */
  @NonNull
  public final TextView drpress;

  @NonNull
  public final TextView drpressLabel;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationLabel;

  /**
   * Guideline is a ConstraintLayout positioning helper, but it is still a required view: bind
   * fails if R.id.guideline is missing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The last* fields are bound from camelCase IDs such as R.id.lastEndTime, while most other IDs
   * use snake_case. A rename in the layout must match the R.id name used in bind exactly.
   */
  @NonNull
  public final TextView lastEndTime;

  @NonNull
  public final TextView lastEndTimeLabel;

  @NonNull
  public final TextView lastPressure;

  @NonNull
  public final TextView lastPressureLabel;

  @NonNull
  public final TextView lastTemperature;

  @NonNull
  public final TextView lastTemperatureLabel;

  /**
   * The declared type is enforced at assignment in bind. If the view under R.id.progressBar were
   * of a different class, bind would throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Group rGroup;

  @NonNull
  public final Button readButton;

  @NonNull
  public final Button readLastButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView rpress;

  @NonNull
  public final TextView rpressLabel;

  @NonNull
  public final TextView rtemp;

  @NonNull
  public final TextView rtempLabel;

  /**
   * Same object as rootView: bind sets it by casting the root instead of looking it up, so it is
   * never reported as missing.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorDatetime;

  @NonNull
  public final TextView sensorDatetimeLabel;

  @NonNull
  public final TextView sensorState;

  /**
   * Bound from R.id.sensorStateAuto, separate from sensorState; each ID needs its own view in the
   * layout.
   */
  @NonNull
  public final TextView sensorStateAuto;

  @NonNull
  public final TextView sensorStateLabel;

  @NonNull
  public final TextView startRegister;

  @NonNull
  public final TextView state;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView well;

  @NonNull
  public final TextView wellLabel;

  /**
   * Looked up last in bind, so a layout lacking only this view still runs every earlier lookup
   * before failing.
   */
  @NonNull
  public final Button zeroCurrentPressureButton;

  /**
   * Takes forty-nine references, root first and then in the same order bind resolves them. It does
   * no checks, because bind already rejected nulls.
   */
  private FragmentDdtBinding(@NonNull ScrollView rootView, @NonNull Group buttons,
      @NonNull Button clearButton, @NonNull Button closeConnectionButton,
      @NonNull TextView currentPressure, @NonNull TextView currentPressureLabel,
      @NonNull TextView currentTemperature, @NonNull TextView currentTemperatureLabel,
      @NonNull TextView datetime, @NonNull TextView datetimeLabel, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider21, @NonNull TextView drpress,
      @NonNull TextView drpressLabel, @NonNull TextView duration, @NonNull TextView durationLabel,
      @NonNull Guideline guideline, @NonNull TextView lastEndTime,
      @NonNull TextView lastEndTimeLabel, @NonNull TextView lastPressure,
      @NonNull TextView lastPressureLabel, @NonNull TextView lastTemperature,
      @NonNull TextView lastTemperatureLabel, @NonNull ProgressBar progressBar,
      @NonNull Group progressGroup, @NonNull TextView progressLabel, @NonNull Group rGroup,
      @NonNull Button readButton, @NonNull Button readLastButton, @NonNull Button recordButton,
      @NonNull TextView rpress, @NonNull TextView rpressLabel, @NonNull TextView rtemp,
      @NonNull TextView rtempLabel, @NonNull ScrollView scrollView,
      @NonNull TextView sensorDatetime, @NonNull TextView sensorDatetimeLabel,
      @NonNull TextView sensorState, @NonNull TextView sensorStateAuto,
      @NonNull TextView sensorStateLabel, @NonNull TextView startRegister,
      @NonNull TextView state, @NonNull Button stopButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView well, @NonNull TextView wellLabel,
      @NonNull Button zeroCurrentPressureButton) {
    // rootView and scrollView receive the same ScrollView instance from bind.
    this.rootView = rootView;
    this.buttons = buttons;
    this.clearButton = clearButton;
    this.closeConnectionButton = closeConnectionButton;
    this.currentPressure = currentPressure;
    this.currentPressureLabel = currentPressureLabel;
    this.currentTemperature = currentTemperature;
    this.currentTemperatureLabel = currentTemperatureLabel;
    this.datetime = datetime;
    this.datetimeLabel = datetimeLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.drpress = drpress;
    this.drpressLabel = drpressLabel;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.guideline = guideline;
    this.lastEndTime = lastEndTime;
    this.lastEndTimeLabel = lastEndTimeLabel;
    this.lastPressure = lastPressure;
    this.lastPressureLabel = lastPressureLabel;
    this.lastTemperature = lastTemperature;
    this.lastTemperatureLabel = lastTemperatureLabel;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressLabel = progressLabel;
    this.rGroup = rGroup;
    this.readButton = readButton;
    this.readLastButton = readLastButton;
    this.recordButton = recordButton;
    this.rpress = rpress;
    this.rpressLabel = rpressLabel;
    this.rtemp = rtemp;
    this.rtempLabel = rtempLabel;
    this.scrollView = scrollView;
    this.sensorDatetime = sensorDatetime;
    this.sensorDatetimeLabel = sensorDatetimeLabel;
    this.sensorState = sensorState;
    this.sensorStateAuto = sensorStateAuto;
    this.sensorStateLabel = sensorStateLabel;
    this.startRegister = startRegister;
    this.state = state;
    this.stopButton = stopButton;
    this.subtitle = subtitle;
    this.title = title;
    this.well = well;
    this.wellLabel = wellLabel;
    this.zeroCurrentPressureButton = zeroCurrentPressureButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDdtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDdtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. With true, LayoutInflater.inflate would return the parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_ddt, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDdtBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block and skips the return, so control reaches the throw with id set to
    // the failed lookup. Example: if well_label is absent, every lookup through well succeeds, id
    // is R.id.well_label at the break, and the message names that resource.
    missingId: {
      id = R.id.buttons;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, which
      // is why the root is never looked up this way.
      Group buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close_connection_button;
      Button closeConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeConnectionButton == null) {
        break missingId;
      }

      id = R.id.current_pressure;
      TextView currentPressure = ViewBindings.findChildViewById(rootView, id);
      if (currentPressure == null) {
        break missingId;
      }

      id = R.id.current_pressure_label;
      TextView currentPressureLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentPressureLabel == null) {
        break missingId;
      }

      id = R.id.current_temperature;
      TextView currentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (currentTemperature == null) {
        break missingId;
      }

      id = R.id.current_temperature_label;
      TextView currentTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.datetime_label;
      TextView datetimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (datetimeLabel == null) {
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

      id = R.id.divider21;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.drpress;
      TextView drpress = ViewBindings.findChildViewById(rootView, id);
      if (drpress == null) {
        break missingId;
      }

      id = R.id.drpress_label;
      TextView drpressLabel = ViewBindings.findChildViewById(rootView, id);
      if (drpressLabel == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.lastEndTime;
      TextView lastEndTime = ViewBindings.findChildViewById(rootView, id);
      if (lastEndTime == null) {
        break missingId;
      }

      id = R.id.lastEndTimeLabel;
      TextView lastEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastEndTimeLabel == null) {
        break missingId;
      }

      id = R.id.lastPressure;
      TextView lastPressure = ViewBindings.findChildViewById(rootView, id);
      if (lastPressure == null) {
        break missingId;
      }

      id = R.id.lastPressureLabel;
      TextView lastPressureLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastPressureLabel == null) {
        break missingId;
      }

      id = R.id.lastTemperature;
      TextView lastTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lastTemperature == null) {
        break missingId;
      }

      id = R.id.lastTemperatureLabel;
      TextView lastTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.r_group;
      Group rGroup = ViewBindings.findChildViewById(rootView, id);
      if (rGroup == null) {
        break missingId;
      }

      id = R.id.read_button;
      Button readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.read_last_button;
      Button readLastButton = ViewBindings.findChildViewById(rootView, id);
      if (readLastButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.rpress;
      TextView rpress = ViewBindings.findChildViewById(rootView, id);
      if (rpress == null) {
        break missingId;
      }

      id = R.id.rpress_label;
      TextView rpressLabel = ViewBindings.findChildViewById(rootView, id);
      if (rpressLabel == null) {
        break missingId;
      }

      id = R.id.rtemp;
      TextView rtemp = ViewBindings.findChildViewById(rootView, id);
      if (rtemp == null) {
        break missingId;
      }

      id = R.id.rtemp_label;
      TextView rtempLabel = ViewBindings.findChildViewById(rootView, id);
      if (rtempLabel == null) {
        break missingId;
      }

      // No lookup and no change to id, since nothing can be missing here. The root itself becomes
      // scrollView, and a ScrollView cast failure would surface as ClassCastException, not as a
      // missing ID.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.sensor_datetime;
      TextView sensorDatetime = ViewBindings.findChildViewById(rootView, id);
      if (sensorDatetime == null) {
        break missingId;
      }

      id = R.id.sensor_datetime_label;
      TextView sensorDatetimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorDatetimeLabel == null) {
        break missingId;
      }

      id = R.id.sensorState;
      TextView sensorState = ViewBindings.findChildViewById(rootView, id);
      if (sensorState == null) {
        break missingId;
      }

      id = R.id.sensorStateAuto;
      TextView sensorStateAuto = ViewBindings.findChildViewById(rootView, id);
      if (sensorStateAuto == null) {
        break missingId;
      }

      id = R.id.sensorStateLabel;
      TextView sensorStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorStateLabel == null) {
        break missingId;
      }

      id = R.id.startRegister;
      TextView startRegister = ViewBindings.findChildViewById(rootView, id);
      if (startRegister == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      id = R.id.well_label;
      TextView wellLabel = ViewBindings.findChildViewById(rootView, id);
      if (wellLabel == null) {
        break missingId;
      }

      id = R.id.zero_current_pressure_button;
      Button zeroCurrentPressureButton = ViewBindings.findChildViewById(rootView, id);
      if (zeroCurrentPressureButton == null) {
        break missingId;
      }

      // Reached only after all forty-seven child lookups succeeded. The ScrollView cast already
      // ran at the scrollView step, so it cannot fail here.
      return new FragmentDdtBinding((ScrollView) rootView, buttons, clearButton,
          closeConnectionButton, currentPressure, currentPressureLabel, currentTemperature,
          currentTemperatureLabel, datetime, datetimeLabel, divider1, divider2, divider21, drpress,
          drpressLabel, duration, durationLabel, guideline, lastEndTime, lastEndTimeLabel,
          lastPressure, lastPressureLabel, lastTemperature, lastTemperatureLabel, progressBar,
          progressGroup, progressLabel, rGroup, readButton, readLastButton, recordButton, rpress,
          rpressLabel, rtemp, rtempLabel, scrollView, sensorDatetime, sensorDatetimeLabel,
          sensorState, sensorStateAuto, sensorStateLabel, startRegister, state, stopButton,
          subtitle, title, well, wellLabel, zeroCurrentPressureButton);
    }
    // Resources.getResourceName renders the failed ID as its package:type/entry name, which makes
    // the message point at the layout entry to add or rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
