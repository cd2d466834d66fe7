/*
 * Binds the fragment_pdu_calibration layout: the title naming the sensor. bind throws if it is
 * absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Holds a ScrollView root and one required child. Other views in the layout get no reference here.
 */
public final class FragmentPduCalibrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking title for null.
   */
  private FragmentPduCalibrationBinding(@NonNull ScrollView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPduCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPduCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pdu_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPduCalibrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException.
      return new FragmentPduCalibrationBinding((ScrollView) rootView, title);
    }
    // Reached only when title was not found. The message gives that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
