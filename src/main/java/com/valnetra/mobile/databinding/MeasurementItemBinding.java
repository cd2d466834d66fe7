/*
 * Binds the measurement_item layout, one row of the round's list, under a LinearLayout root: the
 * type marker, the well, the date and the time. bind finds each view by ID in turn and throws on
 * the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Holds the row's root and four text views, all set once by the private constructor that bind
 * calls.
 */
public final class MeasurementItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView well;

  /**
   * bind has already cast the root to LinearLayout. The text views follow in field-name order.
   */
  private MeasurementItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull
      TextView time, @NonNull TextView type, @NonNull TextView well) {
    this.rootView = rootView;
    this.date = date;
    this.time = time;
    this.type = type;
    this.well = well;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Exposes the root as a LinearLayout, narrowing ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static MeasurementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the row itself. A caller can pass a parent with
    // attachToParent false to get the root's layout parameters from it without attaching.
    View root = inflater.inflate(R.layout.measurement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run date, time, type, well. A null at any step breaks out with id still set to that
    // view's ID.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all four lookups. Any other root type
      // throws ClassCastException.
      return new MeasurementItemBinding((LinearLayout) rootView, date, time, type, well);
    }
    // Several absent views yield a single message, naming the earliest one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
