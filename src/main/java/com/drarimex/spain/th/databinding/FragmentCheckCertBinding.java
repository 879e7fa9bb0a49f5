/*
 * Binds the fragment_check_cert layout to typed fields for one Button, btCheck, and eleven
 * Guideline views, all under a ConstraintLayout root. Both inflate overloads end in bind, which
 * checks the twelve children in a fixed order and returns only when every one is present. The
 * guidelines are required just as the button is, so if any of them is removed from the layout,
 * bind throws rather than leaving a field null.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentCheckCertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCheck;

  @NonNull
  public final Guideline gH252;

  @NonNull
  public final Guideline gH30;

  @NonNull
  public final Guideline gH40;

  @NonNull
  public final Guideline gH5;

  @NonNull
  public final Guideline gH76;

  @NonNull
  public final Guideline gH86;

  @NonNull
  public final Guideline gH95;

  @NonNull
  public final Guideline gV25;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV75;

  @NonNull
  public final Guideline gV95;

  private FragmentCheckCertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCheck,
      @NonNull Guideline gH252, @NonNull Guideline gH30, @NonNull Guideline gH40,
      @NonNull Guideline gH5, @NonNull Guideline gH76, @NonNull Guideline gH86,
      @NonNull Guideline gH95, @NonNull Guideline gV25, @NonNull Guideline gV5,
      @NonNull Guideline gV75, @NonNull Guideline gV95) {
    this.rootView = rootView;
    this.btCheck = btCheck;
    this.gH252 = gH252;
    this.gH30 = gH30;
    this.gH40 = gH40;
    this.gH5 = gH5;
    this.gH76 = gH76;
    this.gH86 = gH86;
    this.gH95 = gH95;
    this.gV25 = gV25;
    this.gV5 = gV5;
    this.gV75 = gV75;
    this.gV95 = gV95;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_cert, parent, false);
    // attachToParent is applied by addView after inflation rather than by the inflater, so parent
    // must be non-null when it is true; a null parent with true throws at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckCertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btCheck;
      Button btCheck = ViewBindings.findChildViewById(rootView, id);
      if (btCheck == null) {
        break missingId;
      }

      // The ID contains an underscore that the field name lacks: R.id.gH25_2 fills gH252, so a
      // search of the layout for the field name will not find it.
      id = R.id.gH25_2;
      Guideline gH252 = ViewBindings.findChildViewById(rootView, id);
      if (gH252 == null) {
        break missingId;
      }

      id = R.id.gH30;
      Guideline gH30 = ViewBindings.findChildViewById(rootView, id);
      if (gH30 == null) {
        break missingId;
      }

      id = R.id.gH40;
      Guideline gH40 = ViewBindings.findChildViewById(rootView, id);
      if (gH40 == null) {
        break missingId;
      }

      // Lookups run in the order the fields are declared, whatever order the layout uses; if both
      // gH5 and gV95 are absent, the message names gH5 because it is checked first.
      id = R.id.gH5;
      Guideline gH5 = ViewBindings.findChildViewById(rootView, id);
      if (gH5 == null) {
        break missingId;
      }

      id = R.id.gH76;
      Guideline gH76 = ViewBindings.findChildViewById(rootView, id);
      if (gH76 == null) {
        break missingId;
      }

      id = R.id.gH86;
      Guideline gH86 = ViewBindings.findChildViewById(rootView, id);
      if (gH86 == null) {
        break missingId;
      }

      id = R.id.gH95;
      Guideline gH95 = ViewBindings.findChildViewById(rootView, id);
      if (gH95 == null) {
        break missingId;
      }

      id = R.id.gV25;
      Guideline gV25 = ViewBindings.findChildViewById(rootView, id);
      if (gV25 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV75;
      Guideline gV75 = ViewBindings.findChildViewById(rootView, id);
      if (gV75 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly; eleven of the arguments share the
      // Guideline type, so swapping two of them would still compile and would bind each field to
      // the wrong view.
      return new FragmentCheckCertBinding((ConstraintLayout) rootView, btCheck, gH252, gH30, gH40,
          gH5, gH76, gH86, gH95, gV25, gV5, gV75, gV95);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
