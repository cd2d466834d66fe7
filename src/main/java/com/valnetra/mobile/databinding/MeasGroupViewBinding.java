/*
 * Binds the meas_group_view layout: a detail page of a measurement group, the header of its first
 * file above the list of its measurements. bind finds each child by ID and throws at the first
 * absent view.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * The header is held as its own binding rather than a bare view, so its date and link fields are
 * reached through header.
 */
public final class MeasGroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeasurementHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private MeasGroupViewBinding(@NonNull LinearLayout rootView,
      @NonNull MeasurementHeaderBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root to parent only when asked. A null
    // parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.meas_group_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasGroupViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      // Found as a plain View, since MeasurementHeaderBinding.bind accepts any View as its root.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header here means a missing child throws from MeasurementHeaderBinding.bind
      // with that child's ID, before the recyclerView lookup runs.
      MeasurementHeaderBinding binding_header = MeasurementHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when the header, its children and the list were all found. The root must be a
      // LinearLayout or the cast throws.
      return new MeasGroupViewBinding((LinearLayout) rootView, binding_header, recyclerView);
    }
    // Only the header and recyclerView IDs reach this line. Failures inside the header throw
    // before getting here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
