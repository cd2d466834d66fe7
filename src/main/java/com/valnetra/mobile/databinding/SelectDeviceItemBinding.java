/*
 * Binds the views of R.layout.select_device_item to final fields. inflate creates the tree without
 * attaching it, and bind resolves each id in turn beneath the root. The private constructor is
 * reached only once all are found; otherwise bind throws with the first missing id's resource
 * name. Instances keep only these references.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class SelectDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView active;

  @NonNull
  public final TextView category;

  /**
   * A ConstraintLayout Guideline is an invisible positioning aid. It is still required like the
   * other views, so a layout without it fails bind even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssi;

  @NonNull
  public final TextView well;

  private SelectDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView active,
      @NonNull TextView category, @NonNull Guideline guideline3, @NonNull TextView name,
      @NonNull TextView rssi, @NonNull TextView well) {
    this.rootView = rootView;
    this.active = active;
    this.category = category;
    this.guideline3 = guideline3;
    this.name = name;
    this.rssi = rssi;
    this.well = well;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters;
    // whichever parent it is later added to supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null. With name missing, id holds R.id.name, rssi and well are
    // never searched, and the message names that id's resource.
    missingId: {
      id = R.id.active;
      ImageView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // Argument order must match the parameters; category, name, rssi and well are all TextViews,
      // so swapping two would still compile.
      return new SelectDeviceItemBinding((ConstraintLayout) rootView, active, category, guideline3,
          name, rssi, well);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
