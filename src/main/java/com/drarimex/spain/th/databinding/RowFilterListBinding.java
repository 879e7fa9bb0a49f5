/*
 * Binds the row_filter_list layout, whose LinearLayout root contains a check image and a text
 * item. The inflate overloads create the view and pass its root to bind, which resolves the
 * children by id and returns the holder. llMain and getRoot refer to the same root view.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class RowFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItem;

  private RowFilterListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull LinearLayout llMain, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.llMain = llMain;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFilterListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child. id still names that child, so the exception after
    // the block reports it; for example, a missing tvItem yields a message ending in :id/tvItem.
    missingId: {
      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself, which llMain stands
      // for, is taken by a cast. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tvItem;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new RowFilterListBinding((LinearLayout) rootView, ivCheck, llMain, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
