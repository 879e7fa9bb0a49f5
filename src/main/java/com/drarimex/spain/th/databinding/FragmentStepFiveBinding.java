/*
 * Wraps the fragment_step_five layout and exposes its single RecyclerView, rvQuestionnaire. The
 * inflate overloads inflate the layout and pass the root to bind, which finds that child or
 * throws. getRoot returns the LinearLayout root.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentStepFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  private FragmentStepFiveBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvQuestionnaire) {
    this.rootView = rootView;
    this.rvQuestionnaire = rvQuestionnaire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, addView does the attach, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_step_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepFiveBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means rv_questionnaire was absent, and id already holds
    // that ID.
    missingId: {
      id = R.id.rv_questionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      // Casting requires the root view to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentStepFiveBinding((LinearLayout) rootView, rvQuestionnaire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
