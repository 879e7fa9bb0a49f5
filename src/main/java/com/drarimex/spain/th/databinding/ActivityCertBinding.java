/*
 * Binds the certificate layout, whose root is a single FrameLayout with no required child views,
 * so binding never fails on a missing view.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarimex.spain.th.R;

public final class ActivityCertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  private ActivityCertBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertBinding bind(@NonNull View rootView) {
    // There is no child lookup here to catch a bad argument, so a null root is rejected up front
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is exposed as frameLayout, so frameLayout and getRoot() return the same
    // object; a root of any other type fails this cast.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new ActivityCertBinding((FrameLayout) rootView, frameLayout);
  }
}
