/*
 * Wraps the fragment_validated_group_form layout in an object with one final field per view. The
 * layout's root is a ConstraintLayout holding four Guideline views, a CardSliderIndicator and a
 * CardSliderViewPager. Both inflate overloads build the view tree and pass it to bind. bind looks
 * the children up by id in a fixed order and either returns a fully filled instance or throws on
 * the first id it cannot find.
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
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;

public final class FragmentValidatedGroupFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gH90;

  @NonNull
  public final Guideline gH95;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final CardSliderIndicator indicator;

  @NonNull
  public final CardSliderViewPager viewPager;

  private FragmentValidatedGroupFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gH90, @NonNull Guideline gH95, @NonNull Guideline gV5,
      @NonNull Guideline gV95, @NonNull CardSliderIndicator indicator,
      @NonNull CardSliderViewPager viewPager) {
    this.rootView = rootView;
    this.gH90 = gH90;
    this.gH95 = gH95;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not resolved against any container and the
   * view stays detached.
   */
  @NonNull
  public static FragmentValidatedGroupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatedGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_validated_group_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatedGroupFormBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Each break leaves id set to the view that was not found; for example, if the four guidelines
    // exist but indicator does not, id is R.id.indicator when control reaches the error code.
    missingId: {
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

      id = R.id.indicator;
      CardSliderIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CardSliderViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentValidatedGroupFormBinding((ConstraintLayout) rootView, gH90, gH95, gV5,
          gV95, indicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
