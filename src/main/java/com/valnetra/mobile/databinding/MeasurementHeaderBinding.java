/*
 * Binds the views of the measurement_header layout (the date and the links of a measurement shown
 * above its charts) to typed final fields. bind finds each child by ID and throws at the first
 * absent view; inflate builds the tree from R.layout.measurement_header and passes it to bind.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * The root is typed View and bind never casts it, so any view holding the five text views by ID
 * can be bound. This includes the header view found inside another layout, as MeasGroupViewBinding
 * and VtViewBinding do.
 */
public final class MeasurementHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * All five fields are TextViews. bind looks them up in the order datetime, field, pad, shop,
   * well.
   */
  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView field;

  @NonNull
  public final TextView pad;

  @NonNull
  public final TextView shop;

  @NonNull
  public final TextView well;

  private MeasurementHeaderBinding(@NonNull View rootView, @NonNull TextView datetime,
      @NonNull TextView field, @NonNull TextView pad, @NonNull TextView shop,
      @NonNull TextView well) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.field = field;
    this.pad = pad;
    this.shop = shop;
    this.well = well;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind, without narrowing its type.
    return rootView;
  }

  @NonNull
  public static MeasurementHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation, so root is the layout's own top view. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.measurement_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementHeaderBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so that the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.field;
      TextView field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.pad;
      TextView pad = ViewBindings.findChildViewById(rootView, id);
      if (pad == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // No cast is needed here because the root field is a plain View.
      return new MeasurementHeaderBinding(rootView, datetime, field, pad, shop, well);
    }
    // For example, a root missing shop breaks at the fourth lookup and the message carries the
    // shop ID as package:id/shop. An exception thrown here also propagates out of the bind of any
    // binding that contains this header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
