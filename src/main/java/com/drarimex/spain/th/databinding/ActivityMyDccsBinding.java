/*
 * Binds the activity_my_dccs layout: a ConstraintLayout root holding guidelines, two image
 * buttons, a title, a SwipeRefreshLayout and a RecyclerView. inflate builds the tree, and bind
 * resolves each child by id in a fixed order, throwing a NullPointerException that names the first
 * id it cannot find. On success the private constructor stores each view in a final public field
 * for callers to use.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class ActivityMyDccsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibAdd;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Bound as a plain RecyclerView; no adapter or layout manager is set here, so callers must
   * attach them before any items can appear.
   */
  @NonNull
  public final RecyclerView rvMyDccs;

  /**
   * Found by id under the root like the other children, independently of where the RecyclerView
   * sits relative to it in the layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyDccsBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gH14,
      @NonNull Guideline gV5, @NonNull Guideline gV95, @NonNull ImageButton ibAdd,
      @NonNull ImageButton ibBack, @NonNull RecyclerView rvMyDccs,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gH14 = gH14;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.ibAdd = ibAdd;
    this.ibBack = ibBack;
    this.rvMyDccs = rvMyDccs;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDccsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root; only when attachToParent is true is the root added
   * to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityMyDccsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_dccs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDccsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eight lookups run in field order. For example, if rv_my_dccs is absent, gH14 through ib_back
    // have already been found, the block exits with id set to R.id.rv_my_dccs, and that name
    // appears in the message.
    missingId: {
      id = R.id.gH14;
      Guideline gH14 = ViewBindings.findChildViewById(rootView, id);
      if (gH14 == null) {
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

      id = R.id.ib_add;
      ImageButton ibAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_my_dccs;
      RecyclerView rvMyDccs = ViewBindings.findChildViewById(rootView, id);
      if (rvMyDccs == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the caller passed the inflated layout's root, a ConstraintLayout;
      // any other view type throws ClassCastException here.
      return new ActivityMyDccsBinding((ConstraintLayout) rootView, gH14, gV5, gV95, ibAdd, ibBack,
          rvMyDccs, swipeRefreshLayout, tvTitle);
    }
    // id still holds the last lookup tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
