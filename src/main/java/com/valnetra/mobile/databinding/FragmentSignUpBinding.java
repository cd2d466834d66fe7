/*
 * Binds the fragment_sign_up layout: the application id shown for the user to pass on, the
 * activation code field, the send and reset buttons and the status line. bind looks the views up
 * in a fixed order and throws on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field it sets
 * holds a view found by ID.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout IDs in camel case, for example activation_code becomes
   * activationCode. bind looks the views up in the alphabetical order of these names.
   */
  @NonNull
  public final EditText activationCode;

  /**
   * A read-only field, so the user can select and copy the id.
   */
  @NonNull
  public final EditText applicationId;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button sendRequestButton;

  @NonNull
  public final TextView status;

  /**
   * Parameter order matches the fields: activation code, application id, reset, send request,
   * status.
   */
  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText activationCode, @NonNull EditText applicationId,
      @NonNull Button resetButton, @NonNull Button sendRequestButton, @NonNull TextView status) {
    this.rootView = rootView;
    this.activationCode = activationCode;
    this.applicationId = applicationId;
    this.resetButton = resetButton;
    this.sendRequestButton = sendRequestButton;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root and not the
    // parent. The parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break, where it names the absent view.
    int id;
    missingId: {
      id = R.id.activation_code;
      EditText activationCode = ViewBindings.findChildViewById(rootView, id);
      if (activationCode == null) {
        break missingId;
      }

      id = R.id.application_id;
      EditText applicationId = ViewBindings.findChildViewById(rootView, id);
      if (applicationId == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.send_request_button;
      Button sendRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (sendRequestButton == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root other than a ConstraintLayout fails the
      // cast with ClassCastException.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, activationCode, applicationId,
          resetButton, sendRequestButton, status);
    }
    // If several views are absent, only the first in the order activation_code, application_id,
    // reset_button, send_request_button, status is reported, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
