/*
 * Turns the login layout into a holder of typed view references. inflate builds the views from the
 * layout resource and passes the root to bind. bind looks up each required child by id and either
 * returns an immutable holder or throws, naming the first id it could not find. Callers reach
 * widgets through the public final fields and the root through getRoot. Each inflate or bind call
 * builds a new, independent instance; nothing is shared between calls.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind fills it by casting the view it is given to ConstraintLayout, so
   * binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field holds one child found by bind. The constructor is private and bind calls it
   * only after every lookup succeeds, so none of these fields can be null.
   */
  @NonNull
  public final LinearLayout btForgotPassword;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final LinearLayout btRegister;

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
  public final ImageButton ibInfo;

  @NonNull
  public final InputTextComponent itcPassword;

  @NonNull
  public final InputTextComponent itcUsername;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btForgotPassword, @NonNull Button btLogin,
      @NonNull LinearLayout btRegister, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline gH5, @NonNull Guideline gH95, @NonNull Guideline gV7,
      @NonNull Guideline gV93, @NonNull ImageButton ibBack, @NonNull ImageButton ibInfo,
      @NonNull InputTextComponent itcPassword, @NonNull InputTextComponent itcUsername,
      @NonNull TextView tvRegister, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btForgotPassword = btForgotPassword;
    this.btLogin = btLogin;
    this.btRegister = btRegister;
    this.constraintLayout = constraintLayout;
    this.gH5 = gH5;
    this.gH95 = gH95;
    this.gV7 = gV7;
    this.gV93 = gV93;
    this.ibBack = ibBack;
    this.ibInfo = ibInfo;
    this.itcPassword = itcPassword;
    this.itcUsername = itcUsername;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root. Use the
   * three-argument overload when the root's own layout width and height attributes must take
   * effect.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // is what bind needs. When parent is given, it still supplies layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order, searching the views under rootView for each. The
   * first one not found stops the search, so the error names only that id even if later ones are
   * also absent.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_forgot_password;
      LinearLayout btForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btForgotPassword == null) {
        break missingId;
      }

      // For example, if bt_forgot_password is found but btLogin is not, id still holds
      // R.id.btLogin at the break, and the message ends with ":id/btLogin".
      id = R.id.btLogin;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.bt_register;
      LinearLayout btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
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

      id = R.id.ib_info;
      ImageButton ibInfo = ViewBindings.findChildViewById(rootView, id);
      if (ibInfo == null) {
        break missingId;
      }

      id = R.id.itc_password;
      InputTextComponent itcPassword = ViewBindings.findChildViewById(rootView, id);
      if (itcPassword == null) {
        break missingId;
      }

      id = R.id.itc_username;
      InputTextComponent itcUsername = ViewBindings.findChildViewById(rootView, id);
      if (itcUsername == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast of rootView happens here, after
      // the child lookups, so a wrong root type is reported only once every child has been found.
      return new FragmentLoginBinding((ConstraintLayout) rootView, btForgotPassword, btLogin,
          btRegister, constraintLayout, gH5, gH95, gV7, gV93, ibBack, ibInfo, itcPassword,
          itcUsername, tvRegister, tvTitle);
    }
    // getResourceName turns the integer id into a "package:type/entry" string, so the exception
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
