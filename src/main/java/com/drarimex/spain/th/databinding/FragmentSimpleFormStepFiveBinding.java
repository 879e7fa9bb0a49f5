/*
 * Binds the step-five layout, whose root is a LinearLayout holding one required RecyclerView, and
 * exposes that list through rvQuestionnaire.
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

public final class FragmentSimpleFormStepFiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuestionnaire;

  private FragmentSimpleFormStepFiveBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSimpleFormStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root itself. attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_simple_form_step_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormStepFiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With a single lookup, the only id the error can ever name is rv_questionnaire.
    missingId: {
      id = R.id.rv_questionnaire;
      RecyclerView rvQuestionnaire = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionnaire == null) {
        break missingId;
      }

      // The root is cast after the lookup succeeds, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentSimpleFormStepFiveBinding((LinearLayout) rootView, rvQuestionnaire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
