/*
 * Binds the first form step's layout, rooted in a LinearLayout, to twelve typed view references.
 * These cover text, date and phone inputs, a radio group with two radio buttons, and a button,
 * container and RecyclerView used for group users. The inflate overloads produce the views, and
 * bind resolves every child by id in a fixed order before building the holder. If any view is
 * absent, bind throws, naming the first missing id, and no holder is returned.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputDateComponent;
import com.drarimex.spain.th.ui.components.InputPhoneComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class FragmentSimpleFormStepOneBinding implements ViewBinding {
  /**
   * Set from rootView cast to LinearLayout, so bind accepts only a root of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is written once by the private constructor, which only bind calls, after all
   * twelve lookups succeed, so none is null.
   */
  @NonNull
  public final Button btAddGroupUser;

  @NonNull
  public final InputDateComponent idcBirthDate;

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
  public final LinearLayout llGroupUserManage;

  @NonNull
  public final RadioButton rbFemaleGender;

  @NonNull
  public final RadioButton rbMaleGender;

  @NonNull
  public final RadioGroup rgSex;

  @NonNull
  public final RecyclerView rvGroupUsers;

  private FragmentSimpleFormStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddGroupUser, @NonNull InputDateComponent idcBirthDate,
      @NonNull InputPhoneComponent ipcPhone, @NonNull InputTextComponent itcEmail,
      @NonNull InputTextComponent itcName, @NonNull InputTextComponent itcPassport,
      @NonNull InputTextComponent itcSurname, @NonNull LinearLayout llGroupUserManage,
      @NonNull RadioButton rbFemaleGender, @NonNull RadioButton rbMaleGender,
      @NonNull RadioGroup rgSex, @NonNull RecyclerView rvGroupUsers) {
    this.rootView = rootView;
    this.btAddGroupUser = btAddGroupUser;
    this.idcBirthDate = idcBirthDate;
    this.ipcPhone = ipcPhone;
    this.itcEmail = itcEmail;
    this.itcName = itcName;
    this.itcPassport = itcPassport;
    this.itcSurname = itcSurname;
    this.llGroupUserManage = llGroupUserManage;
    this.rbFemaleGender = rbFemaleGender;
    this.rbMaleGender = rbMaleGender;
    this.rgSex = rgSex;
    this.rvGroupUsers = rvGroupUsers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFormStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout width and height attributes have no container
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root for bind. When attachToParent is
    // true, the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_simple_form_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormStepOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks proceed from bt_add_group_user to rv_group_users and stop at the first absent id, so
    // only one missing view is ever reported per call.
    missingId: {
      id = R.id.bt_add_group_user;
      Button btAddGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (btAddGroupUser == null) {
        break missingId;
      }

      id = R.id.idc_birth_date;
      // The result type is taken from the variable, so a view with the idc_birth_date id that is
      // not an InputDateComponent fails with ClassCastException on assignment, before the null
      // check.
      InputDateComponent idcBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (idcBirthDate == null) {
        break missingId;
      }

      id = R.id.ipc_phone;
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

      id = R.id.ll_group_user_manage;
      LinearLayout llGroupUserManage = ViewBindings.findChildViewById(rootView, id);
      if (llGroupUserManage == null) {
        break missingId;
      }

      // For example, if every view before rb_female_gender is found but it is not, id holds
      // R.id.rb_female_gender at the break, and the message ends with ":id/rb_female_gender".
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

      id = R.id.rg_sex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.rv_group_users;
      RecyclerView rvGroupUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupUsers == null) {
        break missingId;
      }

      // Reached only after all twelve lookups have found their views. The LinearLayout cast of
      // rootView happens only now, after the children.
      return new FragmentSimpleFormStepOneBinding((LinearLayout) rootView, btAddGroupUser,
          idcBirthDate, ipcPhone, itcEmail, itcName, itcPassport, itcSurname, llGroupUserManage,
          rbFemaleGender, rbMaleGender, rgSex, rvGroupUsers);
    }
    // Turns the id kept at the break into its "package:type/entry" name, so the
    // NullPointerException text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
