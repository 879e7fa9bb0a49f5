/*
 * Binds the dialog_filter_list layout, a LinearLayout holding a button, a text field and a
 * RecyclerView, to typed fields. The inflate overloads inflate that layout and pass its root to
 * bind. bind resolves the three children by id and returns the instance, or throws naming the
 * first id it could not find.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class DialogFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after all three lookups have succeeded.
   */
  private DialogFilterListBinding(@NonNull LinearLayout rootView, @NonNull Button btAccept,
      @NonNull EditText etInput, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.etInput = etInput;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true. A true flag needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // These layout ids are snake_case (bt_accept, et_input, recycler_view), while the fields are
      // camelCase. Renaming an id in the layout changes the R.id constant that must be used here.
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, the type getRoot promises.
      return new DialogFilterListBinding((LinearLayout) rootView, btAccept, etInput, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
