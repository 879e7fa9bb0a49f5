/*
 * Binds the fragment_confirm_code layout, under a ConstraintLayout root, to typed fields for
 * eleven children: Button btConfirm, a nested ConstraintLayout, four Guidelines, ImageButton
 * ibBack, an InputTextComponent, LinearLayoutCompat llCountdown and two TextViews. Callers get an
 * instance from inflate or bind, and inflate only loads the layout and hands its root to bind.
 * bind looks each child up by ID in declaration order and stops at the first missing one, throwing
 * with its resource name, so a returned binding holds all eleven views.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class FragmentConfirmCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  /**
   * Found by searching below rootView, not rootView itself, so this is a separate container from
   * the one getRoot returns; code that needs the inner layout must use this field.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline gH5;

  @NonNull
  public final Guideline gH95;

  @NonNull
  public final Guideline gV7;

  @NonNull
  public final Guideline gV93;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final InputTextComponent itcCode;

  @NonNull
  public final LinearLayoutCompat llCountdown;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvRemaining;

  private FragmentConfirmCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline gH5, @NonNull Guideline gH95, @NonNull Guideline gV7,
      @NonNull Guideline gV93, @NonNull ImageButton ibBack,
      @NonNull InputTextComponent itcCode, @NonNull LinearLayoutCompat llCountdown,
      @NonNull TextView tvCodeTitle, @NonNull TextView tvRemaining) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.constraintLayout = constraintLayout;
    this.gH5 = gH5;
    this.gH95 = gH95;
    this.gV7 = gV7;
    this.gV93 = gV93;
    this.ibBack = ibBack;
    this.itcCode = itcCode;
    this.llCountdown = llCountdown;
    this.tvCodeTitle = tvCodeTitle;
    this.tvRemaining = tvRemaining;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The lookup's generic return is cast to the type of the variable it is assigned to, so if
      // the view with this ID is not a ConstraintLayout, this line throws ClassCastException
      // instead of breaking out.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.gH5;
      Guideline gH5 = ViewBindings.findChildViewById(rootView, id);
      if (gH5 == null) {
        break missingId;
      }

      id = R.id.gH95;
      Guideline gH95 = ViewBindings.findChildViewById(rootView, id);
      if (gH95 == null) {
        break missingId;
      }

      id = R.id.gV7;
      Guideline gV7 = ViewBindings.findChildViewById(rootView, id);
      if (gV7 == null) {
        break missingId;
      }

      id = R.id.gV93;
      Guideline gV93 = ViewBindings.findChildViewById(rootView, id);
      if (gV93 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.itc_code;
      // InputTextComponent is found by ID in the same way as the platform widgets, so its ID must
      // be present in this layout or bind fails with that ID in the message.
      InputTextComponent itcCode = ViewBindings.findChildViewById(rootView, id);
      if (itcCode == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayoutCompat llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.tv_code_title;
      TextView tvCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      TextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      return new FragmentConfirmCodeBinding((ConstraintLayout) rootView, btConfirm, constraintLayout,
          gH5, gH95, gV7, gV93, ibBack, itcCode, llCountdown, tvCodeTitle, tvRemaining);
    }
    // Reached only through a break, so id is the first absent view; with everything present except
    // tv_remaining, for example, the message ends in id/tv_remaining.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
