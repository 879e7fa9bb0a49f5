/*
 * Binds the activity_validator layout and exposes its FrameLayout, four Guideline views, two
 * ImageButtons and a TextView as final fields. Both inflate overloads end in bind, which resolves
 * the eight ids in order. bind then passes the views to the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class ActivityValidatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gH86;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final TextView textView4;

  /**
   * Arguments arrive in the order bind resolved them. The four Guideline parameters share one type
   * and ibBack and ibInfo share another, so swapping positions would still compile but bind the
   * wrong views.
   */
  private ActivityValidatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentView, @NonNull Guideline gH14, @NonNull Guideline gH86,
      @NonNull Guideline gV5, @NonNull Guideline gV95, @NonNull ImageButton ibBack,
      @NonNull ImageButton ibInfo, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.gH14 = gH14;
    this.gH86 = gH86;
    this.gV5 = gV5;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.ibInfo = ibInfo;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The root is added by hand below so that bind gets
    // the inflated root, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_validator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidatorBinding bind(@NonNull View rootView) {
    int id;
    // Ids in this layout are camelCase, e.g. R.id.ibBack rather than R.id.ib_back, so a rename in
    // the layout must be matched here. If textView4 is the only id missing, every earlier lookup
    // succeeds and the error names textView4.
    missingId: {
      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.gH14;
      Guideline gH14 = ViewBindings.findChildViewById(rootView, id);
      if (gH14 == null) {
        break missingId;
      }

      id = R.id.gH86;
      Guideline gH86 = ViewBindings.findChildViewById(rootView, id);
      if (gH86 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ibInfo;
      ImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new ActivityValidatorBinding((ConstraintLayout) rootView, contentView, gH14, gH86,
          gV5, gV95, ibBack, ibInfo, textView4);
    }
    // getResourceName gives the package-qualified name of the failing id, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
