/*
 * Wraps the views of the activity_user_menu layout so callers reach each one through a typed final
 * field instead of repeated lookups. Either inflate method creates the layout and passes its root
 * to bind. bind resolves every required child by id in a fixed order and hands them all to the
 * private constructor. If the layout is missing any of those ids, bind throws and names the first
 * missing one, so a returned binding has every field non-null. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

/**
 * Built only through the static factories, since the constructor is private; every field is final,
 * so it is set once there and never reassigned.
 */
public final class ActivityUserMenuBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and returned by getRoot so the ViewBinding contract
   * yields it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the others up to tvUserPhoneTitle hold views that bind found under the root;
   * being final, a binding keeps pointing at the views of the layout it was built from.
   */
  @NonNull
  public final ConstraintLayout clCloseSessionButton;

  @NonNull
  public final ConstraintLayout clMyTripsButton;

  @NonNull
  public final ConstraintLayout clPreFormButton;

  @NonNull
  public final ConstraintLayout clUnsubscribeButton;

  @NonNull
  public final ConstraintLayout clUserData;

  @NonNull
  public final ConstraintLayout clUserDataButton;

  @NonNull
  public final ConstraintLayout clUserEmail;

  @NonNull
  public final ConstraintLayout clUserName;

  @NonNull
  public final ConstraintLayout clUserPhone;

  /**
   * Guideline views are bound like the rest, so each of these ids must exist in the layout even if
   * callers never use the field; removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline gH14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV50;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivCloseSession;

  @NonNull
  public final ImageView ivMyTrips;

  @NonNull
  public final ImageView ivPreForm;

  @NonNull
  public final ImageView ivUnsubscribe;

  @NonNull
  public final ImageView ivUserData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserEmailTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameTitle;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserPhoneTitle;

  /**
   * Receives views already resolved and null-checked by bind; the argument order must match the
   * call in bind exactly, since many parameters share a type and a swap would compile but bind the
   * wrong view.
   */
  private ActivityUserMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCloseSessionButton, @NonNull ConstraintLayout clMyTripsButton,
      @NonNull ConstraintLayout clPreFormButton, @NonNull ConstraintLayout clUnsubscribeButton,
      @NonNull ConstraintLayout clUserData, @NonNull ConstraintLayout clUserDataButton,
      @NonNull ConstraintLayout clUserEmail, @NonNull ConstraintLayout clUserName,
      @NonNull ConstraintLayout clUserPhone, @NonNull Guideline gH14, @NonNull Guideline gV5,
      @NonNull Guideline gV50, @NonNull Guideline gV95, @NonNull ImageButton ibBack,
      @NonNull ImageView ivCloseSession, @NonNull ImageView ivMyTrips,
      @NonNull ImageView ivPreForm, @NonNull ImageView ivUnsubscribe, @NonNull ImageView ivUserData,
      @NonNull TextView tvTitle, @NonNull TextView tvUserEmail, @NonNull TextView tvUserEmailTitle,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameTitle, @NonNull TextView tvUserPhone,
      @NonNull TextView tvUserPhoneTitle) {
    this.rootView = rootView;
    this.clCloseSessionButton = clCloseSessionButton;
    this.clMyTripsButton = clMyTripsButton;
    this.clPreFormButton = clPreFormButton;
    this.clUnsubscribeButton = clUnsubscribeButton;
    this.clUserData = clUserData;
    this.clUserDataButton = clUserDataButton;
    this.clUserEmail = clUserEmail;
    this.clUserName = clUserName;
    this.clUserPhone = clUserPhone;
    this.gH14 = gH14;
    this.gV5 = gV5;
    this.gV50 = gV50;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.ivCloseSession = ivCloseSession;
    this.ivMyTrips = ivMyTrips;
    this.ivPreForm = ivPreForm;
    this.ivUnsubscribe = ivUnsubscribe;
    this.ivUserData = ivUserData;
    this.tvTitle = tvTitle;
    this.tvUserEmail = tvUserEmail;
    this.tvUserEmailTitle = tvUserEmailTitle;
    this.tvUserName = tvUserName;
    this.tvUserNameTitle = tvUserNameTitle;
    this.tvUserPhone = tvUserPhone;
    this.tvUserPhoneTitle = tvUserPhoneTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityUserMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and makes it return the layout's own root rather than parent; that
    // root is what bind needs, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root that already exists, such as one inflated elsewhere; it does not inflate
   * anything itself.
   */
  @NonNull
  public static ActivityUserMenuBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw
    // below; the code after the block runs only on failure.
    missingId: {
      // Lookups run in field order. For example, if cl_close_session_button is found but
      // cl_my_trips_button is not, id equals R.id.cl_my_trips_button at the break and the error
      // names that id; the later ids are never checked.
      id = R.id.cl_close_session_button;
      ConstraintLayout clCloseSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (clCloseSessionButton == null) {
        break missingId;
      }

      id = R.id.cl_my_trips_button;
      ConstraintLayout clMyTripsButton = ViewBindings.findChildViewById(rootView, id);
      if (clMyTripsButton == null) {
        break missingId;
      }

      id = R.id.cl_pre_form_button;
      ConstraintLayout clPreFormButton = ViewBindings.findChildViewById(rootView, id);
      if (clPreFormButton == null) {
        break missingId;
      }

      id = R.id.cl_unsubscribe_button;
      ConstraintLayout clUnsubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (clUnsubscribeButton == null) {
        break missingId;
      }

      id = R.id.cl_user_data;
      ConstraintLayout clUserData = ViewBindings.findChildViewById(rootView, id);
      if (clUserData == null) {
        break missingId;
      }

      id = R.id.cl_user_data_button;
      ConstraintLayout clUserDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clUserDataButton == null) {
        break missingId;
      }

      id = R.id.cl_user_email;
      ConstraintLayout clUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (clUserEmail == null) {
        break missingId;
      }

      id = R.id.cl_user_name;
      ConstraintLayout clUserName = ViewBindings.findChildViewById(rootView, id);
      if (clUserName == null) {
        break missingId;
      }

      id = R.id.cl_user_phone;
      ConstraintLayout clUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (clUserPhone == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment, so a view with this
      // id but a different class throws ClassCastException here instead of yielding null.
      id = R.id.gH14;
      Guideline gH14 = ViewBindings.findChildViewById(rootView, id);
      if (gH14 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV50;
      Guideline gV50 = ViewBindings.findChildViewById(rootView, id);
      if (gV50 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_close_session;
      ImageView ivCloseSession = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSession == null) {
        break missingId;
      }

      id = R.id.iv_my_trips;
      ImageView ivMyTrips = ViewBindings.findChildViewById(rootView, id);
      if (ivMyTrips == null) {
        break missingId;
      }

      id = R.id.iv_pre_form;
      ImageView ivPreForm = ViewBindings.findChildViewById(rootView, id);
      if (ivPreForm == null) {
        break missingId;
      }

      id = R.id.iv_unsubscribe;
      ImageView ivUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivUnsubscribe == null) {
        break missingId;
      }

      id = R.id.iv_user_data;
      ImageView ivUserData = ViewBindings.findChildViewById(rootView, id);
      if (ivUserData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_email_title;
      TextView tvUserEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmailTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_title;
      TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      TextView tvUserPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_title;
      TextView tvUserPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPhoneTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the root itself to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new ActivityUserMenuBinding((ConstraintLayout) rootView, clCloseSessionButton,
          clMyTripsButton, clPreFormButton, clUnsubscribeButton, clUserData, clUserDataButton,
          clUserEmail, clUserName, clUserPhone, gH14, gV5, gV50, gV95, ibBack, ivCloseSession,
          ivMyTrips, ivPreForm, ivUnsubscribe, ivUserData, tvTitle, tvUserEmail, tvUserEmailTitle,
          tvUserName, tvUserNameTitle, tvUserPhone, tvUserPhoneTitle);
    }
    // Turns the numeric id into its package-qualified resource name, so the message identifies the
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent required view as a NullPointerException, so callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
