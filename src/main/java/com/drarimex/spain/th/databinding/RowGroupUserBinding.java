/*
 * Gives typed access to the row_group_user layout: a LinearLayout holding a title, a delete image,
 * four InputTextComponent fields, an InputPhoneComponent, three radio groups and six radio
 * buttons. inflate builds the view tree and delegates to bind, which must find all sixteen
 * children before constructing the holder. Callers therefore get either a fully populated binding
 * or an exception naming the first absent view.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputPhoneComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class RowGroupUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InputPhoneComponent ipcPhone;

  @NonNull
  public final InputTextComponent itcEmail;

  @NonNull
  public final InputTextComponent itcName;

  @NonNull
  public final InputTextComponent itcPassport;

  @NonNull
  public final InputTextComponent itcSurname;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Radio buttons and their radio groups are held as separate fields, so a caller can read the
   * checked state either from a button or from its group.
   */
  @NonNull
  public final RadioButton rbEmailNo;

  @NonNull
  public final RadioButton rbEmailYes;

  @NonNull
  public final RadioButton rbFemaleGender;

  @NonNull
  public final RadioButton rbMaleGender;

  @NonNull
  public final RadioButton rbPhoneNo;

  @NonNull
  public final RadioButton rbPhoneYes;

  @NonNull
  public final RadioGroup rgEmail;

  @NonNull
  public final RadioGroup rgPhone;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final TextView tvGroupUserTitle;

  /**
   * Takes every child as a separate argument in the same order as the fields, and bind passes them
   * by position. Adding a view means keeping the field list, this parameter list and the bind call
   * aligned.
   */
  private RowGroupUserBinding(@NonNull LinearLayout rootView,
      @NonNull InputPhoneComponent ipcPhone, @NonNull InputTextComponent itcEmail,
      @NonNull InputTextComponent itcName, @NonNull InputTextComponent itcPassport,
      @NonNull InputTextComponent itcSurname, @NonNull ImageView ivDelete,
      @NonNull RadioButton rbEmailNo, @NonNull RadioButton rbEmailYes,
      @NonNull RadioButton rbFemaleGender, @NonNull RadioButton rbMaleGender,
      @NonNull RadioButton rbPhoneNo, @NonNull RadioButton rbPhoneYes, @NonNull RadioGroup rgEmail,
      @NonNull RadioGroup rgPhone, @NonNull RadioGroup rgSex, @NonNull TextView tvGroupUserTitle) {
    this.rootView = rootView;
    this.ipcPhone = ipcPhone;
    this.itcEmail = itcEmail;
    this.itcName = itcName;
    this.itcPassport = itcPassport;
    this.itcSurname = itcSurname;
    this.ivDelete = ivDelete;
    this.rbEmailNo = rbEmailNo;
    this.rbEmailYes = rbEmailYes;
    this.rbFemaleGender = rbFemaleGender;
    this.rbMaleGender = rbMaleGender;
    this.rbPhoneNo = rbPhoneNo;
    this.rbPhoneYes = rbPhoneYes;
    this.rgEmail = rgEmail;
    this.rgPhone = rgPhone;
    this.rgSex = rgSex;
    this.tvGroupUserTitle = tvGroupUserTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation, and addView below does
    // the attaching. So attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so at any break id identifies the view that was
    // not found. Views after it are never searched, and only the first gap in this order is
    // reported.
    missingId: {
      id = R.id.ipc_phone;
      // findChildViewById infers its return type from the variable. A view of another class under
      // this id therefore fails with ClassCastException at the assignment rather than returning
      // null.
      InputPhoneComponent ipcPhone = ViewBindings.findChildViewById(rootView, id);
      if (ipcPhone == null) {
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

      id = R.id.itc_passport;
      InputTextComponent itcPassport = ViewBindings.findChildViewById(rootView, id);
      if (itcPassport == null) {
        break missingId;
      }

      id = R.id.itc_surname;
      InputTextComponent itcSurname = ViewBindings.findChildViewById(rootView, id);
      if (itcSurname == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rb_email_no;
      RadioButton rbEmailNo = ViewBindings.findChildViewById(rootView, id);
      if (rbEmailNo == null) {
        break missingId;
      }

      id = R.id.rb_email_yes;
      RadioButton rbEmailYes = ViewBindings.findChildViewById(rootView, id);
      if (rbEmailYes == null) {
        break missingId;
      }

      id = R.id.rb_female_gender;
      RadioButton rbFemaleGender = ViewBindings.findChildViewById(rootView, id);
      if (rbFemaleGender == null) {
        break missingId;
      }

      id = R.id.rb_male_gender;
      RadioButton rbMaleGender = ViewBindings.findChildViewById(rootView, id);
      if (rbMaleGender == null) {
        break missingId;
      }

      id = R.id.rb_phone_no;
      RadioButton rbPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneNo == null) {
        break missingId;
      }

      id = R.id.rb_phone_yes;
      RadioButton rbPhoneYes = ViewBindings.findChildViewById(rootView, id);
      if (rbPhoneYes == null) {
        break missingId;
      }

      id = R.id.rg_email;
      RadioGroup rgEmail = ViewBindings.findChildViewById(rootView, id);
      if (rgEmail == null) {
        break missingId;
      }

      id = R.id.rg_phone;
      RadioGroup rgPhone = ViewBindings.findChildViewById(rootView, id);
      if (rgPhone == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.tv_group_user_title;
      TextView tvGroupUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupUserTitle == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root class fails with ClassCastException,
      // even after all children were found.
      return new RowGroupUserBinding((LinearLayout) rootView, ipcPhone, itcEmail, itcName,
          itcPassport, itcSurname, ivDelete, rbEmailNo, rbEmailYes, rbFemaleGender, rbMaleGender,
          rbPhoneNo, rbPhoneYes, rgEmail, rgPhone, rgSex, tvGroupUserTitle);
    }
    // getResourceName turns the numeric id back into package:id/name form for the message. For
    // example, a missing rg_sex gives "Missing required view with ID: <package>:id/rg_sex".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
