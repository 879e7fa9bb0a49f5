/*
 * Gives typed access to the views of the card_dcc layout. inflate builds the layout without
 * attaching it, adds it to parent only when asked, and hands the root to bind. bind looks up the
 * thirteen child views by id in a fixed order, and the first one missing stops the lookup with a
 * NullPointerException naming that id. A binding is made only when every child is found and the
 * root is a CardView.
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
 * Binding for card_dcc: the saved certificate card included by activity_dcc, all views required.
 */
public final class CardDccBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvDccId;

  /**
   * The field views come in title and value pairs, tvField1Title with tvField1 and tvField2Title
   * with tvField2, so what each field shows is set by the caller.
   */
  @NonNull
  public final TextView tvField1;

  @NonNull
  public final TextView tvField1Title;

  @NonNull
  public final TextView tvField2;

  @NonNull
  public final TextView tvField2Title;

  @NonNull
  public final TextView tvIssuer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CardDccBinding(@NonNull CardView rootView, @NonNull ImageView ivFlag, @NonNull ImageView ivQrCode, @NonNull LinearLayout llWallet, @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvDccId, @NonNull TextView tvField1, @NonNull TextView tvField1Title, @NonNull TextView tvField2, @NonNull TextView tvField2Title, @NonNull TextView tvIssuer, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivQrCode = ivQrCode;
    this.llWallet = llWallet;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvDccId = tvDccId;
    this.tvField1 = tvField1;
    this.tvField1Title = tvField1Title;
    this.tvField2 = tvField2;
    this.tvField2Title = tvField2Title;
    this.tvIssuer = tvIssuer;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDccBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the card's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done below so that bind always receives the card's
    // own root. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.card_dcc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDccBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_flag;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches.
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_title;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_dcc_id;
      TextView tvDccId = ViewBindings.findChildViewById(rootView, id);
      if (tvDccId == null) {
        break missingId;
      }

      id = R.id.tv_field1;
      TextView tvField1 = ViewBindings.findChildViewById(rootView, id);
      if (tvField1 == null) {
        break missingId;
      }

      id = R.id.tv_field1_title;
      TextView tvField1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvField1Title == null) {
        break missingId;
      }

      id = R.id.tv_field2;
      TextView tvField2 = ViewBindings.findChildViewById(rootView, id);
      if (tvField2 == null) {
        break missingId;
      }

      id = R.id.tv_field2_title;
      TextView tvField2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvField2Title == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      TextView tvIssuer = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // rootView must be a CardView; any other root throws ClassCastException here.
      return new CardDccBinding((CardView) rootView, ivFlag, ivQrCode, llWallet, tvDate, tvDateTitle, tvDccId, tvField1, tvField1Title, tvField2, tvField2Title, tvIssuer, tvName, tvType);
    }
    // getResourceName gives the full "package:id/entry" form, so the message names the layout id
    // exactly, for example "...:id/tv_type".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
