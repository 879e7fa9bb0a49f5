/*
 * Holds typed references to the three buttons and four text views of the dialog_ccd_validator
 * layout, whose root is a ScrollView. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by id in a fixed order and creates the instance only once
 * all seven are found; otherwise it throws with the resource name of the first id it could not
 * find. getRoot returns that same ScrollView, and the public fields give direct access to its
 * children without further lookups.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class DialogCcdValidatorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its narrower ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btGoToReOpen;

  @NonNull
  public final Button btGoToTravelingOtherCountries;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvTextContactDetails;

  @NonNull
  public final TextView tvTextPersonalData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. That is why every field can be marked
   * non-null: bind calls this only after every lookup has returned a view.
   */
  private DialogCcdValidatorBinding(@NonNull ScrollView rootView, @NonNull Button btClose,
      @NonNull Button btGoToReOpen, @NonNull Button btGoToTravelingOtherCountries,
      @NonNull TextView tvText1, @NonNull TextView tvTextContactDetails,
      @NonNull TextView tvTextPersonalData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btGoToReOpen = btGoToReOpen;
    this.btGoToTravelingOtherCountries = btGoToTravelingOtherCountries;
    this.tvText1 = tvText1;
    this.tvTextContactDetails = tvTextContactDetails;
    this.tvTextPersonalData = tvTextPersonalData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Use this when there is no container: the root is not attached, and its layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static DialogCcdValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCcdValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's own root, which is
    // what bind needs. Passing parent still lets the root get layout params of the parent's type.
    // If attachToParent is true, parent must be non-null, or addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_ccd_validator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCcdValidatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btClose;
      // Lookups run in this order, so when several views are missing only the first one is
      // reported.
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btGoToReOpen;
      Button btGoToReOpen = ViewBindings.findChildViewById(rootView, id);
      if (btGoToReOpen == null) {
        break missingId;
      }

      id = R.id.btGoToTravelingOtherCountries;
      Button btGoToTravelingOtherCountries = ViewBindings.findChildViewById(rootView, id);
      if (btGoToTravelingOtherCountries == null) {
        break missingId;
      }

      id = R.id.tvText1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvTextContactDetails;
      TextView tvTextContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTextContactDetails == null) {
        break missingId;
      }

      id = R.id.tvTextPersonalData;
      TextView tvTextPersonalData = ViewBindings.findChildViewById(rootView, id);
      if (tvTextPersonalData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ScrollView; a root of another type throws
      // ClassCastException here.
      return new DialogCcdValidatorBinding((ScrollView) rootView, btClose, btGoToReOpen,
          btGoToTravelingOtherCountries, tvText1, tvTextContactDetails, tvTextPersonalData,
          tvTitle);
    }
    // Example: if every lookup succeeds up to tvTitle and that one is null, id still holds
    // R.id.tvTitle at the break, so the message ends with a name of the form package:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
