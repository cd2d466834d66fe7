/*
 * Binds the card_measurement layout: one measurement card of the list (type marker, well, date,
 * time, two values, the sending icon and the selection check mark). bind finds each child by ID and
 * throws at the first absent view.
 */
package com.valnetra.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valnetra.mobile.R;

/**
 * Holds only view references for one inflated card, set once by the private constructor from bind;
 * it keeps no other state and sets no listeners.
 */
public final class CardMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checked;

  @NonNull
  public final TextView itemDateLabel;

  @NonNull
  public final TextView itemFirstValueLabel;

  @NonNull
  public final ImageView itemMail;

  @NonNull
  public final TextView itemSecondValueLabel;

  @NonNull
  public final TextView itemTimeLabel;

  @NonNull
  public final TextView itemTypeLabel;

  @NonNull
  public final TextView itemWellLabel;

  private CardMeasurementBinding(@NonNull LinearLayout rootView, @NonNull ImageView checked,
      @NonNull TextView itemDateLabel, @NonNull TextView itemFirstValueLabel,
      @NonNull ImageView itemMail, @NonNull TextView itemSecondValueLabel,
      @NonNull TextView itemTimeLabel, @NonNull TextView itemTypeLabel,
      @NonNull TextView itemWellLabel) {
    this.rootView = rootView;
    this.checked = checked;
    this.itemDateLabel = itemDateLabel;
    this.itemFirstValueLabel = itemFirstValueLabel;
    this.itemMail = itemMail;
    this.itemSecondValueLabel = itemSecondValueLabel;
    this.itemTimeLabel = itemTimeLabel;
    this.itemTypeLabel = itemTypeLabel;
    this.itemWellLabel = itemWellLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only provides layout params for inflation; with attachToParent true
   * the card is added by addView afterwards, so that case needs a non-null parent.
   */
  @NonNull
  public static CardMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are looked up in a fixed order that is not the on-screen order of the card: if both
   * itemMail and itemWellLabel were absent, the message would name itemMail, since it is searched
   * first.
   */
  @NonNull
  public static CardMeasurementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checked;
      // findChildViewById returns its result through an unchecked generic cast, so if the layout's
      // view with this id is not an ImageView, the failure is a ClassCastException at this
      // assignment, not a null.
      ImageView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.itemDateLabel;
      TextView itemDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemDateLabel == null) {
        break missingId;
      }

      id = R.id.itemFirstValueLabel;
      TextView itemFirstValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemFirstValueLabel == null) {
        break missingId;
      }

      id = R.id.itemMail;
      ImageView itemMail = ViewBindings.findChildViewById(rootView, id);
      if (itemMail == null) {
        break missingId;
      }

      id = R.id.itemSecondValueLabel;
      TextView itemSecondValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemSecondValueLabel == null) {
        break missingId;
      }

      id = R.id.itemTimeLabel;
      TextView itemTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeLabel == null) {
        break missingId;
      }

      id = R.id.itemTypeLabel;
      TextView itemTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeLabel == null) {
        break missingId;
      }

      id = R.id.itemWellLabel;
      TextView itemWellLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemWellLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new CardMeasurementBinding((LinearLayout) rootView, checked, itemDateLabel,
          itemFirstValueLabel, itemMail, itemSecondValueLabel, itemTimeLabel, itemTypeLabel,
          itemWellLabel);
    }
    // The message carries the full resource name of the first missing id, e.g.
    // com.valnetra.mobile:id/itemMail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
