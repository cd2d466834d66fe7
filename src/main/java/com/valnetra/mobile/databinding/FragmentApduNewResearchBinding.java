/*
 * Gives typed access to the widgets of the fragment_apdu_new_research layout, rooted in a
 * ScrollView, including a MultiLineRadioGroup from an external library and a nested binding for an
 * included header. inflate builds the view tree, and bind resolves each required child by ID,
 * wraps the header view in its own SensorOptionsHeaderBinding and passes everything to the private
 * constructor. A missing ID stops the process with an exception naming that view, so a returned
 * binding always has every field set. Nothing is cached or shared between instances.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;
import com.whygraphics.multilineradiogroup.MultiLineRadioGroup;

public final class FragmentApduNewResearchBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CheckBox acsVelocityManuallyCheckBox;

    @NonNull
    public final Spinner acsVelocityTable;

    @NonNull
    public final CheckBox checkCriticalLevelCheckBox;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * echogramDuration, micSens and presetSpeed are raw EditText fields; the binding reads no
     * values from them, so parsing, units and range checks belong to the code that uses the
     * binding.
     */
    @NonNull
    public final EditText echogramDuration;

    @NonNull
    public final MultiLineRadioGroup echogramMode;

    @NonNull
    public final Button editSheduleButton;

    @NonNull
    public final CheckBox gasEquipmentCheckBox;

    /**
     * Unlike the other fields this is a binding object, not a view; the included layout's widgets
     * are reached through it, and its root is the view found under the header ID in bind.
     */
    @NonNull
    public final SensorOptionsHeaderBinding header;

    /**
     * A ConstraintLayout Group applies its visibility and elevation to all the views it
     * references, so changing it changes all of them at once and can override visibility set on a
     * single member.
     */
    @NonNull
    public final Group llcgModeGroup;

    @NonNull
    public final EditText micSens;

    @NonNull
    public final EditText presetSpeed;

    @NonNull
    public final TextView shedule;

    @NonNull
    public final Button startMeasurementButton;

    @NonNull
    public final TextView textView107;

    @NonNull
    public final TextView textView67;

    @NonNull
    public final TextView textView78;

    @NonNull
    public final TextView textView83;

    /**
     * Only bind calls this, after every argument has passed its null check; the header argument is
     * already a binding, so the raw header view is never stored here.
     */
    private FragmentApduNewResearchBinding(@NonNull ScrollView rootView,
            @NonNull CheckBox acsVelocityManuallyCheckBox, @NonNull Spinner acsVelocityTable,
            @NonNull CheckBox checkCriticalLevelCheckBox, @NonNull View divider1, @NonNull View divider2,
            @NonNull EditText echogramDuration, @NonNull MultiLineRadioGroup echogramMode,
            @NonNull Button editSheduleButton, @NonNull CheckBox gasEquipmentCheckBox,
            @NonNull SensorOptionsHeaderBinding header, @NonNull Group llcgModeGroup,
            @NonNull EditText micSens, @NonNull EditText presetSpeed, @NonNull TextView shedule,
            @NonNull Button startMeasurementButton, @NonNull TextView textView107,
            @NonNull TextView textView67, @NonNull TextView textView78, @NonNull TextView textView83) {
        this.rootView = rootView;
        this.acsVelocityManuallyCheckBox = acsVelocityManuallyCheckBox;
        this.acsVelocityTable = acsVelocityTable;
        this.checkCriticalLevelCheckBox = checkCriticalLevelCheckBox;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.echogramDuration = echogramDuration;
        this.echogramMode = echogramMode;
        this.editSheduleButton = editSheduleButton;
        this.gasEquipmentCheckBox = gasEquipmentCheckBox;
        this.header = header;
        this.llcgModeGroup = llcgModeGroup;
        this.micSens = micSens;
        this.presetSpeed = presetSpeed;
        this.shedule = shedule;
        this.startMeasurementButton = startMeasurementButton;
        this.textView107 = textView107;
        this.textView67 = textView67;
        this.textView78 = textView78;
        this.textView83 = textView83;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentApduNewResearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentApduNewResearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot stays false so that inflate returns
        // the layout's own root, which bind must be able to cast to ScrollView.
        View root = inflater.inflate(R.layout.fragment_apdu_new_research, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Uses a labelled block: each step records its ID in id before searching, so a break leaves
     * the ID of the first missing view for the message after the block. Nineteen top-level views
     * are required, checked in the fixed order below, and the return inside the block runs only
     * when all are present.
     */
    @NonNull
    public static FragmentApduNewResearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.acs_velocity_manually_check_box;
            CheckBox acsVelocityManuallyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (acsVelocityManuallyCheckBox == null) {
                break missingId;
            }

            id = R.id.acs_velocity_table;
            Spinner acsVelocityTable = ViewBindings.findChildViewById(rootView, id);
            if (acsVelocityTable == null) {
                break missingId;
            }

            id = R.id.check_critical_level_check_box;
            CheckBox checkCriticalLevelCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (checkCriticalLevelCheckBox == null) {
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

            id = R.id.echogram_duration;
            EditText echogramDuration = ViewBindings.findChildViewById(rootView, id);
            if (echogramDuration == null) {
                break missingId;
            }

            id = R.id.echogram_mode;
            // The match is assigned as a MultiLineRadioGroup, so a view of another class under
            // echogram_mode fails here with ClassCastException instead of the missing-view
            // message.
            MultiLineRadioGroup echogramMode = ViewBindings.findChildViewById(rootView, id);
            if (echogramMode == null) {
                break missingId;
            }

            id = R.id.edit_shedule_button;
            Button editSheduleButton = ViewBindings.findChildViewById(rootView, id);
            if (editSheduleButton == null) {
                break missingId;
            }

            id = R.id.gas_equipment_check_box;
            CheckBox gasEquipmentCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (gasEquipmentCheckBox == null) {
                break missingId;
            }

            id = R.id.header;
            // Looked up as a plain View because its widgets belong to the included layout; only
            // its presence is checked at this level.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception from binding the
            // header surfaces before later views such as llcg_mode_group are checked.
            SensorOptionsHeaderBinding binding_header = SensorOptionsHeaderBinding.bind(header);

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

            id = R.id.preset_speed;
            EditText presetSpeed = ViewBindings.findChildViewById(rootView, id);
            if (presetSpeed == null) {
                break missingId;
            }

            id = R.id.shedule;
            TextView shedule = ViewBindings.findChildViewById(rootView, id);
            if (shedule == null) {
                break missingId;
            }

            id = R.id.start_measurement_button;
            Button startMeasurementButton = ViewBindings.findChildViewById(rootView, id);
            if (startMeasurementButton == null) {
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

            id = R.id.textView78;
            TextView textView78 = ViewBindings.findChildViewById(rootView, id);
            if (textView78 == null) {
                break missingId;
            }

            id = R.id.textView83;
            TextView textView83 = ViewBindings.findChildViewById(rootView, id);
            if (textView83 == null) {
                break missingId;
            }

            // The root is cast to ScrollView only after all 19 lookups succeed, and
            // binding_header, not the raw header view, fills the header slot.
            return new FragmentApduNewResearchBinding((ScrollView) rootView,
                    acsVelocityManuallyCheckBox, acsVelocityTable, checkCriticalLevelCheckBox,
                    divider1, divider2, echogramDuration, echogramMode, editSheduleButton,
                    gasEquipmentCheckBox, binding_header, llcgModeGroup, micSens, presetSpeed,
                    shedule, startMeasurementButton, textView107, textView67, textView78,
                    textView83);
        }
        // Resolves the recorded ID to its resource name for the message; when mic_sens is the
        // first absent view, the name ends in :id/mic_sens and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
