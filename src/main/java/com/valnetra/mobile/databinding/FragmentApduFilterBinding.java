/*
 * Holds direct references to the widgets of the fragment_apdu_filter layout, whose root is a
 * ScrollView, so callers reach them as fields instead of repeated ID lookups. Data moves one way:
 * inflate turns the layout resource into a view tree, bind walks that tree looking up each
 * required child by ID, and the private constructor stores the results. Every instance therefore
 * leaves bind with all fields filled; a layout that lacks any listed ID produces an exception
 * instead of a partly populated object. The object keeps no other state and does not change after
 * construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Instances are fixed holders: every field is final and set once, so a binding stays tied to the
 * single view tree passed to bind, and a different tree needs a new binding.
 */
public final class FragmentApduFilterBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which can return it typed as ScrollView
     * because bind casts the root view to that type before construction.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * The radio buttons from allRadioButton to upToFirstRepeatRadioButton are stored one by one;
     * the binding neither groups them nor keeps only one checked, so any exclusivity must come
     * from the layout or from the code using these fields.
     */
    @NonNull
    public final RadioButton allRadioButton;

    @NonNull
    public final TextView beginTime;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RadioButton dateRangeRadioButton;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final RadioButton forLastDaysRadioButton;

    /**
     * lastDays and lastMeasurements are plain EditText fields; the binding reads nothing from
     * them, so whoever uses them must handle empty or non-numeric text.
     */
    @NonNull
    public final EditText lastDays;

    @NonNull
    public final RadioButton lastLlcgRadioButton;

    @NonNull
    public final EditText lastMeasurements;

    @NonNull
    public final RadioButton lastMeasurementsRadioButton;

    @NonNull
    public final RadioButton presentDayRadioButton;

    @NonNull
    public final Button readButton;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView57;

    @NonNull
    public final TextView textView58;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView totalCount;

    @NonNull
    public final RadioButton upToFirstRepeatRadioButton;

    @NonNull
    public final CheckBox withoutEchograms;

    /**
     * Private so that bind is the only way to build an instance, and bind passes only values it
     * has already checked for null, which is what makes the NonNull annotations on the fields
     * hold. The argument order must match the call in bind exactly, because many parameters share
     * a type and a swapped pair would still compile.
     */
    private FragmentApduFilterBinding(@NonNull ScrollView rootView, @NonNull RadioButton allRadioButton,
            @NonNull TextView beginTime, @NonNull ConstraintLayout container,
            @NonNull RadioButton dateRangeRadioButton, @NonNull View divider1, @NonNull View divider2,
            @NonNull TextView endTime, @NonNull RadioButton forLastDaysRadioButton,
            @NonNull EditText lastDays, @NonNull RadioButton lastLlcgRadioButton,
            @NonNull EditText lastMeasurements, @NonNull RadioButton lastMeasurementsRadioButton,
            @NonNull RadioButton presentDayRadioButton, @NonNull Button readButton,
            @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView textView17,
            @NonNull TextView textView26, @NonNull TextView textView57, @NonNull TextView textView58,
            @NonNull TextView textView8, @NonNull TextView title, @NonNull TextView totalCount,
            @NonNull RadioButton upToFirstRepeatRadioButton, @NonNull CheckBox withoutEchograms) {
        this.rootView = rootView;
        this.allRadioButton = allRadioButton;
        this.beginTime = beginTime;
        this.container = container;
        this.dateRangeRadioButton = dateRangeRadioButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.endTime = endTime;
        this.forLastDaysRadioButton = forLastDaysRadioButton;
        this.lastDays = lastDays;
        this.lastLlcgRadioButton = lastLlcgRadioButton;
        this.lastMeasurements = lastMeasurements;
        this.lastMeasurementsRadioButton = lastMeasurementsRadioButton;
        this.presentDayRadioButton = presentDayRadioButton;
        this.readButton = readButton;
        this.textView10 = textView10;
        this.textView12 = textView12;
        this.textView17 = textView17;
        this.textView26 = textView26;
        this.textView57 = textView57;
        this.textView58 = textView58;
        this.textView8 = textView8;
        this.title = title;
        this.totalCount = totalCount;
        this.upToFirstRepeatRadioButton = upToFirstRepeatRadioButton;
        this.withoutEchograms = withoutEchograms;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root's layout attributes are not turned into
     * layout params and the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static FragmentApduFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApduFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies matching
        // layout params and inflate returns the layout's own root rather than the parent, which is
        // the view bind needs; attachment is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_apdu_filter, parent, false);
        // parent must be non-null whenever attachToParent is true; a null parent here throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every required child in a fixed sequence inside the labelled block missingId. Each
     * step first stores its resource ID in id, so when a lookup returns null the break leaves id
     * naming that view for the code after the block. Only when all 25 children are found does the
     * return inside the block run; every break ends in the exception below.
     */
    @NonNull
    public static FragmentApduFilterBinding bind(@NonNull View rootView) {
        // Declared outside the block so its last assigned value survives the break and can be
        // reported.
        int id;
        missingId: {
            id = R.id.all_radio_button;
            // findChildViewById searches the descendants of rootView; a view with the right ID but
            // a different class fails with ClassCastException at this assignment rather than with
            // the missing-view message.
            RadioButton allRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (allRadioButton == null) {
                break missingId;
            }

            id = R.id.begin_time;
            TextView beginTime = ViewBindings.findChildViewById(rootView, id);
            if (beginTime == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.date_range_radio_button;
            RadioButton dateRangeRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (dateRangeRadioButton == null) {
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

            id = R.id.last_llcg_radio_button;
            RadioButton lastLlcgRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (lastLlcgRadioButton == null) {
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

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView57;
            TextView textView57 = ViewBindings.findChildViewById(rootView, id);
            if (textView57 == null) {
                break missingId;
            }

            id = R.id.textView58;
            TextView textView58 = ViewBindings.findChildViewById(rootView, id);
            if (textView58 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            // Only the first missing ID in this sequence is reported; for example, if both title
            // and total_count are absent, the message names title and total_count is never looked
            // up.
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

            id = R.id.up_to_first_repeat_radio_button;
            RadioButton upToFirstRepeatRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (upToFirstRepeatRadioButton == null) {
                break missingId;
            }

            id = R.id.without_echograms;
            CheckBox withoutEchograms = ViewBindings.findChildViewById(rootView, id);
            if (withoutEchograms == null) {
                break missingId;
            }

            // The ScrollView cast comes after all lookups, so a missing child is always reported
            // first, and a root of another type fails with ClassCastException only once every
            // child has been found.
            return new FragmentApduFilterBinding((ScrollView) rootView, allRadioButton, beginTime,
                    container, dateRangeRadioButton, divider1, divider2, endTime, forLastDaysRadioButton,
                    lastDays, lastLlcgRadioButton, lastMeasurements, lastMeasurementsRadioButton,
                    presentDayRadioButton, readButton, textView10, textView12, textView17, textView26,
                    textView57, textView58, textView8, title, totalCount, upToFirstRepeatRadioButton,
                    withoutEchograms);
        }
        // getResourceName turns the numeric ID back into its package:type/entry name so the
        // message identifies the view; it throws Resources.NotFoundException if the ID cannot be
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so callers never receive a binding with a null field; when
        // begin_time is the first absent view, for instance, the message ends in :id/begin_time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
