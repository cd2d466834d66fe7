/*
 * Binds the fragment_round layout under a ConstraintLayout root: the read-all box, the status and
 * sensor texts, the newest measurement's type, well, date and time, the progress bar and text, the
 * list, the skip and finish buttons, and the groups that show the scanning, reading and progress
 * parts. bind finds each view by ID in turn and throws on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Every field is final and comes from the same root in one bind call. The fields are only
 * references, with no state or listeners added.
 */
public final class FragmentRoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox allReadCheckBox;

  @NonNull
  public final TextView connectInfo;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button finishRoundButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressGroup, readingGroup and scanningGroup are ConstraintLayout Groups. Changing the
   * visibility of one shows or hides all the views it references together.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressInfo;

  @NonNull
  public final Group readingGroup;

  /**
   * Bound without an adapter or layout manager; the caller must set both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group scanningGroup;

  @NonNull
  public final TextView scanningText;

  @NonNull
  public final TextView sensorInfo;

  @NonNull
  public final Button skipButton;

  /**
   * textView72 is required like every other view. Removing it from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView well;

  /**
   * Only bind calls this. Many arguments share the TextView type, so their order must match the
   * fields or values land in the wrong field without a compile error.
   */
  private FragmentRoundBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox
      allReadCheckBox, @NonNull TextView connectInfo, @NonNull TextView date, @NonNull Button
      finishRoundButton, @NonNull ProgressBar progressBar, @NonNull Group progressGroup, @NonNull
      TextView progressInfo, @NonNull Group readingGroup, @NonNull RecyclerView recyclerView,
      @NonNull Group scanningGroup, @NonNull TextView scanningText, @NonNull TextView sensorInfo,
      @NonNull Button skipButton, @NonNull TextView textView72, @NonNull TextView time, @NonNull
      TextView type, @NonNull TextView well) {
    this.rootView = rootView;
    this.allReadCheckBox = allReadCheckBox;
    this.connectInfo = connectInfo;
    this.date = date;
    this.finishRoundButton = finishRoundButton;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressInfo = progressInfo;
    this.readingGroup = readingGroup;
    this.recyclerView = recyclerView;
    this.scanningGroup = scanningGroup;
    this.scanningText = scanningText;
    this.sensorInfo = sensorInfo;
    this.skipButton = skipButton;
    this.textView72 = textView72;
    this.time = time;
    this.type = type;
    this.well = well;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned has no parent, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflation from attaching, so the parent only lends layout
    // parameters. addView attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoundBinding bind(@NonNull View rootView) {
    // id records each ID just before its lookup, so the code after the block can name the view
    // that failed.
    int id;
    missingId: {
      // IDs are looked up in alphabetical order of their names. If both date and well are absent,
      // the message names date, because date is checked earlier.
      id = R.id.allReadCheckBox;
      CheckBox allReadCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allReadCheckBox == null) {
        break missingId;
      }

      id = R.id.connectInfo;
      TextView connectInfo = ViewBindings.findChildViewById(rootView, id);
      if (connectInfo == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.finishRoundButton;
      Button finishRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (finishRoundButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressInfo;
      TextView progressInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressInfo == null) {
        break missingId;
      }

      id = R.id.readingGroup;
      Group readingGroup = ViewBindings.findChildViewById(rootView, id);
      if (readingGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanningGroup;
      Group scanningGroup = ViewBindings.findChildViewById(rootView, id);
      if (scanningGroup == null) {
        break missingId;
      }

      id = R.id.scanningText;
      TextView scanningText = ViewBindings.findChildViewById(rootView, id);
      if (scanningText == null) {
        break missingId;
      }

      id = R.id.sensorInfo;
      TextView sensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (sensorInfo == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // This is the last of seventeen lookups. Only when all succeed is the binding built.
      id = R.id.well;
      TextView well = ViewBindings.findChildViewById(rootView, id);
      if (well == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentRoundBinding((ConstraintLayout) rootView, allReadCheckBox, connectInfo,
          date, finishRoundButton, progressBar, progressGroup, progressInfo, readingGroup,
          recyclerView, scanningGroup, scanningText, sensorInfo, skipButton, textView72, time, type,
          well);
    }
    // Reached only through a break. The NullPointerException message ends with the resource name
    // of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
