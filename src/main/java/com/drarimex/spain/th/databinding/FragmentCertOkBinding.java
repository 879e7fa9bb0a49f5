/*
 * Binds the fragment_cert_ok layout, a LinearLayout root holding one required button, btAccept, to
 * a typed field; inflate loads the layout and calls bind, which either wraps the root and button
 * or throws when the button is absent.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentCertOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  private FragmentCertOkBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept) {
    this.rootView = rootView;
    this.btAccept = btAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, typed more narrowly than the View that ViewBinding
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentCertOkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cert_ok, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertOkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block has one exit, so a break here always means
      // btAccept was not found, and the error message names it.
      id = R.id.btAccept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      return new FragmentCertOkBinding((LinearLayout) rootView, btAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
