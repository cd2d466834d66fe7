/*
 * Binds the test_item_card tree to typed final fields: a ScrollView root and thirty-five views
 * found by ID. These cover the action buttons, the pressure, date and duration readouts, the
 * sensor labels, a LineChart, a progress bar and three Group helpers. inflate builds the tree from
 * R.layout.test_item_card and passes it to bind, which looks every view up in field-name order and
 * throws on the first one absent. The root is exposed twice, as getRoot and as scrollView. Every
 * reference is fixed at construction, so one instance always describes one view tree.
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

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

/**
 * Only bind creates instances, so holding one means all thirty-six view fields were found or taken
 * from the root.
 */
public final class TestItemCardBinding implements ViewBinding {
  /**
   * The same object as scrollView; both come from casting the root in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bspsTestButton;

  /**
   * A ConstraintLayout Group; setting its visibility applies it to every view the group
   * references, so a whole set can be shown or hidden in one call. infoGroup and progress work the
   * same way.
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

  /**
   * Typed as plain View, so only the base View API is reachable here, whatever class the layout
   * gives it; divider2 likewise.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final LineChart echogram;

  @NonNull
  public final Button finishButton;

  /**
   * A ConstraintLayout Guideline, an invisible anchor that other views constrain against; it is
   * bound even though it shows nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final TextView llrcMode;

  /**
   * A Group, not the bar itself; progressBar and progressLabel are separate fields.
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
   * Not found by ID: bind takes it by casting the root, so it is the same object that getRoot()
   * returns.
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
  public final TextView title;

  @NonNull
  public final TextView waitingLabel;

  @NonNull
  public final TextView well;

  @NonNull
  public final TextView wellLabel;

  @NonNull
  public final Button zeroCurrentPressureButton;

  /**
   * Many parameters share the type TextView or Button, so two swapped arguments still compile and
   * would bind fields to the wrong views; the order must match the call in bind.
   */
  private TestItemCardBinding(@NonNull ScrollView rootView, @NonNull Button bspsTestButton,
      @NonNull Group buttons, @NonNull Button clearButton, @NonNull Button closeConnectionButton,
      @NonNull TextView currentPressure, @NonNull TextView currentPressureLabel,
      @NonNull TextView datetime, @NonNull TextView datetimeLabel, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView duration, @NonNull TextView durationLabel,
      @NonNull LineChart echogram, @NonNull Button finishButton, @NonNull Guideline guideline,
      @NonNull Group infoGroup, @NonNull TextView llrcMode, @NonNull Group progress,
      @NonNull ProgressBar progressBar, @NonNull TextView progressLabel,
      @NonNull Button readButton, @NonNull Button readLastButton, @NonNull Button recordButton,
      @NonNull Button repeatButton, @NonNull ScrollView scrollView,
      @NonNull TextView sensorDatetime, @NonNull TextView sensorDatetimeLabel,
      @NonNull TextView sensorMode, @NonNull TextView sensorModeLabel, @NonNull TextView state,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView waitingLabel,
      @NonNull TextView well, @NonNull TextView wellLabel,
      @NonNull Button zeroCurrentPressureButton) {
    this.rootView = rootView;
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
    this.title = title;
    this.waitingLabel = waitingLabel;
    this.well = well;
    this.wellLabel = wellLabel;
    this.zeroCurrentPressureButton = zeroCurrentPressureButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params; this suits
   * setContentView or a view attached later.
   */
  @NonNull
  public static TestItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach happens on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.test_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ScrollView root whose descendants carry all thirty-five IDs; the root itself is
   * taken by cast, not searched for.
   */
  @NonNull
  public static TestItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block past the return, leaving id at the ID just
    // tried.
    missingId: {
      // Order follows field names, so if read_button and well are both absent, read_button is the
      // one reported.
      id = R.id.bspsTestButton;
      // A view found under this ID but of a different class passes the null check and fails
      // instead with ClassCastException at this assignment. The same holds for each typed lookup
      // below.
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

      // Declared as View, so any view class under this ID satisfies the lookup.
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

      // Taken by cast, not lookup, and placed midway. A root that is not a ScrollView throws
      // ClassCastException here, after the first twenty-four lookups pass and before the remaining
      // eleven run.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The last lookup; passing it means every required view exists.
      id = R.id.zero_current_pressure_button;
      Button zeroCurrentPressureButton = ViewBindings.findChildViewById(rootView, id);
      if (zeroCurrentPressureButton == null) {
        break missingId;
      }

      // This cast cannot fail, since the same reference was already cast to ScrollView above;
      // rootView and scrollView therefore hold one object.
      return new TestItemCardBinding((ScrollView) rootView, bspsTestButton, buttons, clearButton,
          closeConnectionButton, currentPressure, currentPressureLabel, datetime, datetimeLabel,
          divider1, divider2, duration, durationLabel, echogram, finishButton, guideline, infoGroup,
          llrcMode, progress, progressBar, progressLabel, readButton, readLastButton, recordButton,
          repeatButton, scrollView, sensorDatetime, sensorDatetimeLabel, sensorMode,
          sensorModeLabel, state, subtitle, title, waitingLabel, well, wellLabel,
          zeroCurrentPressureButton);
    }
    // Runs only after a break; getResourceName gives the package:type/name form, e.g.
    // com.valnetra.mobile:id/well_label for the wellLabel lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an unchecked exception, so a layout lacking a view fails at bind time rather
    // than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
