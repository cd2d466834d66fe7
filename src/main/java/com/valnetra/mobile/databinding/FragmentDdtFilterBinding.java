/*
 * Holds direct references to the widgets of the fragment_ddt_filter layout, whose root is a
 * ScrollView: the filter's radio buttons with their fields (the last N measurements, the date
 * range, the last N days), the title, the count in the sensor and the read button. bind looks up
 * each required child by ID and throws, naming the first missing one, instead of returning a
 * partly filled binding.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Every field is final and set once from a single bind, so all references belong to the same
 * inflated ScrollView tree.
 */
public final class FragmentDdtFilterBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * Each radio button is held on its own. This class adds no grouping, checked state or
     * listeners to them.
     */
    @NonNull
    public final RadioButton allRadioButton;

    /**
     * Each field's type must match the view class in the layout. findChildViewById returns a
     * generic type, so a mismatch shows up as a ClassCastException in bind, not as a compile
     * error.
     */
    @NonNull
    public final TextView beginTime;

    @NonNull
    public final RadioButton dateRangeRadioButton;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final RadioButton forLastDaysRadioButton;

    /**
     * lastDays and lastMeasurements are bound as EditText. Nothing here reads or parses their
     * text; callers do that.
     */
    @NonNull
    public final EditText lastDays;

    @NonNull
    public final EditText lastMeasurements;

    @NonNull
    public final RadioButton lastMeasurementsRadioButton;

    @NonNull
    public final RadioButton presentDayRadioButton;

    @NonNull
    public final Button readButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalCount;

    @NonNull
    public final RadioButton upToFirstRepeatRadioButton;

    /**
     * Only bind calls this, after every view has passed its null check.
     */
    private FragmentDdtFilterBinding(@NonNull ScrollView rootView, @NonNull RadioButton allRadioButton,
            @NonNull TextView beginTime, @NonNull RadioButton dateRangeRadioButton,
            @NonNull TextView endTime, @NonNull RadioButton forLastDaysRadioButton,
            @NonNull EditText lastDays, @NonNull EditText lastMeasurements,
            @NonNull RadioButton lastMeasurementsRadioButton, @NonNull RadioButton presentDayRadioButton,
            @NonNull Button readButton, @NonNull TextView title, @NonNull TextView totalCount,
            @NonNull RadioButton upToFirstRepeatRadioButton) {
        this.rootView = rootView;
        this.allRadioButton = allRadioButton;
        this.beginTime = beginTime;
        this.dateRangeRadioButton = dateRangeRadioButton;
        this.endTime = endTime;
        this.forLastDaysRadioButton = forLastDaysRadioButton;
        this.lastDays = lastDays;
        this.lastMeasurements = lastMeasurements;
        this.lastMeasurementsRadioButton = lastMeasurementsRadioButton;
        this.presentDayRadioButton = presentDayRadioButton;
        this.readButton = readButton;
        this.title = title;
        this.totalCount = totalCount;
        this.upToFirstRepeatRadioButton = upToFirstRepeatRadioButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDdtFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root without a parent; the caller attaches getRoot() where it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDdtFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters without
        // adding the view. The conditional addView does the adding, so a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.fragment_ddt_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDdtFilterBinding bind(@NonNull View rootView) {
        // id is set before each lookup and read after the labeled block. That is how the thrown
        // message knows which view was missing.
        int id;
        missingId: {
            // Lookups run in alphabetical order of the ID names, not screen order, and that order
            // decides which missing view is reported. If read_button and title are both absent,
            // the message names read_button.
            id = R.id.all_radio_button;
            RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (allRadioButton == null) {
                break missingId;
            }

            id = R.id.begin_time;
            TextView beginTime = ViewBindings.findChildViewById(rootView, id);
            if (beginTime == null) {
                break missingId;
            }

            id = R.id.date_range_radio_button;
            RadioButton dateRangeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeRadioButton == null) {
                break missingId;
            }

            id = R.id.end_time;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.for_last_days_radio_button;
            RadioButton forLastDaysRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (forLastDaysRadioButton == null) {
                break missingId;
            }

            id = R.id.last_days;
            EditText lastDays = ViewBindings.findChildViewById(rootView, id);
            if (lastDays == null) {
                break missingId;
            }

            id = R.id.last_measurements;
            EditText lastMeasurements = ViewBindings.findChildViewById(rootView, id);
            if (lastMeasurements == null) {
                break missingId;
            }

            id = R.id.last_measurements_radio_button;
            RadioButton lastMeasurementsRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (lastMeasurementsRadioButton == null) {
                break missingId;
            }

            id = R.id.present_day_radio_button;
            RadioButton presentDayRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (presentDayRadioButton == null) {
                break missingId;
            }

            id = R.id.read_button;
            Button readButton = ViewBindings.findChildViewById(rootView, id);
            if (readButton == null) {
                break missingId;
            }

            // The title ID name is also used in other layouts. findChildViewById searches only
            // below this rootView, so a title view elsewhere is not picked up.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total_count;
            TextView totalCount = ViewBindings.findChildViewById(rootView, id);
            if (totalCount == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the constructor below means all thirteen views
            // were found.
            id = R.id.up_to_first_repeat_radio_button;
            RadioButton upToFirstRepeatRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (upToFirstRepeatRadioButton == null) {
                break missingId;
            }

            // The layout's root must be a ScrollView, or this cast throws ClassCastException.
            return new FragmentDdtFilterBinding((ScrollView) rootView, allRadioButton,
                    beginTime, dateRangeRadioButton, endTime, forLastDaysRadioButton, lastDays,
                    lastMeasurements, lastMeasurementsRadioButton, presentDayRadioButton,
                    readButton, title, totalCount, upToFirstRepeatRadioButton);
        }
        // Reached only by a break. The unchecked NullPointerException carries the resource name of
        // the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
