/*
 * Binds the fragment_cert_ko layout, rooted at a LinearLayout, to typed fields for its btClose,
 * btInfo and btInstallCert buttons. Every instance is created through bind, either directly on an
 * existing view or after an inflate overload has loaded the layout, and bind either returns an
 * instance with every button set or throws on the first one it cannot find.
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

public final class FragmentCertKoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btInfo;

  @NonNull
  public final Button btInstallCert;

  /**
   * Private, so only bind can build an instance, and it does so only after finding every view;
   * this is what allows the fields to be marked NonNull.
   */
  private FragmentCertKoBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull Button btInfo, @NonNull Button btInstallCert) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btInfo = btInfo;
    this.btInstallCert = btInstallCert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCertKoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertKoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cert_ko, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertKoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btClose;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btInfo;
      Button btInfo = ViewBindings.findChildViewById(rootView, id);
      if (btInfo == null) {
        break missingId;
      }

      // Checked last, so if btInstallCert and an earlier button are both missing, the exception
      // names the earlier one.
      id = R.id.btInstallCert;
      Button btInstallCert = ViewBindings.findChildViewById(rootView, id);
      if (btInstallCert == null) {
        break missingId;
      }

      return new FragmentCertKoBinding((LinearLayout) rootView, btClose, btInfo, btInstallCert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
