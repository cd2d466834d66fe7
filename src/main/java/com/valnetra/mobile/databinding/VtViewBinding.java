/*
 * Binds the vt_view layout: the detail page of a valve test (header, load statistics, the load
 * chart and the sensor readings). The root ScrollView is also the scrollview field. bind finds each
 * child by ID and throws at the first absent view.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

/**
 * Instances come only from bind, so each of the thirteen public fields is set. header is a nested
 * binding, loadChart is an MPAndroidChart LineChart, scrollview is a ScrollView, and the rest are
 * TextViews.
 */
public final class VtViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView avgLoad;

  @NonNull
  public final TextView batteryVoltage;

  /**
   * Gives access to the shared header layout's text views, for example header.datetime.
   */
  @NonNull
  public final MeasurementHeaderBinding header;

  @NonNull
  public final TextView loadChange;

  @NonNull
  public final LineChart loadChart;

  @NonNull
  public final TextView maxLoad;

  @NonNull
  public final TextView minLoad;

  @NonNull
  public final TextView rodPosition;

  /**
   * The same object as the root returned by getRoot. It is not looked up by ID.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView termCode;

  @NonNull
  public final TextView termCodeDescription;

  /**
   * Takes the root and scrollview as separate parameters, although bind passes the same ScrollView
   * for both.
   */
  private VtViewBinding(@NonNull ScrollView rootView, @NonNull TextView avgLoad,
      @NonNull TextView batteryVoltage, @NonNull MeasurementHeaderBinding header,
      @NonNull TextView loadChange, @NonNull LineChart loadChart, @NonNull TextView maxLoad,
      @NonNull TextView minLoad, @NonNull TextView rodPosition, @NonNull ScrollView scrollview,
      @NonNull TextView sensor, @NonNull TextView temperature, @NonNull TextView termCode,
      @NonNull TextView termCodeDescription) {
    this.rootView = rootView;
    this.avgLoad = avgLoad;
    this.batteryVoltage = batteryVoltage;
    this.header = header;
    this.loadChange = loadChange;
    this.loadChart = loadChart;
    this.maxLoad = maxLoad;
    this.minLoad = minLoad;
    this.rodPosition = rodPosition;
    this.scrollview = scrollview;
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
  public static VtViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the ScrollView itself. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VtViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.avg_load;
      TextView avgLoad = ViewBindings.findChildViewById(rootView, id);
      if (avgLoad == null) {
        break missingId;
      }

      id = R.id.battery_voltage;
      TextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View and handed to MeasurementHeaderBinding.bind. A missing child in the
      // header throws from there before load_change is checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      MeasurementHeaderBinding binding_header = MeasurementHeaderBinding.bind(header);

      id = R.id.load_change;
      TextView loadChange = ViewBindings.findChildViewById(rootView, id);
      if (loadChange == null) {
        break missingId;
      }

      id = R.id.load_chart;
      // The generic lookup result is checked against LineChart on assignment, so a view with ID
      // load_chart of another class throws ClassCastException here.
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

      id = R.id.rod_position;
      TextView rodPosition = ViewBindings.findChildViewById(rootView, id);
      if (rodPosition == null) {
        break missingId;
      }

      // The root becomes scrollview without a lookup, so id is unchanged. If the root is not a
      // ScrollView, this cast throws ClassCastException after rod_position has been found but
      // before sensor is checked.
      ScrollView scrollview = (ScrollView) rootView;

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

      // This second cast of the same root cannot fail once the earlier one has passed.
      return new VtViewBinding((ScrollView) rootView, avgLoad, batteryVoltage, binding_header,
          loadChange, loadChart, maxLoad, minLoad, rodPosition, scrollview, sensor, temperature,
          termCode, termCodeDescription);
    }
    // For example, with termCode absent and everything else present, the termCode lookup breaks
    // out and the message names termCode as package:id/termCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
