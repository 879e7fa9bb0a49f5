/*
 * Exposes a close button and a TextView from the dialog_pre_form_info layout, rooted in a
 * ConstraintLayout. The inflate overloads create that tree and call bind, which requires both
 * bt_close and tv_go_ministry_web. It returns a binding holding them, or throws a
 * NullPointerException built from the first id not found.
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

public final class DialogPreFormInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final TextView tvGoMinistryWeb;

  /**
   * Only bind reaches this, after both lookups have returned views.
   */
  private DialogPreFormInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClose,
      @NonNull TextView tvGoMinistryWeb) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.tvGoMinistryWeb = tvGoMinistryWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreFormInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreFormInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since addView is then called on it;
    // otherwise the root is returned detached.
    View root = inflater.inflate(R.layout.dialog_pre_form_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreFormInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // Looked up after bt_close, so this id is reported only when bt_close was found.
      id = R.id.tv_go_ministry_web;
      TextView tvGoMinistryWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvGoMinistryWeb == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new DialogPreFormInfoBinding((ConstraintLayout) rootView, btClose, tvGoMinistryWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
