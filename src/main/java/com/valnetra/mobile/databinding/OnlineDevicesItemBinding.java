/*
 * Holds typed references to the online_devices_item layout: an ImageView, five TextViews and a
 * Guideline under a ConstraintLayout root. Instances come only from bind, reached directly or
 * through either inflate overload, and bind throws rather than return a partly filled object. The
 * fields are final, so a binding never follows a different view tree; binding another tree takes a
 * fresh call to bind.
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

public final class OnlineDevicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView active;

  @NonNull
  public final TextView category;

  /**
   * A Guideline only positions other children of the ConstraintLayout, yet bind still requires it,
   * so deleting it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView interval;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rssi;

  @NonNull
  public final TextView well;

  private OnlineDevicesItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView active,
      @NonNull TextView category, @NonNull Guideline guideline3, @NonNull TextView interval,
      @NonNull TextView name, @NonNull TextView rssi, @NonNull TextView well) {
    this.rootView = rootView;
    this.active = active;
    this.category = category;
    this.guideline3 = guideline3;
    this.interval = interval;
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
  public static OnlineDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent false when other code will add the view itself, because adding a view that
   * already has a parent throws IllegalStateException.
   */
  @NonNull
  public static OnlineDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineDevicesItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Seven lookups in field order; the first null ends the block, so later ids are never
      // searched and the message names that first gap.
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
      // findChildViewById returns its result typed to the variable, so a view with this id but
      // another class fails with ClassCastException, not the missing-view message.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.interval;
      TextView interval = ViewBindings.findChildViewById(rootView, id);
      if (interval == null) {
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

      return new OnlineDevicesItemBinding((ConstraintLayout) rootView, active, category, guideline3,
          interval, name, rssi, well);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
