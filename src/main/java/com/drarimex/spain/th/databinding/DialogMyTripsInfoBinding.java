/*
 * Holds a close button and a note TextView from the dialog_my_trips_info layout, whose root is a
 * ConstraintLayout. bind looks up bt_close, then tv_important_note, and builds the binding when
 * both exist. Otherwise it throws a NullPointerException naming the first missing id. Both inflate
 * overloads inflate the layout and finish in bind.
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

public final class DialogMyTripsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final TextView tvImportantNote;

  /**
   * Private; both children arrive already checked as non-null by bind.
   */
  private DialogMyTripsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btClose,
      @NonNull TextView tvImportantNote) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.tvImportantNote = tvImportantNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyTripsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyTripsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, which bind
    // needs. Attaching to parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.dialog_my_trips_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyTripsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.tv_important_note;
      TextView tvImportantNote = ViewBindings.findChildViewById(rootView, id);
      if (tvImportantNote == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, or a ClassCastException is thrown.
      return new DialogMyTripsInfoBinding((ConstraintLayout) rootView, btClose, tvImportantNote);
    }
    // Example: if bt_close exists but tv_important_note does not, the break leaves id at
    // R.id.tv_important_note, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
