/*
 * Binds the dyn_wellbook_parameters layout: the four well-book fields of a dynamogram (plunger
 * diameter, tightness, oil degassing, pump leakage) and the save button. bind finds each child by ID
 * and throws at the first absent view.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * The binding only holds these five views; it reads no field text, sets no listeners and never
 * saves anything itself, and bind creates every instance with all fields non-null.
 */
public final class DynWellbookParametersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText oilDegassing;

  @NonNull
  public final EditText plungerDiameter;

  @NonNull
  public final EditText pumpLeakage;

  /**
   * The only non-EditText child that bind requires; a layout that drops it, or replaces it with a
   * view that is not a Button, makes bind fail.
   */
  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText tightnessCoefficient;

  private DynWellbookParametersBinding(@NonNull LinearLayout rootView,
      @NonNull EditText oilDegassing, @NonNull EditText plungerDiameter,
      @NonNull EditText pumpLeakage, @NonNull Button saveButton,
      @NonNull EditText tightnessCoefficient) {
    this.rootView = rootView;
    this.oilDegassing = oilDegassing;
    this.plungerDiameter = plungerDiameter;
    this.pumpLeakage = pumpLeakage;
    this.saveButton = saveButton;
    this.tightnessCoefficient = tightnessCoefficient;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynWellbookParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only provides layout params for inflation; with attachToParent true
   * the root is then added by addView, which requires a non-null parent.
   */
  @NonNull
  public static DynWellbookParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dyn_wellbook_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in a fixed alphabetical order, not the form's order: if plungerDiameter and
   * saveButton were both absent, the message would name plungerDiameter, since id is updated
   * before each search.
   */
  @NonNull
  public static DynWellbookParametersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oilDegassing;
      EditText oilDegassing = ViewBindings.findChildViewById(rootView, id);
      if (oilDegassing == null) {
        break missingId;
      }

      id = R.id.plungerDiameter;
      EditText plungerDiameter = ViewBindings.findChildViewById(rootView, id);
      if (plungerDiameter == null) {
        break missingId;
      }

      id = R.id.pumpLeakage;
      EditText pumpLeakage = ViewBindings.findChildViewById(rootView, id);
      if (pumpLeakage == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tightnessCoefficient;
      EditText tightnessCoefficient = ViewBindings.findChildViewById(rootView, id);
      if (tightnessCoefficient == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new DynWellbookParametersBinding((LinearLayout) rootView, oilDegassing,
          plungerDiameter, pumpLeakage, saveButton, tightnessCoefficient);
    }
    // The message names the full resource name of the first missing id, e.g.
    // com.valnetra.mobile:id/pumpLeakage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
