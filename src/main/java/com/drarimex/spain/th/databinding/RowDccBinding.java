/*
 * Holds typed references to the views of the row_dcc layout: a CardView root with two image
 * buttons, an image and a text. Either inflate method creates the layout and hands the root to
 * bind. bind looks up each required child by id and builds the holder only when all four are
 * found. bind can also be called on its own for an already inflated view, and once built the
 * references never change.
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

public final class RowDccBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final ImageView ibQr;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private RowDccBinding(@NonNull CardView rootView, @NonNull ImageButton ibDelete,
      @NonNull ImageButton ibEdit, @NonNull ImageView ibQr, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.ibQr = ibQr;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes the inflater return the layout root rather than the parent, while a
    // non-null parent still supplies layout params. Attaching is done below instead, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.row_dcc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDccBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ib_qr;
      ImageView ibQr = ViewBindings.findChildViewById(rootView, id);
      if (ibQr == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RowDccBinding((CardView) rootView, ibDelete, ibEdit, ibQr, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
