/*
 * Binds the fragment_sdd_calibration layout: the sensor's title, its serial number and PIN with the
 * company the PIN belongs to, the load offset and gain, the ISK flag, the button that restores the
 * saved named calibration and the save button. bind looks the views up in a fixed order and throws
 * on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field points
 * at a view found under the root, and each field is set once.
 */
public final class FragmentSddCalibrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final CheckBox isk;

  @NonNull
  public final EditText loadGain;

  @NonNull
  public final EditText loadOffset;

  @NonNull
  public final EditText pin;

  @NonNull
  public final ImageButton restoreButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final TextView title;

  /**
   * Takes the root and then the nine views in the alphabetical order of their field names, which
   * is also the order bind looks them up in.
   */
  private FragmentSddCalibrationBinding(@NonNull ScrollView rootView, @NonNull TextView companyName,
      @NonNull CheckBox isk, @NonNull EditText loadGain, @NonNull EditText loadOffset,
      @NonNull EditText pin, @NonNull ImageButton restoreButton, @NonNull Button saveButton,
      @NonNull EditText serialNumber, @NonNull TextView title) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.isk = isk;
    this.loadGain = loadGain;
    this.loadOffset = loadOffset;
    this.pin = pin;
    this.restoreButton = restoreButton;
    this.saveButton = saveButton;
    this.serialNumber = serialNumber;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Narrows the View return type of ViewBinding.getRoot to ScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentSddCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSddCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters can be generated from it, but
    // attachToRoot is always false: attaching here would make inflate return the parent instead of
    // the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_sdd_calibration, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException, so callers
      // that attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSddCalibrationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each lookup so that, after a
    // break, it names the view that was absent.
    int id;
    // Any null lookup breaks out of this block to the throw below. Falling through to the return
    // means all nine views were found.
    missingId: {
      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.isk;
      CheckBox isk = ViewBindings.findChildViewById(rootView, id);
      if (isk == null) {
        break missingId;
      }

      id = R.id.loadGain;
      EditText loadGain = ViewBindings.findChildViewById(rootView, id);
      if (loadGain == null) {
        break missingId;
      }

      id = R.id.loadOffset;
      EditText loadOffset = ViewBindings.findChildViewById(rootView, id);
      if (loadOffset == null) {
        break missingId;
      }

      id = R.id.pin;
      EditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentSddCalibrationBinding((ScrollView) rootView, companyName, isk, loadGain,
          loadOffset, pin, restoreButton, saveButton, serialNumber, title);
    }
    // getResourceName gives the full name in package:type/entry form. For example, a layout
    // without the isk box breaks at the second lookup and reports the isk ID, even if later views
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
