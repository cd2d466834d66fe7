/*
 * Binds the valve_test_params tree to typed final fields. Under a ConstraintLayout root these are
 * a duration EditText, a RadioGroup, two RadioButtons, a divider and labels. inflate builds the
 * tree and passes it to bind, which looks the eight views up by ID in field-name order, throws
 * with the first absent view's resource name, and casts the root. All fields are fixed by the
 * private constructor.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class ValveTestParamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound apart from radioGroup2, so callers can read or set this button's checked state directly
   * instead of going through the group's checked ID.
   */
  @NonNull
  public final RadioButton bottomPosition;

  /**
   * Typed as plain View, so any view class under divider20 passes bind.
   */
  @NonNull
  public final View divider20;

  @NonNull
  public final EditText duration;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final TextView sensorName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final RadioButton topPosition;

  /**
   * Reached only from bind after every lookup succeeded; several parameters share a type, so
   * argument order must match that call.
   */
  private ValveTestParamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton bottomPosition, @NonNull View divider20, @NonNull EditText duration,
      @NonNull RadioGroup radioGroup2, @NonNull TextView sensorName, @NonNull TextView textView,
      @NonNull TextView textView42, @NonNull RadioButton topPosition) {
    this.rootView = rootView;
    this.bottomPosition = bottomPosition;
    this.divider20 = divider20;
    this.duration = duration;
    this.radioGroup2 = radioGroup2;
    this.sensorName = sensorName;
    this.textView = textView;
    this.textView42 = textView42;
    this.topPosition = topPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValveTestParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; otherwise
   * it only supplies layout params to the inflater.
   */
  @NonNull
  public static ValveTestParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valve_test_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValveTestParamsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // bottomPosition is tried first, so a layout lacking both radio buttons reports
      // bottomPosition, not topPosition.
      id = R.id.bottomPosition;
      RadioButton bottomPosition = ViewBindings.findChildViewById(rootView, id);
      if (bottomPosition == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.duration;
      EditText duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.sensorName;
      TextView sensorName = ViewBindings.findChildViewById(rootView, id);
      if (sensorName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.topPosition;
      RadioButton topPosition = ViewBindings.findChildViewById(rootView, id);
      if (topPosition == null) {
        break missingId;
      }

      // Only a ConstraintLayout root gets past this cast; anything else throws ClassCastException
      // even with all eight views present.
      return new ValveTestParamsBinding((ConstraintLayout) rootView, bottomPosition, divider20,
          duration, radioGroup2, sensorName, textView, textView42, topPosition);
    }
    // Runs only after a break, with id at the first absent view's ID; the message carries its
    // resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
