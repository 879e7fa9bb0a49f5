/*
 * Maps the dialog_form_info layout, a ConstraintLayout with two buttons and three text views, onto
 * public final fields. Both inflate overloads end in bind. bind checks the five ids one after
 * another and constructs the binding only if each view is present. A missing view raises a
 * NullPointerException whose message is built from that id's resource name.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class DialogFormInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btLink;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are assigned once here and never change, so a binding always refers to the views of the
   * tree it was bound to.
   */
  private DialogFormInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClose,
      @NonNull Button btLink, @NonNull TextView tvText, @NonNull TextView tvText2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btLink = btLink;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. If attachToRoot were true, the inflater would return
    // the parent instead of this layout's root, so attaching is done separately to make sure bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.dialog_form_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btClose;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btLink;
      Button btLink = ViewBindings.findChildViewById(rootView, id);
      if (btLink == null) {
        break missingId;
      }

      // tvText and tvText2 are two separate ids, and each must be found; tvText is checked first.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogFormInfoBinding((ConstraintLayout) rootView, btClose, btLink, tvText, tvText2,
          tvTitle);
    }
    // Example: a layout lacking btLink breaks out at the second lookup with id equal to
    // R.id.btLink. The message then names btLink, and the three text views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
