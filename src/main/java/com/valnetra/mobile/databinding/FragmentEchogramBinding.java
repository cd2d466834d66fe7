/*
 * Binds the fragment_echogram layout to typed references: a LineChart and four plain views under a
 * ConstraintLayout root. The inflate overloads always end in bind, and bind can also be called on
 * a view tree the caller already holds. bind looks up every required id and throws on the first
 * one that is absent, so a built binding never holds a null reference.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

public final class FragmentEchogramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View answer;

  @NonNull
  public final View answerMarker;

  @NonNull
  public final LineChart echogramChart;

  @NonNull
  public final View first;

  @NonNull
  public final View firstMarker;

  /**
   * Private, so bind is the only way to build an instance; each reference is set once here and
   * never changes.
   */
  private FragmentEchogramBinding(@NonNull ConstraintLayout rootView, @NonNull View answer,
      @NonNull View answerMarker, @NonNull LineChart echogramChart, @NonNull View first,
      @NonNull View firstMarker) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerMarker = answerMarker;
    this.echogramChart = echogramChart;
    this.first = first;
    this.firstMarker = firstMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEchogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEchogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the root rather than the parent, which is what bind
    // needs; attaching is done by hand below. When attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_echogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEchogramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is stored before each lookup, so after any break it names the view that was not
      // found. With answer present and answerMarker absent, the message names answerMarker, and no
      // later view is looked up.
      id = R.id.answer;
      View answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answerMarker;
      View answerMarker = ViewBindings.findChildViewById(rootView, id);
      if (answerMarker == null) {
        break missingId;
      }

      id = R.id.echogram_chart;
      LineChart echogramChart = ViewBindings.findChildViewById(rootView, id);
      if (echogramChart == null) {
        break missingId;
      }

      id = R.id.first;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.firstMarker;
      View firstMarker = ViewBindings.findChildViewById(rootView, id);
      if (firstMarker == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentEchogramBinding((ConstraintLayout) rootView, answer, answerMarker,
          echogramChart, first, firstMarker);
    }
    // The numeric id becomes its resource name, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
