/*
 * Gives typed references to the four required views of the echo_wellbook_parameters layout, whose
 * root is a ConstraintLayout. The inflate methods end in bind, which checks each id in a fixed
 * order and either builds the binding or throws, naming the first id it could not find.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.valnetra.mobile.R;

public final class EchoWellbookParametersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider18;

  /**
   * Material text input. This binding only exposes it; reading its text and checking it is left to
   * callers.
   */
  @NonNull
  public final TextInputEditText pumpDepth;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView textView11;

  /**
   * Private, so only bind creates instances, after every view has been found; the constructor just
   * stores the arguments.
   */
  private EchoWellbookParametersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider18, @NonNull TextInputEditText pumpDepth, @NonNull Button saveButton,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.divider18 = divider18;
    this.pumpDepth = pumpDepth;
    this.saveButton = saveButton;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EchoWellbookParametersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EchoWellbookParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done on the following lines and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.echo_wellbook_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EchoWellbookParametersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported after the block.
    int id;
    // Same fixed-order pattern as elsewhere: for example, if saveButton is absent, divider18 and
    // pumpDepth are found first and id is left as R.id.saveButton when the break is taken.
    missingId: {
      id = R.id.divider18;
      View divider18 = ViewBindings.findChildViewById(rootView, id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.pumpDepth;
      TextInputEditText pumpDepth = ViewBindings.findChildViewById(rootView, id);
      if (pumpDepth == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The root is cast without any check, so a root that is not a ConstraintLayout raises
      // ClassCastException at this point.
      return new EchoWellbookParametersBinding((ConstraintLayout) rootView, divider18, pumpDepth,
          saveButton, textView11);
    }
    // The numeric id is turned into its full resource name, so the message names the view, such as
    // id/saveButton in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
