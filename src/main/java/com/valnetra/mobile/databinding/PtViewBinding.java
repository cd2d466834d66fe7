/*
 * Gives typed access to the pt_view layout: a ScrollView root holding a LineChart, many TextViews,
 * three plain divider views, a Guideline, two ConstraintLayout Groups and an included header. Both
 * inflate overloads end in bind, which walks 43 ids in field order and builds the object only when
 * every one resolves, throwing with the first missing name otherwise. The header is the one nested
 * binding: its view is found here and then handed to MeasurementHeaderBinding.bind, which deals
 * with the header's own children. The root is stored twice, as rootView and as scrollview, both
 * the same ScrollView instance.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class PtViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it was given, so that view must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together; autoGroup
   * and singleGroup are still required ids, and bind fails if either is absent.
   */
  @NonNull
  public final Group autoGroup;

  @NonNull
  public final TextView batteryVoltage;

  /**
   * A LineChart from the imported charting library, looked up like any other view; its type is
   * checked only by the cast at the lookup site.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView deviceTemperature;

  /**
   * The three dividers are typed as plain View, so widget-specific methods need a cast by the
   * caller.
   */
  @NonNull
  public final View divider19;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView duration;

  /**
   * A Guideline positions other children of the ConstraintLayout it sits in; it is bound and
   * required like the rest.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A MeasurementHeaderBinding rather than a view, so the header's widgets are reached through its
   * members, not by searching this tree.
   */
  @NonNull
  public final MeasurementHeaderBinding header;

  @NonNull
  public final TextView levelType;

  @NonNull
  public final TextView measN;

  @NonNull
  public final TextView pressure;

  @NonNull
  public final TextView pressureAvg;

  @NonNull
  public final TextView pressureDiff;

  @NonNull
  public final TextView pressureMax;

  @NonNull
  public final TextView pressureMin;

  /**
   * The same instance as rootView, taken by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final Group singleGroup;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureAvg;

  @NonNull
  public final TextView temperatureDiff;

  @NonNull
  public final TextView temperatureMax;

  @NonNull
  public final TextView temperatureMin;

  @NonNull
  public final TextView termCode;

  @NonNull
  public final TextView termCodeDescription;

  /**
   * The numbered TextView fields carry their layout ids unchanged; each is required, so removing
   * any of them from pt_view makes bind throw.
   */
  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView123;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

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
   * Argument order must match the call at the end of bind; with dozens of TextView parameters in a
   * row, a swapped pair would still compile and wire fields to the wrong views.
   */
  private PtViewBinding(@NonNull ScrollView rootView, @NonNull Group autoGroup,
      @NonNull TextView batteryVoltage, @NonNull LineChart chart,
      @NonNull TextView deviceTemperature, @NonNull View divider19, @NonNull View divider2,
      @NonNull View divider4, @NonNull TextView duration, @NonNull Guideline guideline,
      @NonNull MeasurementHeaderBinding header, @NonNull TextView levelType,
      @NonNull TextView measN, @NonNull TextView pressure, @NonNull TextView pressureAvg,
      @NonNull TextView pressureDiff, @NonNull TextView pressureMax, @NonNull TextView pressureMin,
      @NonNull ScrollView scrollview, @NonNull TextView sensor, @NonNull Group singleGroup,
      @NonNull TextView temperature, @NonNull TextView temperatureAvg,
      @NonNull TextView temperatureDiff, @NonNull TextView temperatureMax,
      @NonNull TextView temperatureMin, @NonNull TextView termCode,
      @NonNull TextView termCodeDescription, @NonNull TextView textView104,
      @NonNull TextView textView106, @NonNull TextView textView109, @NonNull TextView textView111,
      @NonNull TextView textView113, @NonNull TextView textView115, @NonNull TextView textView119,
      @NonNull TextView textView121, @NonNull TextView textView123, @NonNull TextView textView25,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView43,
      @NonNull TextView textView44, @NonNull TextView textView45, @NonNull TextView textView46,
      @NonNull TextView textView68) {
    // Plain assignments with no checks; the @NonNull promise on every field holds because bind is
    // the only caller and has rejected every null first.
    this.rootView = rootView;
    this.autoGroup = autoGroup;
    this.batteryVoltage = batteryVoltage;
    this.chart = chart;
    this.deviceTemperature = deviceTemperature;
    this.divider19 = divider19;
    this.divider2 = divider2;
    this.divider4 = divider4;
    this.duration = duration;
    this.guideline = guideline;
    this.header = header;
    this.levelType = levelType;
    this.measN = measN;
    this.pressure = pressure;
    this.pressureAvg = pressureAvg;
    this.pressureDiff = pressureDiff;
    this.pressureMax = pressureMax;
    this.pressureMin = pressureMin;
    this.scrollview = scrollview;
    this.sensor = sensor;
    this.singleGroup = singleGroup;
    this.temperature = temperature;
    this.temperatureAvg = temperatureAvg;
    this.temperatureDiff = temperatureDiff;
    this.temperatureMax = temperatureMax;
    this.temperatureMin = temperatureMin;
    this.termCode = termCode;
    this.termCodeDescription = termCodeDescription;
    this.textView104 = textView104;
    this.textView106 = textView106;
    this.textView109 = textView109;
    this.textView111 = textView111;
    this.textView113 = textView113;
    this.textView115 = textView115;
    this.textView119 = textView119;
    this.textView121 = textView121;
    this.textView123 = textView123;
    this.textView25 = textView25;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView68 = textView68;
  }

  /**
   * The return type is narrowed to ScrollView so callers can use scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the ScrollView returns detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the ScrollView itself rather than the
    // parent; bind depends on receiving that root.
    View root = inflater.inflate(R.layout.pt_view, parent, false);
    // Passing true with a null parent reaches parent.addView without a check and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so if both chart and sensor were missing, chart would be hit
      // first and only it would appear in the message.
      id = R.id.autoGroup;
      // The generic result is checked against the variable's type at assignment, so an autoGroup
      // id on a view that is not a Group throws ClassCastException instead.
      Group autoGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoGroup == null) {
        break missingId;
      }

      // Ids spelled with underscores in the layout, like battery_voltage here, become camel-case
      // field names; search pt_view for the underscore form.
      id = R.id.battery_voltage;
      TextView batteryVoltage = ViewBindings.findChildViewById(rootView, id);
      if (batteryVoltage == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.device_temperature;
      TextView deviceTemperature = ViewBindings.findChildViewById(rootView, id);
      if (deviceTemperature == null) {
        break missingId;
      }

      id = R.id.divider19;
      // Typed as View, so any widget carrying this id satisfies the lookup.
      View divider19 = ViewBindings.findChildViewById(rootView, id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      // The included header is first found as a plain View, so a missing include is reported as
      // R.id.header through the usual message.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // MeasurementHeaderBinding.bind runs at once, before level_type and the later ids are
      // checked; an exception it throws leaves this method without reaching them or this class's
      // own message.
      MeasurementHeaderBinding binding_header = MeasurementHeaderBinding.bind(header);

      id = R.id.level_type;
      TextView levelType = ViewBindings.findChildViewById(rootView, id);
      if (levelType == null) {
        break missingId;
      }

      id = R.id.meas_n;
      TextView measN = ViewBindings.findChildViewById(rootView, id);
      if (measN == null) {
        break missingId;
      }

      id = R.id.pressure;
      TextView pressure = ViewBindings.findChildViewById(rootView, id);
      if (pressure == null) {
        break missingId;
      }

      id = R.id.pressureAvg;
      TextView pressureAvg = ViewBindings.findChildViewById(rootView, id);
      if (pressureAvg == null) {
        break missingId;
      }

      id = R.id.pressureDiff;
      TextView pressureDiff = ViewBindings.findChildViewById(rootView, id);
      if (pressureDiff == null) {
        break missingId;
      }

      id = R.id.pressureMax;
      TextView pressureMax = ViewBindings.findChildViewById(rootView, id);
      if (pressureMax == null) {
        break missingId;
      }

      id = R.id.pressureMin;
      TextView pressureMin = ViewBindings.findChildViewById(rootView, id);
      if (pressureMin == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root cannot be found by id and is
      // cast instead; a root that is not a ScrollView throws ClassCastException here, before
      // sensor is looked up.
      ScrollView scrollview = (ScrollView) rootView;

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      id = R.id.singleGroup;
      Group singleGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleGroup == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.temperatureAvg;
      TextView temperatureAvg = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAvg == null) {
        break missingId;
      }

      id = R.id.temperatureDiff;
      TextView temperatureDiff = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDiff == null) {
        break missingId;
      }

      id = R.id.temperatureMax;
      TextView temperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMax == null) {
        break missingId;
      }

      id = R.id.temperatureMin;
      TextView temperatureMin = ViewBindings.findChildViewById(rootView, id);
      if (temperatureMin == null) {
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

      // The numbered TextViews are checked in string order of their names, which is why
      // textView104 comes before textView25.
      id = R.id.textView104;
      TextView textView104 = ViewBindings.findChildViewById(rootView, id);
      if (textView104 == null) {
        break missingId;
      }

      id = R.id.textView106;
      TextView textView106 = ViewBindings.findChildViewById(rootView, id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView textView109 = ViewBindings.findChildViewById(rootView, id);
      if (textView109 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView113;
      TextView textView113 = ViewBindings.findChildViewById(rootView, id);
      if (textView113 == null) {
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = ViewBindings.findChildViewById(rootView, id);
      if (textView115 == null) {
        break missingId;
      }

      id = R.id.textView119;
      TextView textView119 = ViewBindings.findChildViewById(rootView, id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView123;
      TextView textView123 = ViewBindings.findChildViewById(rootView, id);
      if (textView123 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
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

      // rootView is cast a second time here; it is the same object already stored as scrollview,
      // so getRoot and scrollview always agree.
      return new PtViewBinding((ScrollView) rootView, autoGroup, batteryVoltage, chart,
          deviceTemperature, divider19, divider2, divider4, duration, guideline, binding_header,
          levelType, measN, pressure, pressureAvg, pressureDiff, pressureMax, pressureMin,
          scrollview, sensor, singleGroup, temperature, temperatureAvg, temperatureDiff,
          temperatureMax, temperatureMin, termCode, termCodeDescription, textView104, textView106,
          textView109, textView111, textView113, textView115, textView119, textView121, textView123,
          textView25, textView36, textView37, textView43, textView44, textView45, textView46,
          textView68);
    }
    // id still holds the value set just before the failed lookup, which is why every step assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though no null was dereferenced; callers catching by
    // type should expect it rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
