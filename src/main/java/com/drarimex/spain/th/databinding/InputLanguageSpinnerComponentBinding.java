/*
 * Wraps the input_language_spinner_component layout, a ConstraintLayout with an ImageView named
 * flag and a Spinner, in an object holding both views and the root. bind resolves the two children
 * by id, flag first, and throws a NullPointerException naming whichever is missing first; inflate
 * builds the tree and calls bind.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class InputLanguageSpinnerComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final Spinner spinner;

  private InputLanguageSpinnerComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView flag, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.flag = flag;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputLanguageSpinnerComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputLanguageSpinnerComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so bind receives the layout root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.input_language_spinner_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputLanguageSpinnerComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // There are only two lookups, so the error can name only R.id.flag or R.id.spinner.
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new InputLanguageSpinnerComponentBinding((ConstraintLayout) rootView, flag, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
