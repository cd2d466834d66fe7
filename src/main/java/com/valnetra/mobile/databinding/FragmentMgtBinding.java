/*
 * Binds the fragment_mgt layout to typed references under a ConstraintLayout root: an autoConnect
 * Switch, three Buttons, an ImageView and five TextViews. The inflate overloads load the layout
 * and pass the root to bind. bind finds the ten required views in a fixed order and throws on the
 * first one absent, so every field of a built binding is non-null. The fields are public and
 * final, assigned once in the private constructor, and the root is reached only through getRoot.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class FragmentMgtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch autoConnect;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button goRoundButton;

  @NonNull
  public final ImageView imageView2;

  /**
   * Matches R.id.onlineDeviesCount as spelled; bind looks up that id, not this field name.
   */
  @NonNull
  public final TextView onlineDeviesCount;

  @NonNull
  public final Button repeatSearchButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final TextView sensor;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView wellId;

  /**
   * Private; bind calls it only after all ten lookups have returned non-null views.
   */
  private FragmentMgtBinding(@NonNull ConstraintLayout rootView, @NonNull Switch autoConnect,
      @NonNull TextView description, @NonNull Button goRoundButton, @NonNull ImageView imageView2,
      @NonNull TextView onlineDeviesCount, @NonNull Button repeatSearchButton,
      @NonNull Button selectButton, @NonNull TextView sensor, @NonNull TextView textView6,
      @NonNull TextView wellId) {
    this.rootView = rootView;
    this.autoConnect = autoConnect;
    this.description = description;
    this.goRoundButton = goRoundButton;
    this.imageView2 = imageView2;
    this.onlineDeviesCount = onlineDeviesCount;
    this.repeatSearchButton = repeatSearchButton;
    this.selectButton = selectButton;
    this.sensor = sensor;
    this.textView6 = textView6;
    this.wellId = wellId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMgtBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent and attaches nothing, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself for bind; the root is attached by hand
    // afterward. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMgtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it naming the missing view. With
      // autoConnect present and description absent, the message names description, and
      // goRoundButton and later views are never looked up.
      id = R.id.autoConnect;
      Switch autoConnect = ViewBindings.findChildViewById(rootView, id);
      if (autoConnect == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goRoundButton;
      Button goRoundButton = ViewBindings.findChildViewById(rootView, id);
      if (goRoundButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.onlineDeviesCount;
      TextView onlineDeviesCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineDeviesCount == null) {
        break missingId;
      }

      id = R.id.repeatSearchButton;
      Button repeatSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatSearchButton == null) {
        break missingId;
      }

      id = R.id.selectButton;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.sensor;
      TextView sensor = ViewBindings.findChildViewById(rootView, id);
      if (sensor == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.wellId;
      TextView wellId = ViewBindings.findChildViewById(rootView, id);
      if (wellId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentMgtBinding((ConstraintLayout) rootView, autoConnect, description,
          goRoundButton, imageView2, onlineDeviesCount, repeatSearchButton, selectButton, sensor,
          textView6, wellId);
    }
    // The id is turned into its resource name so the NullPointerException message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
