/*
 * Binds the echo_extra_parameters layout: the buffer pressure and stay time fields of the extra
 * parameters dialog, the group of the stay time row and the save button. bind finds each child by
 * ID and throws at the first absent view.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Keeps one final reference for each required view, all found under the same root by one bind
 * call, so a binding never mixes views from two inflations.
 */
public final class EchoExtraParametersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText bufferPressure;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText stayTime;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references, so callers
   * toggle this one view instead of each view in the row.
   */
  @NonNull
  public final Group stayTimeGroup;

  /**
   * Instances come only from bind, which has already rejected any null view before calling this.
   */
  private EchoExtraParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText bufferPressure, @NonNull Button saveButton, @NonNull EditText stayTime,
      @NonNull Group stayTimeGroup) {
    this.rootView = rootView;
    this.bufferPressure = bufferPressure;
    this.saveButton = saveButton;
    this.stayTime = stayTime;
    this.stayTimeGroup = stayTimeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoExtraParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays unattached, and the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoExtraParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // addView below does the attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.echo_extra_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoExtraParametersBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the missing view. If saveButton and
    // stayTime are both absent, the message names saveButton because its lookup comes first.
    int id;
    missingId: {
      id = R.id.bufferPressure;
      EditText bufferPressure = ViewBindings.findChildViewById(rootView, id);
      if (bufferPressure == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stayTime;
      EditText stayTime = ViewBindings.findChildViewById(rootView, id);
      if (stayTime == null) {
        break missingId;
      }

      id = R.id.stayTimeGroup;
      Group stayTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (stayTimeGroup == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EchoExtraParametersBinding((ConstraintLayout) rootView, bufferPressure, saveButton,
          stayTime, stayTimeGroup);
    }
    // Reached only through a break. The message carries the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
