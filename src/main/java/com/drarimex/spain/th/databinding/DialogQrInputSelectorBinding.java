/*
 * Binds the dialog_qr_input_selector layout to typed references for its two buttons, btLoad and
 * btScan, under a ConstraintLayout root. Both inflate overloads end in bind, and callers that
 * already have an inflated view can call bind directly. bind resolves each required child by ID
 * and throws as soon as one is absent, naming that ID, so a returned instance always has every
 * field set.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class DialogQrInputSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLoad;

  @NonNull
  public final Button btScan;

  private DialogQrInputSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLoad,
      @NonNull Button btScan) {
    this.rootView = rootView;
    this.btLoad = btLoad;
    this.btScan = btScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrInputSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the root element are not applied
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrInputSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_input_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrInputSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the ID that
      // failed; if btLoad is found but btScan is not, the message names btScan.
      id = R.id.btLoad;
      Button btLoad = ViewBindings.findChildViewById(rootView, id);
      if (btLoad == null) {
        break missingId;
      }

      id = R.id.btScan;
      Button btScan = ViewBindings.findChildViewById(rootView, id);
      if (btScan == null) {
        break missingId;
      }

      return new DialogQrInputSelectorBinding((ConstraintLayout) rootView, btLoad, btScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
