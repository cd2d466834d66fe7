/*
 * Binds the dyn_sensor_header layout, the SDD screen's header: the sensor's title, its well, the
 * idle or measuring mode (mode, or mode2 naming the regular recording), the sensor's clock and a
 * subtitle with its voltage and temperature. bind looks the views up in a fixed order and throws
 * on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Instances come only from bind, which either finds all six text views or throws, so every public
 * field is non-null once an instance exists.
 */
public final class DynSensorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView mode;

  /**
   * Both mode and mode2 are required by bind, whichever of the two the screen shows at a given
   * time.
   */
  @NonNull
  public final TextView mode2;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView well;

  private DynSensorHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView datetime,
      @NonNull TextView mode, @NonNull TextView mode2, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TextView well) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.mode = mode;
    this.mode2 = mode2;
    this.subtitle = subtitle;
    this.title = title;
    this.well = well;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynSensorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the header is attached by addView
   * afterwards when attachToParent is true, so a null parent is allowed only when it is false.
   */
  @NonNull
  public static DynSensorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dyn_sensor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order (datetime, mode, mode2, subtitle, title, well); id always
   * holds the id being searched, so after a break it names the first view that was absent.
   */
  @NonNull
  public static DynSensorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.mode2;
      TextView mode2 = ViewBindings.findChildViewById(rootView, id);
      if (mode2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DynSensorHeaderBinding((ConstraintLayout) rootView, datetime, mode, mode2,
          subtitle, title, well);
    }
    // The exception message gives the full resource name of that missing id, e.g.
    // com.valnetra.mobile:id/mode2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
