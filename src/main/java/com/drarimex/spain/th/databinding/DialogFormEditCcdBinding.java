/*
 * Wraps the dialog_form_edit_ccd layout, rooted in a ConstraintLayout, with typed fields for two
 * buttons, an InputTextComponent and an error TextView. inflate builds the tree and calls bind.
 * bind resolves the four children by id in order and either constructs the binding or throws,
 * naming the first id it could not find. It looks up the same camelCase ids btCancel, btContinue
 * and itcAlias as the alias-editing binding, so each layout must define them for its own bind to
 * succeed.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class DialogFormEditCcdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final InputTextComponent itcAlias;

  @NonNull
  public final TextView tvFormAlreadyExistsError;

  /**
   * All four children are required and stored once. The root stays private and is reached only
   * through getRoot.
   */
  private DialogFormEditCcdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btContinue, @NonNull InputTextComponent itcAlias,
      @NonNull TextView tvFormAlreadyExistsError) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btContinue = btContinue;
    this.itcAlias = itcAlias;
    this.tvFormAlreadyExistsError = tvFormAlreadyExistsError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFormEditCcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormEditCcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true but parent is null, parent.addView throws a NullPointerException
    // after inflation has already happened.
    View root = inflater.inflate(R.layout.dialog_form_edit_ccd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormEditCcdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btContinue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.itcAlias;
      InputTextComponent itcAlias = ViewBindings.findChildViewById(rootView, id);
      if (itcAlias == null) {
        break missingId;
      }

      // This view is checked last, so a layout lacking both it and an earlier view reports only
      // the earlier id.
      id = R.id.tvFormAlreadyExistsError;
      TextView tvFormAlreadyExistsError = ViewBindings.findChildViewById(rootView, id);
      if (tvFormAlreadyExistsError == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new DialogFormEditCcdBinding((ConstraintLayout) rootView, btCancel, btContinue,
          itcAlias, tvFormAlreadyExistsError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
