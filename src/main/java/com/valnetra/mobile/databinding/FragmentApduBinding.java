/*
 * Holds typed references to every view of the fragment_apdu layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind also serves callers who already have the tree: it resolves each
 * child by resource ID and, only when all are found, calls the private constructor, which stores
 * them in final fields. getRoot returns the outer ScrollView, the view a caller attaches or shows
 * as content. A layout lacking any expected ID makes bind throw rather than leave a field null, so
 * every field read afterwards is non-null.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
 * Implements ViewBinding so code written against that interface can get the root through getRoot;
 * the class is final and its constructor private, so instances come only from bind.
 */
public final class FragmentApduBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed through getRoot; bind requires it to be
   * a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView battery;

  @NonNull
  public final TextView batteryPercent;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blockButtonsPanel;

  @NonNull
  public final Button bspsTestButton;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view it
   * references in the layout, so one call shows or hides them together.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button closeConnectionButton;

  @NonNull
  public final TextView currentPressure;

  @NonNull
  public final TextView currentPressureLabel;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView datetimeLabel;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationLabel;

  /**
   * Chart view from the MPAndroidChart library, found by ID like the plain widgets around it.
   */
  @NonNull
  public final LineChart echogram;

  @NonNull
  public final Button finishButton;

  /**
   * A Guideline is not drawn; holding it lets code move the constraints that depend on it, for
   * example through setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView llrcMode;

  /**
   * This is a Group, not the bar itself: its visibility drives the views it references, while the
   * bar is the separate progressBar field.
   */
  @NonNull
  public final Group progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Button readButton;

  @NonNull
  public final Button readLastButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final Button repeatButton;

  /**
   * Same object as the private rootView, because bind fills both from the one cast of the root, so
   * the root is also reachable as a public field.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sensorDatetime;

  @NonNull
  public final TextView sensorDatetimeLabel;

  @NonNull
  public final TextView sensorMode;

  @NonNull
  public final TextView sensorModeLabel;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView voltage;

  @NonNull
  public final TextView waitingLabel;

  @NonNull
  public final TextView well;

  @NonNull
  public final TextView wellLabel;

  @NonNull
  public final Button zeroCurrentPressureButton;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is non-null when
   * stored. The parameter order must match the argument list in bind's return: many neighbours
   * share a type, so a swap would still compile but bind the wrong views.
   */
  private FragmentApduBinding(@NonNull ScrollView rootView, @NonNull ImageView battery,
      @NonNull TextView batteryPercent, @NonNull View blockButtonsPanel,
      @NonNull Button bspsTestButton, @NonNull Group buttons, @NonNull Button clearButton,
      @NonNull Button closeConnectionButton, @NonNull TextView currentPressure,
      @NonNull TextView currentPressureLabel, @NonNull TextView datetime,
      @NonNull TextView datetimeLabel, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextView duration, @NonNull TextView durationLabel, @NonNull LineChart echogram,
      @NonNull Button finishButton, @NonNull Guideline guideline, @NonNull Group infoGroup,
      @NonNull TextView llrcMode, @NonNull Group progress, @NonNull ProgressBar progressBar,
      @NonNull TextView progressLabel, @NonNull Button readButton, @NonNull Button readLastButton,
      @NonNull Button recordButton, @NonNull Button repeatButton, @NonNull ScrollView scrollView,
      @NonNull TextView sensorDatetime, @NonNull TextView sensorDatetimeLabel,
      @NonNull TextView sensorMode, @NonNull TextView sensorModeLabel, @NonNull TextView state,
      @NonNull TextView subtitle, @NonNull TextView temperature, @NonNull TextView title,
      @NonNull TextView voltage, @NonNull TextView waitingLabel, @NonNull TextView well,
      @NonNull TextView wellLabel, @NonNull Button zeroCurrentPressureButton) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryPercent = batteryPercent;
    this.blockButtonsPanel = blockButtonsPanel;
    this.bspsTestButton = bspsTestButton;
    this.buttons = buttons;
    this.clearButton = clearButton;
    this.closeConnectionButton = closeConnectionButton;
    this.currentPressure = currentPressure;
    this.currentPressureLabel = currentPressureLabel;
    this.datetime = datetime;
    this.datetimeLabel = datetimeLabel;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.echogram = echogram;
    this.finishButton = finishButton;
    this.guideline = guideline;
    this.infoGroup = infoGroup;
    this.llrcMode = llrcMode;
    this.progress = progress;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.readButton = readButton;
    this.readLastButton = readLastButton;
    this.recordButton = recordButton;
    this.repeatButton = repeatButton;
    this.scrollView = scrollView;
    this.sensorDatetime = sensorDatetime;
    this.sensorDatetimeLabel = sensorDatetimeLabel;
    this.sensorMode = sensorMode;
    this.sensorModeLabel = sensorModeLabel;
    this.state = state;
    this.subtitle = subtitle;
    this.temperature = temperature;
    this.title = title;
    this.voltage = voltage;
    this.waitingLabel = waitingLabel;
    this.well = well;
    this.wellLabel = wellLabel;
    this.zeroCurrentPressureButton = zeroCurrentPressureButton;
  }

  /**
   * Returns the stored ScrollView directly; no lookup runs here, so repeated calls cost nothing.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container for the root's layout attributes, and the tree
   * stays unattached until the caller adds it.
   */
  @NonNull
  public static FragmentApduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only to work out layout parameters, always with
   * attachToRoot false; attaching, when asked, happens afterwards through addView, and bind runs
   * on the root in both cases.
   */
  @NonNull
  public static FragmentApduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apdu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected ID, so a mismatch between this class
    // and the layout shows up on the first inflation.
    return bind(root);
  }

  /**
   * Looks up each ID among rootView's descendants through ViewBindings.findChildViewById, in field
   * order. For example, if the layout had no current_pressure, the seven lookups before it
   * succeed, id holds R.id.current_pressure at the break, and the exception message ends with that
   * resource's name.
   */
  @NonNull
  public static FragmentApduBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so whichever check breaks out, id names exactly
      // the view that came back null.
      id = R.id.battery;
      ImageView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryPercent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.blockButtonsPanel;
      View blockButtonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (blockButtonsPanel == null) {
        break missingId;
      }

      id = R.id.bspsTestButton;
      Button bspsTestButton = ViewBindings.findChildViewById(rootView, id);
      if (bspsTestButton == null) {
        break missingId;
      }

      id = R.id.buttons;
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

      id = R.id.echogram;
      LineChart echogram = ViewBindings.findChildViewById(rootView, id);
      if (echogram == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.info_group;
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.llrc_mode;
      TextView llrcMode = ViewBindings.findChildViewById(rootView, id);
      if (llrcMode == null) {
        break missingId;
      }

      id = R.id.progress;
      Group progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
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

      id = R.id.record_button;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.repeat_button;
      Button repeatButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below
      // rootView; a root that is not a ScrollView fails here with ClassCastException before the
      // later lookups run.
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

      id = R.id.sensor_mode;
      TextView sensorMode = ViewBindings.findChildViewById(rootView, id);
      if (sensorMode == null) {
        break missingId;
      }

      id = R.id.sensor_mode_label;
      TextView sensorModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sensorModeLabel == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      id = R.id.waiting_label;
      TextView waitingLabel = ViewBindings.findChildViewById(rootView, id);
      if (waitingLabel == null) {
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

      // Arguments are positional and follow the constructor's parameter order; the root goes in
      // twice, once as rootView and once as scrollView.
      return new FragmentApduBinding((ScrollView) rootView, battery, batteryPercent,
          blockButtonsPanel, bspsTestButton, buttons, clearButton, closeConnectionButton,
          currentPressure, currentPressureLabel, datetime, datetimeLabel, divider1, divider2,
          duration, durationLabel, echogram, finishButton, guideline, infoGroup, llrcMode, progress,
          progressBar, progressLabel, readButton, readLastButton, recordButton, repeatButton,
          scrollView, sensorDatetime, sensorDatetimeLabel, sensorMode, sensorModeLabel, state,
          subtitle, temperature, title, voltage, waitingLabel, well, wellLabel,
          zeroCurrentPressureButton);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of building a binding with a null field, keeps the guarantee that a
    // returned binding holds every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
