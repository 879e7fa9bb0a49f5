/*
 * Gives typed access to the dialog_form_edit_alias layout: a ScrollView root with two buttons and
 * one InputTextComponent. inflate creates the tree and delegates to bind. bind looks up each
 * required child in order and returns the binding when all exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class DialogFormEditAliasBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btContinue;

  /**
   * The view under this id must be an InputTextComponent or a subclass. The generic lookup in bind
   * is assigned to this type, so a view of any other class fails there with ClassCastException.
   */
  @NonNull
  public final InputTextComponent itcAlias;

  private DialogFormEditAliasBinding(@NonNull ScrollView rootView, @NonNull Button btCancel,
      @NonNull Button btContinue, @NonNull InputTextComponent itcAlias) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btContinue = btContinue;
    this.itcAlias = itcAlias;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static DialogFormEditAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFormEditAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to that parent
    // without adding it. addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_form_edit_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFormEditAliasBinding bind(@NonNull View rootView) {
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

      // Reached only when all three lookups have succeeded; the cast expects the root to be a
      // ScrollView.
      return new DialogFormEditAliasBinding((ScrollView) rootView, btCancel, btContinue, itcAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
