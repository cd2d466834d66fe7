/*
 * Binds one row of R.layout.apdu_schedule_item: its number, the record count and period fields, the
 * duration text, and the delete, up and down buttons (a group shown while the focusable row has
 * focus). bind looks the views up in a fixed order and throws on the first one absent.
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

/**
 * Only bind creates instances, through the private constructor, so every field below is assigned
 * once and is non-null for as long as the holder lives; a holder stays tied to the one row view it
 * was bound to.
 */
public final class ApduScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Visibility set on this ConstraintLayout Group is applied to the views it references, so the
   * delete, up and down buttons can be shown or hidden with one call instead of three.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView index;

  @NonNull
  public final EditText recN;

  @NonNull
  public final EditText recPeriod;

  @NonNull
  public final ImageButton upButton;

  private ApduScheduleItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group buttons, @NonNull ImageButton deleteButton, @NonNull ImageButton downButton, @NonNull TextView duration, @NonNull TextView index, @NonNull EditText recN, @NonNull EditText recPeriod, @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.deleteButton = deleteButton;
    this.downButton = downButton;
    this.duration = duration;
    this.index = index;
    this.recN = recN;
    this.recPeriod = recPeriod;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApduScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false, so the parent only supplies layout
   * params for the row's root; attaching happens afterwards through addView, which means passing
   * true also requires a non-null parent.
   */
  @NonNull
  public static ApduScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.apdu_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a view is absent the break leaves
   * the labeled block with id still naming that view; the ids are checked in the fixed order below
   * and only the first missing one is reported.
   */
  @NonNull
  public static ApduScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons;
      Group buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.down_button;
      ImageButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.rec_n;
      EditText recN = ViewBindings.findChildViewById(rootView, id);
      if (recN == null) {
        break missingId;
      }

      id = R.id.rec_period;
      EditText recPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recPeriod == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout,
      // such as a child of the row rather than its root.
      return new ApduScheduleItemBinding((ConstraintLayout) rootView, buttons, deleteButton, downButton, duration, index, recN, recPeriod, upButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // e.g. com.valnetra.mobile:id/rec_n when rec_n is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
