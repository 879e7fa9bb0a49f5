/*
 * Gives typed access to the nine child views of the card_form_validated layout. inflate creates
 * the card detached, attaches it only on request and then passes the root to bind, which finds
 * each view by id in turn. A missing view ends the search with a NullPointerException that names
 * it, so a binding always holds every view and a CardView root.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

/**
 * Binding for card_form_validated: a trip's QR card, included by fragment_validated_single_form and used as a slider page.
 */
public final class CardFormValidatedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llQr;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlightNumber;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQrCodeType;

  @NonNull
  public final TextView tvSeat;

  /**
   * Private: bind is the only path that builds a binding, once every lookup has succeeded.
   */
  private CardFormValidatedBinding(@NonNull CardView rootView, @NonNull ImageView ivQrCode, @NonNull LinearLayout llQr, @NonNull TextView tvDate, @NonNull TextView tvFlightNumber, @NonNull TextView tvIdCard, @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvQrCodeType, @NonNull TextView tvSeat) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.llQr = llQr;
    this.tvDate = tvDate;
    this.tvFlightNumber = tvFlightNumber;
    this.tvIdCard = tvIdCard;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvQrCodeType = tvQrCodeType;
    this.tvSeat = tvSeat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormValidatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFormValidatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the card is added by addView
    // below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.card_form_validated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormValidatedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break leaves it on the first missing view for the
    // message below.
    missingId: {
      id = R.id.iv_qr_code;
      // The returned view is cast to the declared type at the assignment; a view of another class
      // under this id throws ClassCastException.
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_qr;
      LinearLayout llQr = ViewBindings.findChildViewById(rootView, id);
      if (llQr == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_flight_number;
      TextView tvFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFlightNumber == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_type;
      TextView tvQrCodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeType == null) {
        break missingId;
      }

      id = R.id.tv_seat;
      TextView tvSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvSeat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CardView.
      return new CardFormValidatedBinding((CardView) rootView, ivQrCode, llQr, tvDate, tvFlightNumber, tvIdCard, tvInfo, tvName, tvQrCodeType, tvSeat);
    }
    // The full resource name, such as "...:id/tv_seat", names the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
