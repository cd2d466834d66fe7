/*
 * Binds the fragment_sdd layout, the SDD dynamograph's main screen: its header (a nested
 * DynSensorHeaderBinding), the last measurement's time, duration and period with their labels, the
 * state line, the progress bar and label in progressGroup, and the action buttons, most of them in
 * the buttons group. bind looks the views up in a fixed order and throws on the first one absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * References stay fixed after bind. The nested header binding and the plain views come from the
 * same root.
 */
public final class FragmentSddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bspsTestButton;

  /**
   * A ConstraintLayout Group named buttons. Setting its visibility changes every view it
   * references, and views it does not reference are unaffected.
   */
  @NonNull
  public final Group buttons;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button disconnectButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationLabel;

  /**
   * A nested binding rather than a View. The header's own children are reached through it.
   */
  @NonNull
  public final DynSensorHeaderBinding header;

  @NonNull
  public final TextView lastMeasDatetime;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Like buttons, this Group controls the visibility of the views it references as one unit.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final Button readAllButton;

  @NonNull
  public final Button readButton;

  @NonNull
  public final Button readValveTestButton;

  @NonNull
  public final Button recordButton;

  @NonNull
  public final TextView state;

  @NonNull
  public final Button valveTestButton;

  /**
   * Only bind calls this. Several arguments share the Button or TextView type, so a reordering
   * compiles but would assign views to the wrong fields.
   */
  private FragmentSddBinding(@NonNull ConstraintLayout rootView, @NonNull Button bspsTestButton,
      @NonNull Group buttons, @NonNull Button clearButton, @NonNull Button disconnectButton,
      @NonNull TextView duration, @NonNull TextView durationLabel,
      @NonNull DynSensorHeaderBinding header, @NonNull TextView lastMeasDatetime,
      @NonNull TextView period, @NonNull TextView periodLabel, @NonNull ProgressBar progressBar,
      @NonNull Group progressGroup, @NonNull TextView progressLabel, @NonNull Button readAllButton,
      @NonNull Button readButton, @NonNull Button readValveTestButton, @NonNull Button recordButton,
      @NonNull TextView state, @NonNull Button valveTestButton) {
    this.rootView = rootView;
    this.bspsTestButton = bspsTestButton;
    this.buttons = buttons;
    this.clearButton = clearButton;
    this.disconnectButton = disconnectButton;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.header = header;
    this.lastMeasDatetime = lastMeasDatetime;
    this.period = period;
    this.periodLabel = periodLabel;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.progressLabel = progressLabel;
    this.readAllButton = readAllButton;
    this.readButton = readButton;
    this.readValveTestButton = readValveTestButton;
    this.recordButton = recordButton;
    this.state = state;
    this.valveTestButton = valveTestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSddBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root is left without a parent, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so the parent only contributes layout parameters. The explicit
    // addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sdd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSddBinding bind(@NonNull View rootView) {
    // id carries the ID of the lookup in progress, so after a break the message reports the first
    // view that was absent.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the ID names. If clearButton and state are both
      // missing, clearButton is reported.
      id = R.id.bspsTestButton;
      Button bspsTestButton = ViewBindings.findChildViewById(rootView, id);
      if (bspsTestButton == null) {
        break missingId;
      }

      id = R.id.buttons;
      Group buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      // Here the local header is the raw included View. The field named header later receives the
      // nested binding built from it.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header view was found. An exception from the nested bind propagates
      // out and skips the remaining lookups.
      DynSensorHeaderBinding binding_header = DynSensorHeaderBinding.bind(header);

      id = R.id.lastMeasDatetime;
      TextView lastMeasDatetime = ViewBindings.findChildViewById(rootView, id);
      if (lastMeasDatetime == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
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

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.readAllButton;
      Button readAllButton = ViewBindings.findChildViewById(rootView, id);
      if (readAllButton == null) {
        break missingId;
      }

      id = R.id.readButton;
      Button readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.readValveTestButton;
      Button readValveTestButton = ViewBindings.findChildViewById(rootView, id);
      if (readValveTestButton == null) {
        break missingId;
      }

      id = R.id.recordButton;
      Button recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // This is the last of nineteen lookups. Passing it means every view, including the header,
      // is present.
      id = R.id.valveTestButton;
      Button valveTestButton = ViewBindings.findChildViewById(rootView, id);
      if (valveTestButton == null) {
        break missingId;
      }

      // binding_header, not the raw header view, goes into the header field. The cast requires the
      // root to be a ConstraintLayout.
      return new FragmentSddBinding((ConstraintLayout) rootView, bspsTestButton, buttons,
          clearButton, disconnectButton, duration, durationLabel, binding_header, lastMeasDatetime,
          period, periodLabel, progressBar, progressGroup, progressLabel, readAllButton, readButton,
          readValveTestButton, recordButton, state, valveTestButton);
    }
    // Reached only by a break. The message names the resource held in id when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
