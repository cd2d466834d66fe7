/*
 * Turns the fragment_sdd_options layout into one object that holds its required child views. The
 * inflate methods create the view tree and pass its root to bind. bind can also be called on its
 * own with a root made elsewhere. bind looks up each required id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that id, so a binding object exists
 * only when every field is set. The view under R.id.header is wrapped in its own
 * SensorOptionsHeaderBinding, and every other child is stored directly in a public final field.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Implements ViewBinding, so getRoot returns the ScrollView that was given to bind; apart from
 * that root, the only state is the child references, each set once in the constructor and never
 * reassigned.
 */
public final class FragmentSddOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the concrete ScrollView type so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is non-null for the life of the object, because the constructor is
   * reached only after bind has found every one of them.
   */
  @NonNull
  public final TextView batChangeTime;

  @NonNull
  public final TextView batDynRecN;

  @NonNull
  public final TextView batOnN;

  @NonNull
  public final TextView batValveRecN;

  @NonNull
  public final TextView batWorkTime;

  /**
   * Declared as EditText because bind assigns the lookup result to an EditText variable, so if the
   * layout used a different widget type under this id, bind would throw ClassCastException instead
   * of the missing-view exception.
   */
  @NonNull
  public final EditText crankholeNumber;

  /**
   * The divider fields are typed as plain View, so any widget placed under these ids passes the
   * lookup.
   */
  @NonNull
  public final View divider11;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider17;

  @NonNull
  public final TextView dynRecN;

  @NonNull
  public final Button editScheduleButton;

  @NonNull
  public final EditText everyDayRecTime;

  /**
   * Holds a nested binding object rather than the header view itself; bind finds the view under
   * R.id.header and passes it to SensorOptionsHeaderBinding.bind.
   */
  @NonNull
  public final SensorOptionsHeaderBinding header;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final EditText intervalRecPeriod;

  /**
   * Filled from the id isk_group; the field name differs from the resource name only in casing and
   * underscore, so searching by id must use the underscore form.
   */
  @NonNull
  public final Group iskGroup;

  @NonNull
  public final EditText maxAllowableLoad;

  @NonNull
  public final EditText minAllowableLoad;

  @NonNull
  public final Button newBatteryButton;

  @NonNull
  public final EditText oilDegassingRatio;

  @NonNull
  public final TextView onN;

  /**
   * CheckBox and Spinner fields are stored with their concrete types, so callers can read checked
   * state or selection without casting.
   */
  @NonNull
  public final CheckBox onlineModeCheckBox;

  @NonNull
  public final EditText period;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final EditText pipesImpermeabilityRatio;

  @NonNull
  public final EditText plungerDiameter;

  @NonNull
  public final EditText pumpLeakageRatio;

  @NonNull
  public final EditText recordingStrokesCount;

  @NonNull
  public final CheckBox regularRec;

  /**
   * The Spinner gets no adapter here; whatever it shows must be set up by the code that uses the
   * binding.
   */
  @NonNull
  public final Spinner regularRecMode;

  @NonNull
  public final EditText rodMovement;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final Button startTimerButton;

  @NonNull
  public final Button stopTimerButton;

  /**
   * The numbered TextView fields are bound the same way as the named ones and are just as
   * required; removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView textView53;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView textView80;

  @NonNull
  public final TextView textView81;

  @NonNull
  public final TextView textView82;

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

  /**
   * update is a TextView, a separate field from updateFirmwareButton below.
   */
  @NonNull
  public final TextView update;

  @NonNull
  public final Button updateFirmwareButton;

  @NonNull
  public final TextView valveRecN;

  @NonNull
  public final EditText valveTestDuration;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView workTime;

  /**
   * Private, so bind is the only way to build an instance. Arguments must follow the field order
   * exactly: many neighbouring parameters share a type (TextView, EditText, View), so swapping two
   * in the call at the end of bind would still compile but would silently wire the wrong views to
   * the fields.
   */
  private FragmentSddOptionsBinding(@NonNull ScrollView rootView, @NonNull TextView batChangeTime,
      @NonNull TextView batDynRecN, @NonNull TextView batOnN, @NonNull TextView batValveRecN,
      @NonNull TextView batWorkTime, @NonNull EditText crankholeNumber, @NonNull View divider11,
      @NonNull View divider12, @NonNull View divider13, @NonNull View divider14,
      @NonNull View divider15, @NonNull View divider17, @NonNull TextView dynRecN,
      @NonNull Button editScheduleButton, @NonNull EditText everyDayRecTime,
      @NonNull SensorOptionsHeaderBinding header, @NonNull ImageView imageView4,
      @NonNull EditText intervalRecPeriod, @NonNull Group iskGroup,
      @NonNull EditText maxAllowableLoad, @NonNull EditText minAllowableLoad,
      @NonNull Button newBatteryButton, @NonNull EditText oilDegassingRatio, @NonNull TextView onN,
      @NonNull CheckBox onlineModeCheckBox, @NonNull EditText period,
      @NonNull TextView periodLabel, @NonNull EditText pipesImpermeabilityRatio,
      @NonNull EditText plungerDiameter, @NonNull EditText pumpLeakageRatio,
      @NonNull EditText recordingStrokesCount, @NonNull CheckBox regularRec,
      @NonNull Spinner regularRecMode, @NonNull EditText rodMovement, @NonNull Button saveButton,
      @NonNull TextView schedule, @NonNull Button startTimerButton,
      @NonNull Button stopTimerButton, @NonNull TextView textView100, @NonNull TextView textView15,
      @NonNull TextView textView20, @NonNull TextView textView22, @NonNull TextView textView39,
      @NonNull TextView textView49, @NonNull TextView textView52, @NonNull TextView textView53,
      @NonNull TextView textView54, @NonNull TextView textView55, @NonNull TextView textView56,
      @NonNull TextView textView64, @NonNull TextView textView65, @NonNull TextView textView77,
      @NonNull TextView textView79, @NonNull TextView textView80, @NonNull TextView textView81,
      @NonNull TextView textView82, @NonNull TextView textView84, @NonNull TextView textView86,
      @NonNull TextView textView88, @NonNull TextView textView89, @NonNull TextView textView92,
      @NonNull TextView update, @NonNull Button updateFirmwareButton, @NonNull TextView valveRecN,
      @NonNull EditText valveTestDuration, @NonNull TextView version, @NonNull TextView workTime) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.batChangeTime = batChangeTime;
    this.batDynRecN = batDynRecN;
    this.batOnN = batOnN;
    this.batValveRecN = batValveRecN;
    this.batWorkTime = batWorkTime;
    this.crankholeNumber = crankholeNumber;
    this.divider11 = divider11;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider17 = divider17;
    this.dynRecN = dynRecN;
    this.editScheduleButton = editScheduleButton;
    this.everyDayRecTime = everyDayRecTime;
    // Stores the nested binding that bind created, not the raw header view.
    this.header = header;
    this.imageView4 = imageView4;
    this.intervalRecPeriod = intervalRecPeriod;
    this.iskGroup = iskGroup;
    this.maxAllowableLoad = maxAllowableLoad;
    this.minAllowableLoad = minAllowableLoad;
    this.newBatteryButton = newBatteryButton;
    this.oilDegassingRatio = oilDegassingRatio;
    this.onN = onN;
    this.onlineModeCheckBox = onlineModeCheckBox;
    this.period = period;
    this.periodLabel = periodLabel;
    this.pipesImpermeabilityRatio = pipesImpermeabilityRatio;
    this.plungerDiameter = plungerDiameter;
    this.pumpLeakageRatio = pumpLeakageRatio;
    this.recordingStrokesCount = recordingStrokesCount;
    this.regularRec = regularRec;
    this.regularRecMode = regularRecMode;
    this.rodMovement = rodMovement;
    this.saveButton = saveButton;
    this.schedule = schedule;
    this.startTimerButton = startTimerButton;
    this.stopTimerButton = stopTimerButton;
    this.textView100 = textView100;
    this.textView15 = textView15;
    this.textView20 = textView20;
    this.textView22 = textView22;
    this.textView39 = textView39;
    this.textView49 = textView49;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.textView77 = textView77;
    this.textView79 = textView79;
    this.textView80 = textView80;
    this.textView81 = textView81;
    this.textView82 = textView82;
    this.textView84 = textView84;
    this.textView86 = textView86;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView92 = textView92;
    this.update = update;
    this.updateFirmwareButton = updateFirmwareButton;
    this.valveRecN = valveRecN;
    this.valveTestDuration = valveTestDuration;
    this.version = version;
    this.workTime = workTime;
  }

  /**
   * Always returns the same ScrollView for the life of this binding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. Because no parent is given, the layout_
   * attributes on the layout's root element have no parent to create layout params from, so sizing
   * is left to whatever container the root is later added to.
   */
  @NonNull
  public static FragmentSddOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because it is then used directly to add the
   * new root.
   */
  @NonNull
  public static FragmentSddOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With attach set to true, LayoutInflater would
    // return the parent instead of the layout root, and bind needs the root ScrollView itself.
    // Passing parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_sdd_options, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the view added to parent is exactly the root
      // that bind then wraps.
      parent.addView(root);
    }
    // Any failure in bind propagates out of inflate unchanged, so a layout missing a required view
    // fails at the inflate call.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment. Lookups search beneath
   * rootView, and the root must be a ScrollView, because the final step casts it.
   */
  @NonNull
  public static FragmentSddOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The labelled block has only two exits: the return at its end when every lookup succeeds, or
    // a break to the error path below. Control never falls off the end of the block normally.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed. For example, if both period and saveButton were absent, period is checked first,
      // so only period's name would appear in the exception.
      id = R.id.batChangeTime;
      TextView batChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (batChangeTime == null) {
        break missingId;
      }

      id = R.id.batDynRecN;
      TextView batDynRecN = ViewBindings.findChildViewById(rootView, id);
      if (batDynRecN == null) {
        break missingId;
      }

      id = R.id.batOnN;
      TextView batOnN = ViewBindings.findChildViewById(rootView, id);
      if (batOnN == null) {
        break missingId;
      }

      id = R.id.batValveRecN;
      TextView batValveRecN = ViewBindings.findChildViewById(rootView, id);
      if (batValveRecN == null) {
        break missingId;
      }

      id = R.id.batWorkTime;
      TextView batWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (batWorkTime == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById is generic, so the cast to EditText happens at this
      // assignment; a wrong widget type fails here rather than at the null check.
      id = R.id.crankholeNumber;
      EditText crankholeNumber = ViewBindings.findChildViewById(rootView, id);
      if (crankholeNumber == null) {
        break missingId;
      }

      // Lookups stop at the first missing id, so views later in this sequence are not examined
      // once an earlier one fails.
      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.divider12;
      View divider12 = ViewBindings.findChildViewById(rootView, id);
      if (divider12 == null) {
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

      id = R.id.divider17;
      View divider17 = ViewBindings.findChildViewById(rootView, id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.dynRecN;
      TextView dynRecN = ViewBindings.findChildViewById(rootView, id);
      if (dynRecN == null) {
        break missingId;
      }

      id = R.id.editScheduleButton;
      Button editScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (editScheduleButton == null) {
        break missingId;
      }

      id = R.id.everyDayRecTime;
      EditText everyDayRecTime = ViewBindings.findChildViewById(rootView, id);
      if (everyDayRecTime == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View, because its children are resolved by the nested binding rather than
      // here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built as soon as the header is found, before the remaining lookups run, so headerBinding
      // already exists when later checks succeed or fail.
      SensorOptionsHeaderBinding headerBinding = SensorOptionsHeaderBinding.bind(header);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.intervalRecPeriod;
      EditText intervalRecPeriod = ViewBindings.findChildViewById(rootView, id);
      if (intervalRecPeriod == null) {
        break missingId;
      }

      // The lookup uses R.id.isk_group, which does not match the local and field name iskGroup.
      id = R.id.isk_group;
      Group iskGroup = ViewBindings.findChildViewById(rootView, id);
      if (iskGroup == null) {
        break missingId;
      }

      id = R.id.maxAllowableLoad;
      EditText maxAllowableLoad = ViewBindings.findChildViewById(rootView, id);
      if (maxAllowableLoad == null) {
        break missingId;
      }

      id = R.id.minAllowableLoad;
      EditText minAllowableLoad = ViewBindings.findChildViewById(rootView, id);
      if (minAllowableLoad == null) {
        break missingId;
      }

      id = R.id.newBatteryButton;
      Button newBatteryButton = ViewBindings.findChildViewById(rootView, id);
      if (newBatteryButton == null) {
        break missingId;
      }

      id = R.id.oilDegassingRatio;
      EditText oilDegassingRatio = ViewBindings.findChildViewById(rootView, id);
      if (oilDegassingRatio == null) {
        break missingId;
      }

      id = R.id.onN;
      TextView onN = ViewBindings.findChildViewById(rootView, id);
      if (onN == null) {
        break missingId;
      }

      id = R.id.onlineModeCheckBox;
      CheckBox onlineModeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (onlineModeCheckBox == null) {
        break missingId;
      }

      id = R.id.period;
      EditText period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.pipesImpermeabilityRatio;
      EditText pipesImpermeabilityRatio = ViewBindings.findChildViewById(rootView, id);
      if (pipesImpermeabilityRatio == null) {
        break missingId;
      }

      id = R.id.plungerDiameter;
      EditText plungerDiameter = ViewBindings.findChildViewById(rootView, id);
      if (plungerDiameter == null) {
        break missingId;
      }

      id = R.id.pumpLeakageRatio;
      EditText pumpLeakageRatio = ViewBindings.findChildViewById(rootView, id);
      if (pumpLeakageRatio == null) {
        break missingId;
      }

      id = R.id.recordingStrokesCount;
      EditText recordingStrokesCount = ViewBindings.findChildViewById(rootView, id);
      if (recordingStrokesCount == null) {
        break missingId;
      }

      id = R.id.regularRec;
      CheckBox regularRec = ViewBindings.findChildViewById(rootView, id);
      if (regularRec == null) {
        break missingId;
      }

      // The Spinner is looked up like any other view; an empty Spinner still counts as present.
      id = R.id.regularRecMode;
      Spinner regularRecMode = ViewBindings.findChildViewById(rootView, id);
      if (regularRecMode == null) {
        break missingId;
      }

      id = R.id.rodMovement;
      EditText rodMovement = ViewBindings.findChildViewById(rootView, id);
      if (rodMovement == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.startTimerButton;
      Button startTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimerButton == null) {
        break missingId;
      }

      id = R.id.stopTimerButton;
      Button stopTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (stopTimerButton == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.textView80;
      TextView textView80 = ViewBindings.findChildViewById(rootView, id);
      if (textView80 == null) {
        break missingId;
      }

      id = R.id.textView81;
      TextView textView81 = ViewBindings.findChildViewById(rootView, id);
      if (textView81 == null) {
        break missingId;
      }

      id = R.id.textView82;
      TextView textView82 = ViewBindings.findChildViewById(rootView, id);
      if (textView82 == null) {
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

      // update is looked up as a TextView, so a Button under this id would also pass, since Button
      // extends TextView.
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

      id = R.id.valveRecN;
      TextView valveRecN = ViewBindings.findChildViewById(rootView, id);
      if (valveRecN == null) {
        break missingId;
      }

      id = R.id.valveTestDuration;
      EditText valveTestDuration = ViewBindings.findChildViewById(rootView, id);
      if (valveTestDuration == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required view, including the header,
      // was found.
      id = R.id.workTime;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // The cast to ScrollView runs only after all lookups succeed, so a non-ScrollView root with
      // every child present fails here with ClassCastException, not with the missing-view
      // exception. The argument order mirrors the constructor's parameter list.
      return new FragmentSddOptionsBinding((ScrollView) rootView, batChangeTime, batDynRecN, batOnN,
          batValveRecN, batWorkTime, crankholeNumber, divider11, divider12, divider13, divider14,
          divider15, divider17, dynRecN, editScheduleButton, everyDayRecTime, headerBinding,
          imageView4, intervalRecPeriod, iskGroup, maxAllowableLoad, minAllowableLoad,
          newBatteryButton, oilDegassingRatio, onN, onlineModeCheckBox, period, periodLabel,
          pipesImpermeabilityRatio, plungerDiameter, pumpLeakageRatio, recordingStrokesCount,
          regularRec, regularRecMode, rodMovement, saveButton, schedule, startTimerButton,
          stopTimerButton, textView100, textView15, textView20, textView22, textView39, textView49,
          textView52, textView53, textView54, textView55, textView56, textView64, textView65,
          textView77, textView79, textView80, textView81, textView82, textView84, textView86,
          textView88, textView89, textView92, update, updateFirmwareButton, valveRecN,
          valveTestDuration, version, workTime);
    }
    // Reached only through a break. The numeric id is turned into its full resource name, in
    // package:type/entry form, ending in id/saveButton when saveButton was the missing view, so
    // the message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a missing view must catch
    // that type; it reaches callers of either inflate overload unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
