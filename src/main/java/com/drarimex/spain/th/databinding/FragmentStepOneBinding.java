/*
 * Binds the fragment_step_one layout to thirteen typed fields: an add button, a birthdate input,
 * two phone inputs, four text inputs, the llGroupUserManage container, a sex radio group with two
 * buttons, and a group-user RecyclerView. Instances come only from bind, which both inflate
 * overloads call after inflating. bind looks up each child in a fixed order and throws on the
 * first ID it cannot find, so a binding either has every field set or does not exist. getRoot
 * returns the LinearLayout root the lookups ran against.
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

/**
 * All fields are final and set once. The binding holds view references only and adds no listeners,
 * adapters or state of its own.
 */
public final class FragmentStepOneBinding implements ViewBinding {
  /**
   * Private and exposed via getRoot. Its declared type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAddGroupUser;

  @NonNull
  public final InputDateComponent idcBirthdate;

  @NonNull
  public final InputPhoneComponent ipcOtherPhone;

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

  /**
   * Only the reference is stored. Adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView rvGroupUsers;

  /**
   * Private, so construction goes through bind, which calls this only once all thirteen children
   * have been found.
   */
  private FragmentStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddGroupUser, @NonNull InputDateComponent idcBirthdate,
      @NonNull InputPhoneComponent ipcOtherPhone, @NonNull InputPhoneComponent ipcPhone,
      @NonNull InputTextComponent itcEmail, @NonNull InputTextComponent itcName,
      @NonNull InputTextComponent itcPassport, @NonNull InputTextComponent itcSurname,
      @NonNull LinearLayout llGroupUserManage, @NonNull RadioButton rbFemaleGender,
      @NonNull RadioButton rbMaleGender, @NonNull RadioGroup rgSex,
      @NonNull RecyclerView rvGroupUsers) {
    this.rootView = rootView;
    this.btAddGroupUser = btAddGroupUser;
    this.idcBirthdate = idcBirthdate;
    this.ipcOtherPhone = ipcOtherPhone;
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
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards a null parent with attach off, producing a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With a non-null parent it can still create layout
    // params of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_step_one, parent, false);
    // Attaching is done here instead. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException before any lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepOneBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for every failed lookup. id is written before each
    // search, so after a break it holds the ID that returned null. For example, if ipc_phone and
    // rg_sex are both missing, ipc_phone is checked fourth and rg_sex twelfth, so only ipc_phone
    // appears in the message.
    missingId: {
      id = R.id.bt_add_group_user;
      // findChildViewById looks through the children of rootView and their descendants, not
      // rootView itself. Its result is cast to the declared type, so a view of another class at
      // this ID throws ClassCastException instead of reaching the break.
      Button btAddGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (btAddGroupUser == null) {
        break missingId;
      }

      id = R.id.idc_birthdate;
      InputDateComponent idcBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (idcBirthdate == null) {
        break missingId;
      }

      id = R.id.ipc_other_phone;
      InputPhoneComponent ipcOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (ipcOtherPhone == null) {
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

      // The root view must be a LinearLayout. Otherwise this cast throws ClassCastException even
      // though every child lookup succeeded.
      return new FragmentStepOneBinding((LinearLayout) rootView, btAddGroupUser, idcBirthdate,
          ipcOtherPhone, ipcPhone, itcEmail, itcName, itcPassport, itcSurname, llGroupUserManage,
          rbFemaleGender, rbMaleGender, rgSex, rvGroupUsers);
    }
    // Only a break leads here. getResourceName maps the failing numeric ID to its
    // package:type/name form, such as a name ending in id/rv_group_users. That name is appended to
    // the message of the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
