/*
 * Gives the my-trips screen typed, non-null references to the ten child views of layout
 * activity_my_trips and to its ConstraintLayout root. Instances come only from the static methods.
 * Both inflate overloads inflate that layout and hand the result to bind, and bind can also be
 * called on a view inflated elsewhere. bind resolves every ID before calling the private
 * constructor, so a returned binding has all fields set. The first absent ID instead ends in a
 * NullPointerException that names it.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class ActivityMyTripsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btMyDccs;

  /**
   * Guideline views are invisible positioning aids of ConstraintLayout, but bind still requires
   * all three, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibInfo;

  @NonNull
  public final ImageView ivCVD;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityMyTripsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btMyDccs,
      @NonNull Guideline gH14, @NonNull Guideline gV5, @NonNull Guideline gV95,
      @NonNull ImageButton ibBack, @NonNull AppCompatImageButton ibInfo, @NonNull ImageView ivCVD,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btMyDccs = btMyDccs;
    this.gH14 = gH14;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.ibInfo = ibInfo;
    this.ivCVD = ivCVD;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot into a window
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach set to true it would return the
    // parent instead of the inflated root that bind needs. The parent is still passed so the root
    // receives layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_my_trips, parent, false);
    // A null parent is allowed only when attachToParent is false, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyTripsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves the
    // first missing ID in id. When several views are absent, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.bt_my_dccs;
      Button btMyDccs = ViewBindings.findChildViewById(rootView, id);
      if (btMyDccs == null) {
        break missingId;
      }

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

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_info;
      AppCompatImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.ivCVD;
      ImageView ivCVD = ViewBindings.findChildViewById(rootView, id);
      if (ivCVD == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // after all lookups have succeeded.
      return new ActivityMyTripsBinding((ConstraintLayout) rootView, btMyDccs, gH14, gV5, gV95,
          ibBack, ibInfo, ivCVD, recyclerView, swipeRefreshLayout, tvTitle);
    }
    // Example: if recycler_view is missing, the seven lookups before it succeed and id holds
    // R.id.recycler_view at the break. The message then becomes "Missing required view with ID: "
    // followed by a name of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
