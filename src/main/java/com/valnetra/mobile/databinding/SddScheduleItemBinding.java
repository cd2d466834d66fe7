/*
 * Gives typed access to the four views of one R.layout.sdd_schedule_item entry. Either inflate
 * overload builds the tree without attaching it and hands the root to bind, which looks the views
 * up in a fixed order and either builds the instance or throws naming the first missing id.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class SddScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view it references together.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView index;

  @NonNull
  public final EditText time;

  private SddScheduleItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group buttons,
      @NonNull ImageButton deleteButton, @NonNull TextView index, @NonNull EditText time) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.deleteButton = deleteButton;
    this.index = index;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SddScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SddScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's own root. Attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sdd_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SddScheduleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if deleteButton is absent, id is R.id.deleteButton at the break, index and time are
    // never looked up, and the exception names that id.
    missingId: {
      id = R.id.buttons;
      Group buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.time;
      EditText time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SddScheduleItemBinding((ConstraintLayout) rootView, buttons, deleteButton, index,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
