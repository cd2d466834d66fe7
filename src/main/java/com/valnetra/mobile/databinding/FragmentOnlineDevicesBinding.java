/*
 * Binds the fragment_online_devices layout under a ConstraintLayout root. It holds a search field
 * inside a TextInputLayout, a RecyclerView, a Guideline, a divider, an empty-state TextView and
 * three further TextViews. The inflate overloads feed the inflated root into bind, which resolves
 * the nine required ids in a fixed order and throws on the first one missing. Each public field is
 * set once in the private constructor and is never null afterward.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valnetra.mobile.R;

public final class FragmentOnlineDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider22;

  /**
   * Bound as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView emptyStateLayout;

  /**
   * etSearch and searchLayout are found independently by their own ids; neither is reached through
   * the other.
   */
  @NonNull
  public final TextInputEditText etSearch;

  /**
   * A Guideline draws nothing, yet it is looked up like any other view and must be present for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView tvDeviceCount;

  private FragmentOnlineDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider22, @NonNull TextView emptyStateLayout,
      @NonNull TextInputEditText etSearch, @NonNull Guideline guideline2,
      @NonNull RecyclerView recyclerView, @NonNull TextInputLayout searchLayout,
      @NonNull TextView textView18, @NonNull TextView textView98, @NonNull TextView tvDeviceCount) {
    this.rootView = rootView;
    this.divider22 = divider22;
    this.emptyStateLayout = emptyStateLayout;
    this.etSearch = etSearch;
    this.guideline2 = guideline2;
    this.recyclerView = recyclerView;
    this.searchLayout = searchLayout;
    this.textView18 = textView18;
    this.textView98 = textView98;
    this.tvDeviceCount = tvDeviceCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the root instead of the parent, which bind requires. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_online_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineDevicesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is set before each lookup, so the message after a break names the missing view. If
      // etSearch is missing, it names etSearch, and guideline2 and the views after it are never
      // looked up.
      id = R.id.divider22;
      View divider22 = ViewBindings.findChildViewById(rootView, id);
      if (divider22 == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      TextView emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOnlineDevicesBinding((ConstraintLayout) rootView, divider22, emptyStateLayout,
          etSearch, guideline2, recyclerView, searchLayout, textView18, textView98, tvDeviceCount);
    }
    // The message carries the full resource name of the first missing view, and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
