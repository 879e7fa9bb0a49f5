/*
 * Binds the form completion screen: a ScrollView root with an image and a close button. inflate
 * builds the tree and passes its root to bind, which looks for the image first and then the
 * button, returning a holder only when both exist and otherwise throwing with the missing view's
 * resource name.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class ActivityFormFinishedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final Button btClose;

  private ActivityFormFinishedBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Button btClose) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.btClose = btClose;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the inflated ScrollView layout; attaching,
    // when asked, is done by addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_form_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormFinishedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // Reached only if the image was found; id now names the button, so when both are absent the
      // message reports the image, the first failure.
      id = R.id.btClose;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ScrollView.
      return new ActivityFormFinishedBinding((ScrollView) rootView, appCompatImageView, btClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
