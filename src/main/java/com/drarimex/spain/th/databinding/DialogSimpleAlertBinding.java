/*
 * Binds the dialog_simple_alert layout to typed fields for a Button, an AppCompatImageView and two
 * TextViews under a ConstraintLayout root. inflate loads the layout and delegates to bind, which
 * resolves the four children one by one through ViewBindings.findChildViewById. The first lookup
 * that returns null ends the search and becomes a NullPointerException carrying that view's
 * resource name; otherwise all four references are set once, in final fields.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class DialogSimpleAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btButton;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogSimpleAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btButton,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btButton = btButton;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These IDs are snake case while the fields are camel case, so R.id.bt_button fills btButton
      // and R.id.tv_message fills tvMessage.
      id = R.id.bt_button;
      Button btButton = ViewBindings.findChildViewById(rootView, id);
      if (btButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSimpleAlertBinding((ConstraintLayout) rootView, btButton, ivImage, tvMessage,
          tvTitle);
    }
    // Reached only through a break, so id names the first view that was missing; getResourceName
    // renders it in package:type/entry form, so with only the title absent the message ends in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
