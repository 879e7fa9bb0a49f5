/*
 * Wraps the input_searchable_selector_component layout in an object with one final field per view.
 * Its LinearLayout root holds three TextViews for error, selection and title. inflate builds the
 * tree and passes it to bind, which resolves the three ids in that order and throws naming the
 * first missing one.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class InputSearchableSelectorComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSelection;

  @NonNull
  public final TextView tvTitle;

  private InputSearchableSelectorComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvError, @NonNull TextView tvSelection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvError = tvError;
    this.tvSelection = tvSelection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSearchableSelectorComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSearchableSelectorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_searchable_selector_component, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSearchableSelectorComponentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Unlike the other input components there is no llMain field; the root is reached only through
    // getRoot.
    missingId: {
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise; the three
      // found TextViews are passed in lookup order.
      return new InputSearchableSelectorComponentBinding((LinearLayout) rootView, tvError,
          tvSelection, tvTitle);
    }
    // id names the lookup that broke out, for example R.id.tv_selection when tv_error exists but
    // tv_selection does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
