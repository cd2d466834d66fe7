/*
 * Binds the views of the sensor_options_header layout to typed final fields, so callers reach the
 * four EditText inputs, the sync button, the time views and the labels without their own ID
 * lookups. inflate builds the tree from R.layout.sensor_options_header and passes it to bind. bind
 * finds each child by ID, casts the root to ConstraintLayout and throws at the first absent view.
 * Every field is set once by the private constructor and never changes, so one instance stays tied
 * to one view tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Instances come only through bind, since the constructor is private, so no field of an existing
 * instance is ever null.
 */
public final class SensorOptionsHeaderBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and exposed through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that places itself against the views it references; it is bound and
   * exposed like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText oilField;

  @NonNull
  public final EditText pad;

  @NonNull
  public final EditText shop;

  @NonNull
  public final Button syncTimeButton;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references, so one call shows or hides them together.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText well;

  private SensorOptionsHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull EditText oilField, @NonNull EditText pad, @NonNull EditText shop,
      @NonNull Button syncTimeButton, @NonNull TextView textView60, @NonNull TextView textView61,
      @NonNull TextView textView62, @NonNull TextView textView63, @NonNull Group timeGroup,
      @NonNull TextView timeLabel, @NonNull TextView timeValue, @NonNull TextView title,
      @NonNull EditText well) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.oilField = oilField;
    this.pad = pad;
    this.shop = shop;
    this.syncTimeButton = syncTimeButton;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.timeGroup = timeGroup;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
    this.title = title;
    this.well = well;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static SensorOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build layout params suited to that container
    // without attaching. The attach is then done by hand, so the view is added before bind checks
    // its children.
    View root = inflater.inflate(R.layout.sensor_options_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these IDs, not only one from inflate; the root
   * itself must be a ConstraintLayout.
   */
  @NonNull
  public static SensorOptionsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the ID just tried.
    missingId: {
      // Lookups run in field-name order, so if pad and well are both absent, only pad is reported.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.oil_field;
      EditText oilField = ViewBindings.findChildViewById(rootView, id);
      if (oilField == null) {
        break missingId;
      }

      id = R.id.pad;
      EditText pad = ViewBindings.findChildViewById(rootView, id);
      if (pad == null) {
        break missingId;
      }

      id = R.id.shop;
      EditText shop = ViewBindings.findChildViewById(rootView, id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.syncTimeButton;
      Button syncTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (syncTimeButton == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.timeGroup;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.well;
      EditText well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root of another class throws
      // ClassCastException here rather than the missing-view message.
      return new SensorOptionsHeaderBinding((ConstraintLayout) rootView, barrier, oilField, pad,
          shop, syncTimeButton, textView60, textView61, textView62, textView63, timeGroup,
          timeLabel, timeValue, title, well);
    }
    // getResourceName turns the int into its package:type/name form, e.g. com.valnetra.mobile:id/well,
    // so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
