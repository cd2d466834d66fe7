/*
 * Binds the delete button and two text views of R.layout.select_schedule_item, whose root is a
 * CardView rather than a ConstraintLayout. inflate builds the tree without attaching it, and bind
 * looks each id up in turn. It builds the instance only when all three are found, and otherwise
 * throws with the first missing id's name.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class SelectScheduleItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private SelectScheduleItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton deleteButton, @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the card itself;
    // the parent only supplies layout parameters until addView runs.
    View root = inflater.inflate(R.layout.select_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectScheduleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Cast to CardView, so bind fails with ClassCastException for a root of any other type.
      return new SelectScheduleItemBinding((CardView) rootView, deleteButton, description, name);
    }
    // id still holds the value set before the failing lookup, for example R.id.description when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
