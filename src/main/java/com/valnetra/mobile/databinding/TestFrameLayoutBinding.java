/*
 * Binds the test_frame_layout tree, a LinearLayout root holding a LineChart and a SeekBar, to
 * typed final fields. inflate builds the tree and hands it to bind. bind looks both children up by
 * ID, throws with the resource name of the first one absent, and casts the root.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

public final class TestFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart echogramChart;

  @NonNull
  public final SeekBar firstSeekBar;

  private TestFrameLayoutBinding(@NonNull LinearLayout rootView, @NonNull LineChart echogramChart,
      @NonNull SeekBar firstSeekBar) {
    this.rootView = rootView;
    this.echogramChart = echogramChart;
    this.firstSeekBar = firstSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; when attachToParent is true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.test_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFrameLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // echogram_chart is checked first, so a layout lacking both views reports echogram_chart.
      id = R.id.echogram_chart;
      LineChart echogramChart = ViewBindings.findChildViewById(rootView, id);
      if (echogramChart == null) {
        break missingId;
      }

      id = R.id.firstSeekBar;
      SeekBar firstSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekBar == null) {
        break missingId;
      }

      // Both children were found by now; a root that is not a LinearLayout still fails here with
      // ClassCastException.
      return new TestFrameLayoutBinding((LinearLayout) rootView, echogramChart, firstSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
