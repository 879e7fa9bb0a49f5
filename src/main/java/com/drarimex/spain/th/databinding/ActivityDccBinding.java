/*
 * Binds the DCC screen layout: a ConstraintLayout root holding a back button, four guidelines and
 * an included card whose views get their own CardDccBinding. inflate creates the view tree, and
 * bind resolves each child in a fixed order, stopping at the first absent one. The fields are
 * final, so a holder is either fully populated or never constructed.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class ActivityDccBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardDccBinding cardDcc;

  @NonNull
  public final Guideline gH03;

  @NonNull
  public final Guideline gH13;

  @NonNull
  public final Guideline gV05;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  private ActivityDccBinding(@NonNull ConstraintLayout rootView, @NonNull CardDccBinding cardDcc,
      @NonNull Guideline gH03, @NonNull Guideline gH13, @NonNull Guideline gV05,
      @NonNull Guideline gV95, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.cardDcc = cardDcc;
    this.gH03 = gH03;
    this.gH13 = gH13;
    this.gV05 = gV05;
    this.gV95 = gV95;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView rather than by the inflater, so the
    // inflated root, not the parent, reaches bind; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_dcc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDccBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_dcc;
      View cardDcc = ViewBindings.findChildViewById(rootView, id);
      if (cardDcc == null) {
        break missingId;
      }
      // The included card is wrapped by its own binding before the remaining lookups, so cardDcc
      // exposes the card's typed views rather than a plain View.
      CardDccBinding binding_cardDcc = CardDccBinding.bind(cardDcc);

      id = R.id.gH03;
      Guideline gH03 = ViewBindings.findChildViewById(rootView, id);
      if (gH03 == null) {
        break missingId;
      }

      id = R.id.gH13;
      Guideline gH13 = ViewBindings.findChildViewById(rootView, id);
      if (gH13 == null) {
        break missingId;
      }

      id = R.id.gV05;
      Guideline gV05 = ViewBindings.findChildViewById(rootView, id);
      if (gV05 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActivityDccBinding((ConstraintLayout) rootView, binding_cardDcc, gH03, gH13, gV05,
          gV95, ibBack);
    }
    // Reached only through break, with id set to the last lookup tried; for example, if gH13 is
    // absent, id is R.id.gH13 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
