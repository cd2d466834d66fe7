/*
 * Binds the fragment_measurement_filter layout to typed references under a ConstraintLayout root:
 * a RadioGroup, six radio buttons, a Spinner, an EditText with its label, and three divider views.
 * The inflate overloads load the layout and pass its root to bind. bind resolves the thirteen ids
 * one at a time in alphabetical order and throws on the first one that is absent. A finished
 * binding therefore holds a non-null reference in every field, each set once in the private
 * constructor.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class FragmentMeasurementFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each radio button is held directly, so callers can read or check one without walking
   * typeGroup.
   */
  @NonNull
  public final RadioButton all;

  @NonNull
  public final View divider20;

  @NonNull
  public final View divider23;

  @NonNull
  public final View divider24;

  @NonNull
  public final RadioButton dyn;

  @NonNull
  public final RadioButton echo;

  @NonNull
  public final RadioButton llrc;

  @NonNull
  public final RadioButton pt;

  @NonNull
  public final RadioGroup typeGroup;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final RadioButton vt;

  @NonNull
  public final EditText well;

  @NonNull
  public final TextView wellLabel;

  /**
   * Private; bind is its only caller, so no binding can exist with a view missing.
   */
  private FragmentMeasurementFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton all, @NonNull View divider20, @NonNull View divider23,
      @NonNull View divider24, @NonNull RadioButton dyn, @NonNull RadioButton echo,
      @NonNull RadioButton llrc, @NonNull RadioButton pt, @NonNull RadioGroup typeGroup,
      @NonNull Spinner typeSpinner, @NonNull RadioButton vt, @NonNull EditText well,
      @NonNull TextView wellLabel) {
    this.rootView = rootView;
    this.all = all;
    this.divider20 = divider20;
    this.divider23 = divider23;
    this.divider24 = divider24;
    this.dyn = dyn;
    this.echo = echo;
    this.llrc = llrc;
    this.pt = pt;
    this.typeGroup = typeGroup;
    this.typeSpinner = typeSpinner;
    this.vt = vt;
    this.well = well;
    this.wellLabel = wellLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and attaches nothing, so the root has no layout
    // parameters until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent, which bind
    // needs. Adding the root afterward gives the same attached result. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_measurement_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id naming the failing view.
      // Lookups stop at the first miss, so a layout lacking both well and vt reports only vt,
      // which comes earlier in the order.
      id = R.id.all;
      RadioButton all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.divider20;
      View divider20 = ViewBindings.findChildViewById(rootView, id);
      if (divider20 == null) {
        break missingId;
      }

      id = R.id.divider23;
      View divider23 = ViewBindings.findChildViewById(rootView, id);
      if (divider23 == null) {
        break missingId;
      }

      id = R.id.divider24;
      View divider24 = ViewBindings.findChildViewById(rootView, id);
      if (divider24 == null) {
        break missingId;
      }

      id = R.id.dyn;
      RadioButton dyn = ViewBindings.findChildViewById(rootView, id);
      if (dyn == null) {
        break missingId;
      }

      id = R.id.echo;
      RadioButton echo = ViewBindings.findChildViewById(rootView, id);
      if (echo == null) {
        break missingId;
      }

      id = R.id.llrc;
      RadioButton llrc = ViewBindings.findChildViewById(rootView, id);
      if (llrc == null) {
        break missingId;
      }

      id = R.id.pt;
      RadioButton pt = ViewBindings.findChildViewById(rootView, id);
      if (pt == null) {
        break missingId;
      }

      id = R.id.typeGroup;
      RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeGroup == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.vt;
      RadioButton vt = ViewBindings.findChildViewById(rootView, id);
      if (vt == null) {
        break missingId;
      }

      id = R.id.well;
      EditText well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      id = R.id.wellLabel;
      TextView wellLabel = ViewBindings.findChildViewById(rootView, id);
      if (wellLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentMeasurementFilterBinding((ConstraintLayout) rootView, all, divider20,
          divider23, divider24, dyn, echo, llrc, pt, typeGroup, typeSpinner, vt, well, wellLabel);
    }
    // getResourceName turns the id into its full resource name for the message. bind throws
    // NullPointerException rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
