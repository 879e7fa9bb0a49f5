/*
 * Wraps the fragment_validated_single_form layout, a ConstraintLayout with four Guideline views
 * and an included card, in an object with one final field per element. Inflating passes the root
 * to bind, which checks each id in turn and throws naming the first absent one. The card is not
 * kept as a raw view but as its own CardFormValidatedBinding, so its inner views are reached
 * through cardTrip.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentValidatedSingleFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardFormValidatedBinding cardTrip;

  @NonNull
  public final Guideline gH90;

  @NonNull
  public final Guideline gH95;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  private FragmentValidatedSingleFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardFormValidatedBinding cardTrip, @NonNull Guideline gH90, @NonNull Guideline gH95,
      @NonNull Guideline gV5, @NonNull Guideline gV95) {
    this.rootView = rootView;
    this.cardTrip = cardTrip;
    this.gH90 = gH90;
    this.gH95 = gH95;
    this.gV5 = gV5;
    this.gV95 = gV95;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidatedSingleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatedSingleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_validated_single_form, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatedSingleFormBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.card_trip;
      // Only the presence of the card's root is checked here; its children are left to
      // CardFormValidatedBinding.bind on the next step.
      View cardTrip = ViewBindings.findChildViewById(rootView, id);
      if (cardTrip == null) {
        break missingId;
      }
      // The nested binding is built before the guidelines are looked up, so it is created even
      // when a later id turns out to be missing and the method throws.
      CardFormValidatedBinding binding_cardTrip = CardFormValidatedBinding.bind(cardTrip);

      id = R.id.gH90;
      Guideline gH90 = ViewBindings.findChildViewById(rootView, id);
      if (gH90 == null) {
        break missingId;
      }

      id = R.id.gH95;
      Guideline gH95 = ViewBindings.findChildViewById(rootView, id);
      if (gH95 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      return new FragmentValidatedSingleFormBinding((ConstraintLayout) rootView, binding_cardTrip,
          gH90, gH95, gV5, gV95);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
