/*
 * Binds the multi-step form screen, whose scrolling root holds a title, a next button, a back and
 * an info button, six step buttons, four guidelines, a FrameLayout and a LinearLayout. Callers
 * inflate the layout or hand bind an existing tree. bind resolves each child in a fixed order and
 * either returns a holder with every field set or throws naming the first id it could not find.
 * Because the fields are final and non-null, code using the holder needs no null checks on these
 * views.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

/**
 * Holds the views of one inflated tree; inflating the layout again needs a new holder, since these
 * final fields keep pointing at the old views.
 */
public final class ActivityFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibInfo;

  @NonNull
  public final AppCompatImageButton ibStepFive;

  @NonNull
  public final AppCompatImageButton ibStepFour;

  @NonNull
  public final AppCompatImageButton ibStepOne;

  @NonNull
  public final AppCompatImageButton ibStepSix;

  @NonNull
  public final AppCompatImageButton ibStepThree;

  @NonNull
  public final AppCompatImageButton ibStepTwo;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView: the root NestedScrollView is exposed under this name as well as
   * through getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  private ActivityFormBinding(@NonNull NestedScrollView rootView, @NonNull Button btNext,
      @NonNull FrameLayout frameLayout, @NonNull Guideline gV14, @NonNull Guideline gV5,
      @NonNull Guideline gV86, @NonNull Guideline gV95, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageButton ibInfo, @NonNull AppCompatImageButton ibStepFive,
      @NonNull AppCompatImageButton ibStepFour, @NonNull AppCompatImageButton ibStepOne,
      @NonNull AppCompatImageButton ibStepSix, @NonNull AppCompatImageButton ibStepThree,
      @NonNull AppCompatImageButton ibStepTwo, @NonNull LinearLayout linearLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.frameLayout = frameLayout;
    this.gV14 = gV14;
    this.gV5 = gV5;
    this.gV86 = gV86;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.ibInfo = ibInfo;
    this.ibStepFive = ibStepFive;
    this.ibStepFour = ibStepFour;
    this.ibStepOne = ibStepOne;
    this.ibStepSix = ibStepSix;
    this.ibStepThree = ibStepThree;
    this.ibStepTwo = ibStepTwo;
    this.linearLayout = linearLayout;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater size the root from the parent's layout
    // params, while the returned view stays the inflated root that bind expects. When
    // attachToParent is true the caller must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    // Lookups run in the order below; id is updated before each one, so whichever check breaks out
    // leaves id naming the view that failed.
    missingId: {
      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gV14;
      Guideline gV14 = ViewBindings.findChildViewById(rootView, id);
      if (gV14 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV86;
      Guideline gV86 = ViewBindings.findChildViewById(rootView, id);
      if (gV86 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      // The generic lookup's result is cast to the declared AppCompatImageButton at this
      // assignment, so a view of another type under this id fails with a ClassCastException.
      id = R.id.ibBack;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibInfo;
      AppCompatImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.ibStepFive;
      AppCompatImageButton ibStepFive = ViewBindings.findChildViewById(rootView, id);
      if (ibStepFive == null) {
        break missingId;
      }

      id = R.id.ibStepFour;
      AppCompatImageButton ibStepFour = ViewBindings.findChildViewById(rootView, id);
      if (ibStepFour == null) {
        break missingId;
      }

      id = R.id.ibStepOne;
      AppCompatImageButton ibStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ibStepOne == null) {
        break missingId;
      }

      id = R.id.ibStepSix;
      AppCompatImageButton ibStepSix = ViewBindings.findChildViewById(rootView, id);
      if (ibStepSix == null) {
        break missingId;
      }

      id = R.id.ibStepThree;
      AppCompatImageButton ibStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ibStepThree == null) {
        break missingId;
      }

      id = R.id.ibStepTwo;
      AppCompatImageButton ibStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ibStepTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The scroll view is the root itself, so there is no lookup and id is not changed; this step
      // never takes the missing-id path.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // tvTitle is checked after the root cast, so a missing title reports R.id.tvTitle rather
      // than the preceding linearLayout id.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which lists the step buttons
      // alphabetically by name rather than by step number; keep both in step when a view is added
      // or removed.
      return new ActivityFormBinding((NestedScrollView) rootView, btNext, frameLayout, gV14, gV5,
          gV86, gV95, ibBack, ibInfo, ibStepFive, ibStepFour, ibStepOne, ibStepSix, ibStepThree,
          ibStepTwo, linearLayout, scrollView, tvTitle);
    }
    // getResourceName turns the numeric id into its package-qualified type/name form, such as an
    // id/ibInfo entry for a missing info button, so the failure is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
