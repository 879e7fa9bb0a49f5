/*
 * Holds references to the row_my_trip layout: a CardView root with delete and edit buttons, two
 * images and nine text views. inflate creates the tree and calls bind, which resolves the thirteen
 * children in a fixed order and constructs the holder only after every one is found; otherwise it
 * throws with the first missing id. The binding keeps no other state, and its fields are final, so
 * a new instance is needed whenever a different root view is bound.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class RowMyTripBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final ImageView ivFormType;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvAlias;

  @NonNull
  public final TextView tvArrivalDateInfo;

  @NonNull
  public final TextView tvArriveDate;

  @NonNull
  public final TextView tvFlight;

  @NonNull
  public final TextView tvFlightInfo;

  @NonNull
  public final TextView tvPlatform;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvUserInfo;

  private RowMyTripBinding(@NonNull CardView rootView, @NonNull ImageButton ibDelete,
      @NonNull ImageButton ibEdit, @NonNull ImageView ivFormType, @NonNull ImageView ivQr,
      @NonNull TextView tvAlias, @NonNull TextView tvArrivalDateInfo, @NonNull TextView tvArriveDate,
      @NonNull TextView tvFlight, @NonNull TextView tvFlightInfo, @NonNull TextView tvPlatform,
      @NonNull TextView tvState, @NonNull TextView tvUser, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.ivFormType = ivFormType;
    this.ivQr = ivQr;
    this.tvAlias = tvAlias;
    this.tvArrivalDateInfo = tvArrivalDateInfo;
    this.tvArriveDate = tvArriveDate;
    this.tvFlight = tvFlight;
    this.tvFlightInfo = tvFlightInfo;
    this.tvPlatform = tvPlatform;
    this.tvState = tvState;
    this.tvUser = tvUser;
    this.tvUserInfo = tvUserInfo;
  }

  /**
   * Returns the CardView type rather than View, so callers can use card-specific methods without
   * casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false. The root is returned
    // detached, and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the inflated root instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.row_my_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyTripBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which id failed.
    int id;
    // Breaking out of this block skips the constructor call and falls through to the exception,
    // giving one shared error path for all thirteen lookups.
    missingId: {
      id = R.id.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.iv_form_type;
      ImageView ivFormType = ViewBindings.findChildViewById(rootView, id);
      if (ivFormType == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_alias;
      TextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = R.id.tv_arrival_date_info;
      TextView tvArrivalDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDateInfo == null) {
        break missingId;
      }

      id = R.id.tv_arrive_date;
      TextView tvArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveDate == null) {
        break missingId;
      }

      id = R.id.tv_flight;
      TextView tvFlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlight == null) {
        break missingId;
      }

      id = R.id.tv_flight_info;
      TextView tvFlightInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightInfo == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatform == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The cast is checked only at runtime; a root that is not a CardView throws
      // ClassCastException even though every child was found.
      return new RowMyTripBinding((CardView) rootView, ibDelete, ibEdit, ivFormType, ivQr, tvAlias,
          tvArrivalDateInfo, tvArriveDate, tvFlight, tvFlightInfo, tvPlatform, tvState, tvUser,
          tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException rather than a resource error. For example, an
    // absent tv_flight_info yields a message ending in :id/tv_flight_info, so a layout edited
    // without one of these ids fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
