/*
 * Binds the fragment_updating_firmware layout under a ConstraintLayout root: the sensor name, the
 * description, the progress bar with its label and the close-connection button. bind finds each
 * view by ID in turn and throws on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Created only by bind through the private constructor, so none of the five view fields is null on
 * an instance.
 */
public final class FragmentUpdatingFirmwareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeConnectionButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView sensor;

  /**
   * Arguments follow the alphabetical order of the fields, which is also the lookup order in bind.
   */
  private FragmentUpdatingFirmwareBinding(@NonNull ConstraintLayout rootView, @NonNull Button
      closeConnectionButton, @NonNull TextView description, @NonNull ProgressBar progressBar,
      @NonNull TextView progressLabel, @NonNull TextView sensor) {
    this.rootView = rootView;
    this.closeConnectionButton = closeConnectionButton;
    this.description = description;
    this.progressBar = progressBar;
    this.progressLabel = progressLabel;
    this.sensor = sensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives callers the root as a ConstraintLayout, where ViewBinding declares it as a View.
    return rootView;
  }

  @NonNull
  public static FragmentUpdatingFirmwareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdatingFirmwareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's top view. When attachToParent is true, the
    // next step adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_updating_firmware, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdatingFirmwareBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that the failure path can name it.
    int id;
    // Lookups run close_connection_button, description, progressBar, progressLabel, sensor. The
    // first null breaks out, so later views are not checked.
    missingId: {
      id = R.id.close_connection_button;
      Button closeConnectionButton = ViewBindings.findChildViewById(rootView, id);
      if (closeConnectionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new FragmentUpdatingFirmwareBinding((ConstraintLayout) rootView, closeConnectionButton,
          description, progressBar, progressLabel, sensor);
    }
    // For example, a layout lacking progressLabel breaks at the fourth lookup, and the exception
    // names progressLabel as a package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
