/*
 * Binds the fragment_contact layout, whose root is a ScrollView, to typed fields for four
 * Guidelines, AppCompatImageButton ibBack and TextView tvTitle. inflate loads the layout and
 * passes its root to bind, and bind resolves each child in turn and either returns the filled
 * binding or throws with the first missing ID.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentContactBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final TextView tvTitle;

  private FragmentContactBinding(@NonNull ScrollView rootView, @NonNull Guideline gV14,
      @NonNull Guideline gV5, @NonNull Guideline gV86, @NonNull Guideline gV95,
      @NonNull AppCompatImageButton ibBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gV14 = gV14;
    this.gV5 = gV5;
    this.gV86 = gV86;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, unlike the ConstraintLayout and LinearLayout roots of the other
    // bindings here, so callers that need the scrolling container get it without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ScrollView holds a single direct child, so these lookups reach the guidelines through
      // that child's subtree; findChildViewById searches below the root, not the root itself.
      id = R.id.gV14;
      Guideline gV14 = ViewBindings.findChildViewById(rootView, id);
      if (gV14 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV86;
      Guideline gV86 = ViewBindings.findChildViewById(rootView, id);
      if (gV86 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root type throws
      // ClassCastException here, even when all six children were found.
      return new FragmentContactBinding((ScrollView) rootView, gV14, gV5, gV86, gV95, ibBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
