/*
 * Wraps a view tree rooted at a NestedScrollView and exposes each required child view as a final
 * field. Callers either go through inflate, which creates the tree and hands its root to bind, or
 * call bind directly on a tree they already have. bind looks up the children in a fixed order. It
 * then either builds the instance through the private constructor or throws naming the first id it
 * could not find, so a constructed binding never holds a null view.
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
 * Instances come only from bind, so every field below refers to a view found in the same tree as
 * getRoot.
 */
public final class ActivitySimpleFormBinding implements ViewBinding {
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
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child with an id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvTitle;

  private ActivitySimpleFormBinding(@NonNull NestedScrollView rootView, @NonNull Button btNext,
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

  /**
   * Delegates with no parent and no attachment, so the returned root is detached and gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivitySimpleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static ActivitySimpleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for the root's layout params
    // without adding the root, so the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.activity_simple_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * The root must be a NestedScrollView, or the cast for scrollView throws ClassCastException once
   * the lookups before it have succeeded.
   */
  @NonNull
  public static ActivitySimpleFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from this labeled block skips the constructor call and falls to the throw with id
    // still holding the failing id; for example, if bt_next is found but frameLayout is not, id is
    // R.id.frameLayout when the block exits.
    missingId: {
      id = R.id.bt_next;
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

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_info;
      AppCompatImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.ib_step_five;
      AppCompatImageButton ibStepFive = ViewBindings.findChildViewById(rootView, id);
      if (ibStepFive == null) {
        break missingId;
      }

      id = R.id.ib_step_four;
      AppCompatImageButton ibStepFour = ViewBindings.findChildViewById(rootView, id);
      if (ibStepFour == null) {
        break missingId;
      }

      id = R.id.ib_step_one;
      AppCompatImageButton ibStepOne = ViewBindings.findChildViewById(rootView, id);
      if (ibStepOne == null) {
        break missingId;
      }

      id = R.id.ib_step_six;
      AppCompatImageButton ibStepSix = ViewBindings.findChildViewById(rootView, id);
      if (ibStepSix == null) {
        break missingId;
      }

      id = R.id.ib_step_three;
      AppCompatImageButton ibStepThree = ViewBindings.findChildViewById(rootView, id);
      if (ibStepThree == null) {
        break missingId;
      }

      id = R.id.ib_step_two;
      AppCompatImageButton ibStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (ibStepTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No id is checked for scrollView, so it can never be the view named in the missing-view
      // exception.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, which is what lets all fields be
      // marked @NonNull.
      return new ActivitySimpleFormBinding((NestedScrollView) rootView, btNext, frameLayout, gV14,
          gV5, gV86, gV95, ibBack, ibInfo, ibStepFive, ibStepFour, ibStepOne, ibStepSix,
          ibStepThree, ibStepTwo, linearLayout, scrollView, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
