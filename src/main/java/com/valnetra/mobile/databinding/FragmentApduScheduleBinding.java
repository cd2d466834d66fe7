/*
 * Binds the views of the fragment_apdu_schedule layout to typed fields, so callers reach each
 * child without their own findViewById calls. A caller either inflates the layout through one of
 * the inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind resolves every required child once and fails fast with a NullPointerException that
 * names the first absent ID, so a returned binding never holds a null field. The object keeps no
 * other state: its fields are final and refer to the live views of that one inflated tree.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Instances come only from bind, because the constructor is private; there is one final reference
 * per required child, plus the root.
 */
public final class FragmentApduScheduleBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed ConstraintLayout because bind casts the inflated root to that
   * class, so a layout whose root is another class fails in bind with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveAsButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView totalDuration;

  /**
   * Stores the references as given, with no checks of its own; bind, its only caller, has already
   * rejected every null.
   */
  private FragmentApduScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView name, @NonNull RecyclerView recyclerView,
      @NonNull Button saveAsButton, @NonNull Button saveButton, @NonNull TextView textView14,
      @NonNull TextView textView28, @NonNull TextView textView9, @NonNull TextView totalCount,
      @NonNull TextView totalDuration) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.name = name;
    this.recyclerView = recyclerView;
    this.saveAsButton = saveAsButton;
    this.saveButton = saveButton;
    this.textView14 = textView14;
    this.textView28 = textView28;
    this.textView9 = textView9;
    this.totalCount = totalCount;
    this.totalDuration = totalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApduScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApduScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater.inflate returns the parent instead of the
    // layout root when it attaches, so attaching is done by hand below, and bind still receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_apdu_schedule, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApduScheduleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A break jumps past the return to the throw below, with id still holding the ID of the lookup
    // that just failed. Example: if recycler_view is absent, the first five lookups succeed, id
    // equals R.id.recycler_view at the break, and the error names that resource.
    missingId: {
      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveAsButton;
      Button saveAsButton = ViewBindings.findChildViewById(rootView, id);
      if (saveAsButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.total_duration;
      TextView totalDuration = ViewBindings.findChildViewById(rootView, id);
      if (totalDuration == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast of rootView assumes the layout
      // root is a ConstraintLayout.
      return new FragmentApduScheduleBinding((ConstraintLayout) rootView, addButton, divider1,
          divider2, divider3, name, recyclerView, saveAsButton, saveButton, textView14, textView28,
          textView9, totalCount, totalDuration);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
