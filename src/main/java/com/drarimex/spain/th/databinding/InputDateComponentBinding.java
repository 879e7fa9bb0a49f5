/*
 * Wraps the input_date_component layout in an object with one final field per view. The layout is
 * a LinearLayout holding an ImageView and three TextViews for date, error and title. inflate
 * builds the tree and forwards its root to bind. bind resolves the children by id in the order
 * iv_info, tv_date, tv_error, tv_title and throws naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class InputDateComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private InputDateComponentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull LinearLayout llMain, @NonNull TextView tvDate, @NonNull TextView tvError,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.llMain = llMain;
    this.tvDate = tvDate;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDateComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDateComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.input_date_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDateComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // If iv_info and tv_error are both absent, the break at iv_info fires first and only
    // R.id.iv_info reaches the message.
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      // No lookup here: llMain is the root cast to LinearLayout, so id keeps its previous value
      // and cannot point at this view.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InputDateComponentBinding((LinearLayout) rootView, ivInfo, llMain, tvDate, tvError,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
