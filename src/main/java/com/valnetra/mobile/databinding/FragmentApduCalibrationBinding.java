/*
 * Holds typed references to every view of the fragment_apdu_calibration layout. The inflate
 * overloads build the tree from that layout and pass its root to bind, which callers may also use
 * on a tree they already have. bind resolves each child by resource ID and calls the private
 * constructor only when all are present; any missing ID ends in an exception naming it, so no
 * field is ever null. getRoot exposes the outer ScrollView.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Final, with a private constructor, so bind is the only way to get an instance; ViewBinding lets
 * generic code reach the root through getRoot.
 */
public final class FragmentApduCalibrationBinding implements ViewBinding {
  /**
   * Outermost view, reachable only through getRoot; bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier is not drawn; it sits at the outer edge of the views it references,
   * so views constrained to it move with the largest of them.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton calcButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * An EditText, so its value is whatever text the user typed, read through getText; this class
   * applies no parsing or checks.
   */
  @NonNull
  public final EditText mic;

  @NonNull
  public final TextView microphoneLabel;

  @NonNull
  public final EditText pin;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final EditText pressureGain;

  @NonNull
  public final TextView pressureGainLabel;

  @NonNull
  public final EditText pressureOffset;

  @NonNull
  public final TextView pressureOffsetLabel;

  @NonNull
  public final ImageButton restoreButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final TextView serialNumberLabel;

  @NonNull
  public final ImageButton temperatureButton;

  @NonNull
  public final EditText temperatureOffset;

  /**
   * Group whose visibility applies to all the views it references, so the temperature offset
   * controls can be shown or hidden with one call.
   */
  @NonNull
  public final Group temperatureOffsetGroup;

  @NonNull
  public final TextView temperatureOffsetLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final Barrier topBarrier;

  /**
   * Reached only from bind once every lookup has returned a view. The parameter order must match
   * the call in bind, because neighbours of the same type, such as the EditText fields, would
   * compile if swapped but bind the wrong views.
   */
  private FragmentApduCalibrationBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull ImageButton calcButton, @NonNull TextView companyName, @NonNull View divider1,
      @NonNull View divider2, @NonNull EditText mic, @NonNull TextView microphoneLabel,
      @NonNull EditText pin, @NonNull TextView pinLabel, @NonNull EditText pressureGain,
      @NonNull TextView pressureGainLabel, @NonNull EditText pressureOffset,
      @NonNull TextView pressureOffsetLabel, @NonNull ImageButton restoreButton,
      @NonNull Button saveButton, @NonNull EditText serialNumber,
      @NonNull TextView serialNumberLabel, @NonNull ImageButton temperatureButton,
      @NonNull EditText temperatureOffset, @NonNull Group temperatureOffsetGroup,
      @NonNull TextView temperatureOffsetLabel, @NonNull TextView title,
      @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.calcButton = calcButton;
    this.companyName = companyName;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.mic = mic;
    this.microphoneLabel = microphoneLabel;
    this.pin = pin;
    this.pinLabel = pinLabel;
    this.pressureGain = pressureGain;
    this.pressureGainLabel = pressureGainLabel;
    this.pressureOffset = pressureOffset;
    this.pressureOffsetLabel = pressureOffsetLabel;
    this.restoreButton = restoreButton;
    this.saveButton = saveButton;
    this.serialNumber = serialNumber;
    this.serialNumberLabel = serialNumberLabel;
    this.temperatureButton = temperatureButton;
    this.temperatureOffset = temperatureOffset;
    this.temperatureOffsetGroup = temperatureOffsetGroup;
    this.temperatureOffsetLabel = temperatureOffsetLabel;
    this.title = title;
    this.topBarrier = topBarrier;
  }

  /**
   * Returns the stored root directly, with no lookup.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are resolved against no container and
   * the tree is left unattached.
   */
  @NonNull
  public static FragmentApduCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; when attachToParent is true, the root is added to
   * parent afterwards, and bind runs on it either way.
   */
  @NonNull
  public static FragmentApduCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apdu_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID among rootView's descendants through ViewBindings.findChildViewById,
   * assigning id before each lookup. For example, a layout without pinLabel passes the first eight
   * lookups, breaks with id equal to R.id.pinLabel, and the exception names that resource.
   */
  @NonNull
  public static FragmentApduCalibrationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.calcButton;
      ImageButton calcButton = ViewBindings.findChildViewById(rootView, id);
      if (calcButton == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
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

      id = R.id.mic;
      EditText mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.microphoneLabel;
      TextView microphoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (microphoneLabel == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pressureGain;
      EditText pressureGain = ViewBindings.findChildViewById(rootView, id);
      if (pressureGain == null) {
        break missingId;
      }

      id = R.id.pressureGainLabel;
      TextView pressureGainLabel = ViewBindings.findChildViewById(rootView, id);
      if (pressureGainLabel == null) {
        break missingId;
      }

      id = R.id.pressureOffset;
      EditText pressureOffset = ViewBindings.findChildViewById(rootView, id);
      if (pressureOffset == null) {
        break missingId;
      }

      id = R.id.pressureOffsetLabel;
      TextView pressureOffsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (pressureOffsetLabel == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      ImageButton restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serialNumberLabel;
      TextView serialNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLabel == null) {
        break missingId;
      }

      id = R.id.temperatureButton;
      ImageButton temperatureButton = ViewBindings.findChildViewById(rootView, id);
      if (temperatureButton == null) {
        break missingId;
      }

      id = R.id.temperatureOffset;
      EditText temperatureOffset = ViewBindings.findChildViewById(rootView, id);
      if (temperatureOffset == null) {
        break missingId;
      }

      id = R.id.temperatureOffsetGroup;
      Group temperatureOffsetGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureOffsetGroup == null) {
        break missingId;
      }

      id = R.id.temperatureOffsetLabel;
      TextView temperatureOffsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureOffsetLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ScrollView fails with ClassCastException
      // even when every child was found; arguments follow the constructor's order.
      return new FragmentApduCalibrationBinding((ScrollView) rootView, barrier, calcButton,
          companyName, divider1, divider2, mic, microphoneLabel, pin, pinLabel, pressureGain,
          pressureGainLabel, pressureOffset, pressureOffsetLabel, restoreButton, saveButton,
          serialNumber, serialNumberLabel, temperatureButton, temperatureOffset,
          temperatureOffsetGroup, temperatureOffsetLabel, title, topBarrier);
    }
    // id holds the value from the failed lookup; getResourceName renders it as package:type/entry
    // for the message, which is thrown so that no binding is ever returned with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
