/*
 * Wraps the menu_footer layout in a holder that exposes its three buttons and five text views as
 * typed, non-null fields, so callers skip repeated id lookups. Both inflate overloads hand the new
 * view tree to bind, the one place views are looked up; bind can also be called directly on a tree
 * inflated elsewhere. bind either returns a fully populated instance or throws, so once an object
 * exists none of its fields is null. The constructor is private and the fields are final, so each
 * binding stays tied to the view tree it was built from.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

public final class MenuFooterBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activationScreenButton;

  @NonNull
  public final TextView appId;

  @NonNull
  public final Button checkForUpdateButton;

  @NonNull
  public final TextView manufacturer;

  @NonNull
  public final TextView serialNumber;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView version;

  /**
   * Private so that bind is the only way to build an instance, and only after every view has
   * passed its null check.
   */
  private MenuFooterBinding(@NonNull LinearLayout rootView,
      @NonNull Button activationScreenButton, @NonNull TextView appId,
      @NonNull Button checkForUpdateButton, @NonNull TextView manufacturer,
      @NonNull TextView serialNumber, @NonNull Button updateButton,
      @NonNull TextView updateInfo, @NonNull TextView version) {
    this.rootView = rootView;
    this.activationScreenButton = activationScreenButton;
    this.appId = appId;
    this.checkForUpdateButton = checkForUpdateButton;
    this.manufacturer = manufacturer;
    this.serialNumber = serialNumber;
    this.updateButton = updateButton;
    this.updateInfo = updateInfo;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root comes back detached, and the inflater has no parent from which
    // to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent,
    // not the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.menu_footer, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so with appId and version both
      // absent the message names appId only.
      id = R.id.activationScreenButton;
      Button activationScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (activationScreenButton == null) {
        break missingId;
      }

      id = R.id.appId;
      TextView appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.checkForUpdateButton;
      Button checkForUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdateButton == null) {
        break missingId;
      }

      id = R.id.manufacturer;
      TextView manufacturer = ViewBindings.findChildViewById(rootView, id);
      if (manufacturer == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateInfo;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all eight lookups; a root of another type fails here
      // with ClassCastException rather than the missing-view message.
      return new MenuFooterBinding((LinearLayout) rootView, activationScreenButton, appId,
          checkForUpdateButton, manufacturer, serialNumber, updateButton, updateInfo, version);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message shows
    // the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
