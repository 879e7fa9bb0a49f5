/*
 * Inflates or binds the fragment_tutorial_step_five layout, whose root is a ConstraintLayout, and
 * keeps eight Guideline views and two TextViews from it in final fields. Both inflate overloads
 * end in bind, which requires all ten ids and throws, naming the first one it cannot find.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentTutorialStepFiveBinding implements ViewBinding {
  /**
   * bind casts the bound view to ConstraintLayout, so the root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind handles the eight Guideline fields like any other view, so removing one of them from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline gH30;

  @NonNull
  public final Guideline gH32;

  @NonNull
  public final Guideline gH5;

  @NonNull
  public final Guideline gH91;

  @NonNull
  public final Guideline gV25;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV75;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final TextView tvSubtext;

  @NonNull
  public final TextView tvTutorialText1;

  /**
   * Eight arguments share the Guideline type, so only their order ties each one to its field;
   * swapping gH5 and gV5 would compile but store each in the other's field.
   */
  private FragmentTutorialStepFiveBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gH30,
      @NonNull Guideline gH32, @NonNull Guideline gH5, @NonNull Guideline gH91,
      @NonNull Guideline gV25, @NonNull Guideline gV5, @NonNull Guideline gV75,
      @NonNull Guideline gV95, @NonNull TextView tvSubtext, @NonNull TextView tvTutorialText1) {
    this.rootView = rootView;
    this.gH30 = gH30;
    this.gH32 = gH32;
    this.gH5 = gH5;
    this.gH91 = gH91;
    this.gV25 = gV25;
    this.gV5 = gV5;
    this.gV75 = gV75;
    this.gV95 = gV95;
    this.tvSubtext = tvSubtext;
    this.tvTutorialText1 = tvTutorialText1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself comes back; attachToParent then decides
    // whether it is added to parent by hand.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_five, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStepFiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gH30;
      Guideline gH30 = ViewBindings.findChildViewById(rootView, id);
      if (gH30 == null) {
        break missingId;
      }

      id = R.id.gH32;
      Guideline gH32 = ViewBindings.findChildViewById(rootView, id);
      if (gH32 == null) {
        break missingId;
      }

      // Example: if gH30 and gH32 exist but gH5 does not, the break leaves id at the gH5 id and
      // the message ends with id/gH5.
      id = R.id.gH5;
      Guideline gH5 = ViewBindings.findChildViewById(rootView, id);
      if (gH5 == null) {
        break missingId;
      }

      id = R.id.gH91;
      Guideline gH91 = ViewBindings.findChildViewById(rootView, id);
      if (gH91 == null) {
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

      id = R.id.tvSubtext;
      TextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext == null) {
        break missingId;
      }

      id = R.id.tvTutorialText1;
      TextView tvTutorialText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialText1 == null) {
        break missingId;
      }

      // The cast runs only once all ten views were found, so a root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new FragmentTutorialStepFiveBinding((ConstraintLayout) rootView, gH30, gH32, gH5, gH91,
          gV25, gV5, gV75, gV95, tvSubtext, tvTutorialText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
