/*
 * Binds the fragment_measurements layout under a ConstraintLayout root. The filter row holds an
 * image, a close button, a progress bar, type and well labels with their values, and a divider,
 * and a RecyclerView sits below. Callers inflate through the overloads or pass an existing tree to
 * bind, which resolves each required id in order and throws on the first one that is absent.
 * linearLayout is not looked up by id: it is the root itself, so it and getRoot() return the same
 * object.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class FragmentMeasurementsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton filterCloseButton;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final ProgressBar filterProgressBar;

  @NonNull
  public final TextView filterType;

  @NonNull
  public final TextView filterTypeLabel;

  @NonNull
  public final TextView filterWell;

  @NonNull
  public final TextView filterWellLabel;

  /**
   * Refers to the same object as rootView, so changes made through either reference act on the one
   * root layout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind builds instances, and only after every lookup has succeeded.
   */
  private FragmentMeasurementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton filterCloseButton, @NonNull View filterDivider,
      @NonNull ImageView filterImage, @NonNull ProgressBar filterProgressBar,
      @NonNull TextView filterType, @NonNull TextView filterTypeLabel, @NonNull TextView filterWell,
      @NonNull TextView filterWellLabel, @NonNull ConstraintLayout linearLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterCloseButton = filterCloseButton;
    this.filterDivider = filterDivider;
    this.filterImage = filterImage;
    this.filterProgressBar = filterProgressBar;
    this.filterType = filterType;
    this.filterTypeLabel = filterTypeLabel;
    this.filterWell = filterWell;
    this.filterWellLabel = filterWellLabel;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container before the view
    // can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the root rather than the parent, which bind needs.
    // Attaching with a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing the id before each lookup keeps it pointing at the view being sought, so the
      // message after a break names exactly that view. For example, if the close button and
      // divider are found but not the image, it reports filterImage.
      id = R.id.filterCloseButton;
      ImageButton filterCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCloseButton == null) {
        break missingId;
      }

      id = R.id.filterDivider;
      View filterDivider = ViewBindings.findChildViewById(rootView, id);
      if (filterDivider == null) {
        break missingId;
      }

      id = R.id.filterImage;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filterProgressBar;
      ProgressBar filterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressBar == null) {
        break missingId;
      }

      id = R.id.filterType;
      TextView filterType = ViewBindings.findChildViewById(rootView, id);
      if (filterType == null) {
        break missingId;
      }

      id = R.id.filterTypeLabel;
      TextView filterTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeLabel == null) {
        break missingId;
      }

      id = R.id.filterWell;
      TextView filterWell = ViewBindings.findChildViewById(rootView, id);
      if (filterWell == null) {
        break missingId;
      }

      id = R.id.filterWellLabel;
      TextView filterWellLabel = ViewBindings.findChildViewById(rootView, id);
      if (filterWellLabel == null) {
        break missingId;
      }

      // Taken straight from the root by a cast rather than a lookup, so it has no null check and
      // no id to report. A root that is not a ConstraintLayout throws ClassCastException here,
      // before recyclerView is checked.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentMeasurementsBinding((ConstraintLayout) rootView, filterCloseButton,
          filterDivider, filterImage, filterProgressBar, filterType, filterTypeLabel, filterWell,
          filterWellLabel, linearLayout, recyclerView);
    }
    // Reports the first missing view by its resource name and throws, so bind never returns a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
