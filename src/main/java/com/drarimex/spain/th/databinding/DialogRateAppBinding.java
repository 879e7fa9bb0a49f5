/*
 * Binds the dialog_rate_app layout to typed fields for its three buttons, btLater, btNoThanks and
 * btRateApp, under a ConstraintLayout root. Both inflate overloads funnel into bind, which looks
 * the buttons up in that order and either returns a fully populated instance or throws, so callers
 * never see a null field.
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

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLater;

  @NonNull
  public final Button btNoThanks;

  @NonNull
  public final Button btRateApp;

  private DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLater,
      @NonNull Button btNoThanks, @NonNull Button btRateApp) {
    this.rootView = rootView;
    this.btLater = btLater;
    this.btNoThanks = btNoThanks;
    this.btRateApp = btRateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attachment
    // is left false here and done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btLater;
      Button btLater = ViewBindings.findChildViewById(rootView, id);
      if (btLater == null) {
        break missingId;
      }

      id = R.id.btNoThanks;
      Button btNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btNoThanks == null) {
        break missingId;
      }

      id = R.id.btRateApp;
      Button btRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btRateApp == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here rather than the missing-ID NullPointerException below.
      return new DialogRateAppBinding((ConstraintLayout) rootView, btLater, btNoThanks, btRateApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
