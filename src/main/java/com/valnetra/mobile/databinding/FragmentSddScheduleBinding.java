/*
 * Binds the fragment_sdd_schedule layout: the list of daily recording times, the button that adds a
 * time and the one that closes the editor. bind looks the views up in a fixed order and throws on
 * the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Built only through bind, so the three public view fields are non-null whenever an instance
 * exists.
 */
public final class FragmentSddScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentSddScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton, @NonNull Button closeButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind cast, in place of the plain View declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentSddScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSddScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is the layout's own root view. Attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.fragment_sdd_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSddScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run add_button, close_button, recyclerView. id keeps the last ID tried, so a null
    // result breaks out with the missing ID in hand.
    missingId: {
      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups have succeeded. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentSddScheduleBinding((ConstraintLayout) rootView, addButton, closeButton,
          recyclerView);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout lacking
    // only the list reports the recyclerView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
