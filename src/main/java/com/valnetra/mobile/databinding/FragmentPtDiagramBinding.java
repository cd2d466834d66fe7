/*
 * Binds the fragment_pt_diagram layout: the full-screen pressure and temperature chart. bind finds
 * the chart by ID and throws if it is absent.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.valnetra.mobile.R;

/**
 * Wraps a FrameLayout root with a single required chart view.
 */
public final class FragmentPtDiagramBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LineChart from the MPAndroidChart library. This binding sets no data, axes or styling on it.
   */
  @NonNull
  public final LineChart chart;

  private FragmentPtDiagramBinding(@NonNull FrameLayout rootView, @NonNull LineChart chart) {
    this.rootView = rootView;
    this.chart = chart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPtDiagramBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPtDiagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pt_diagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPtDiagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The chart must be typed LineChart in the layout, or the generic lookup fails with
      // ClassCastException.
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentPtDiagramBinding((FrameLayout) rootView, chart);
    }
    // Reached only when the chart is absent. The message gives the ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
