/*
 * Turns the registration layout into a holder of typed view references. The inflate overloads
 * build the views from the layout resource and pass the root to bind. bind resolves each required
 * child by id, in a fixed order, and either returns a holder whose fields are all set or throws,
 * naming the first id it could not find. Each inflate or bind call produces a new instance, and no
 * state is shared between calls.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputPhoneComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind, so that root must be a ConstraintLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final references are assigned once, in the private constructor. Because only bind calls
   * it, after every null check has passed, each field is guaranteed non-null.
   */
  @NonNull
  public final Button btMoreInfo;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final CheckBox cbRegisterTerms;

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
  public final InputPhoneComponent ipcPhone;

  @NonNull
  public final InputTextComponent itcConfirmPassword;

  @NonNull
  public final InputTextComponent itcEmail;

  @NonNull
  public final InputTextComponent itcName;

  @NonNull
  public final InputTextComponent itcPassword;

  @NonNull
  public final InputTextComponent itcSurname;

  @NonNull
  public final TextView tvLegalInformation;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btMoreInfo,
      @NonNull Button btRegister, @NonNull CheckBox cbRegisterTerms, @NonNull Guideline gH5,
      @NonNull Guideline gH95, @NonNull Guideline gV7, @NonNull Guideline gV93,
      @NonNull ImageButton ibBack, @NonNull InputPhoneComponent ipcPhone,
      @NonNull InputTextComponent itcConfirmPassword, @NonNull InputTextComponent itcEmail,
      @NonNull InputTextComponent itcName, @NonNull InputTextComponent itcPassword,
      @NonNull InputTextComponent itcSurname, @NonNull TextView tvLegalInformation) {
    this.rootView = rootView;
    this.btMoreInfo = btMoreInfo;
    this.btRegister = btRegister;
    this.cbRegisterTerms = cbRegisterTerms;
    this.gH5 = gH5;
    this.gH95 = gH95;
    this.gV7 = gV7;
    this.gV93 = gV93;
    this.ibBack = ibBack;
    this.ipcPhone = ipcPhone;
    this.itcConfirmPassword = itcConfirmPassword;
    this.itcEmail = itcEmail;
    this.itcName = itcName;
    this.itcPassword = itcPassword;
    this.itcSurname = itcSurname;
    this.tvLegalInformation = tvLegalInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout width and height attributes get no container
   * to resolve against.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here so that inflate returns the layout root itself, which bind
    // expects. Attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks all fifteen ids in the order they appear below and stops at the first absent one. A
   * layout missing several views therefore reports only the earliest in this sequence.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_more_info;
      // The target type comes from the variable, so a view with this id but an incompatible class
      // fails with ClassCastException at the assignment rather than at the null check.
      Button btMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btMoreInfo == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      // For example, if both buttons are present but cb_register_terms is not, the break leaves id
      // at R.id.cb_register_terms, and the thrown message ends with ":id/cb_register_terms".
      id = R.id.cb_register_terms;
      CheckBox cbRegisterTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbRegisterTerms == null) {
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

      id = R.id.ipc_phone;
      InputPhoneComponent ipcPhone = ViewBindings.findChildViewById(rootView, id);
      if (ipcPhone == null) {
        break missingId;
      }

      id = R.id.itc_confirm_password;
      InputTextComponent itcConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (itcConfirmPassword == null) {
        break missingId;
      }

      id = R.id.itc_email;
      InputTextComponent itcEmail = ViewBindings.findChildViewById(rootView, id);
      if (itcEmail == null) {
        break missingId;
      }

      id = R.id.itc_name;
      InputTextComponent itcName = ViewBindings.findChildViewById(rootView, id);
      if (itcName == null) {
        break missingId;
      }

      id = R.id.itc_password;
      InputTextComponent itcPassword = ViewBindings.findChildViewById(rootView, id);
      if (itcPassword == null) {
        break missingId;
      }

      id = R.id.itc_surname;
      InputTextComponent itcSurname = ViewBindings.findChildViewById(rootView, id);
      if (itcSurname == null) {
        break missingId;
      }

      id = R.id.tv_legal_information;
      TextView tvLegalInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalInformation == null) {
        break missingId;
      }

      // Runs only after every lookup has returned a view. rootView is cast only at this point, so
      // a wrong root type is reported after the children have all been found.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btMoreInfo, btRegister,
          cbRegisterTerms, gH5, gH95, gV7, gV93, ibBack, ipcPhone, itcConfirmPassword, itcEmail,
          itcName, itcPassword, itcSurname, tvLegalInformation);
    }
    // Converts the integer id left by the break into its "package:type/entry" name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
