/*
 * Wraps a view tree rooted at a ScrollView and exposes its buttons, checkbox, guidelines, back
 * image button and text views as final fields. inflate creates the tree and passes it to bind.
 * bind looks up each child in a fixed order and builds the instance only when every one is
 * present; otherwise it throws naming the first missing id.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

/**
 * Every instance comes from bind, so each field refers to a view found under rootView and none is
 * null.
 */
public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btMoreInfo;

  @NonNull
  public final Button btStartForm;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ActivityTermsBinding(@NonNull ScrollView rootView, @NonNull Button btMoreInfo,
      @NonNull Button btStartForm, @NonNull CheckBox cbCheck, @NonNull Guideline gV14,
      @NonNull Guideline gV86, @NonNull AppCompatImageButton ibBack, @NonNull TextView tvText,
      @NonNull TextView tvText2, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.btMoreInfo = btMoreInfo;
    this.btStartForm = btStartForm;
    this.cbCheck = cbCheck;
    this.gV14 = gV14;
    this.gV86 = gV86;
    this.ibBack = ibBack;
    this.tvText = tvText;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is returned detached and without parent-derived layout params.
   */
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls addView on
   * it.
   */
  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it;
    // the addView below is the only attach.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, an attached root stays in parent, since addView has already run.
    return bind(root);
  }

  /**
   * The root is not looked up but cast to ScrollView in the constructor call, which throws
   * ClassCastException for any other type, and only after all ten lookups succeed.
   */
  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Lookups run in field order; if both cb_check and tv_title are absent, the break at cb_check
    // leaves id as R.id.cb_check, so only that one is reported.
    missingId: {
      id = R.id.bt_more_info;
      Button btMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btMoreInfo == null) {
        break missingId;
      }

      id = R.id.bt_start_form;
      Button btStartForm = ViewBindings.findChildViewById(rootView, id);
      if (btStartForm == null) {
        break missingId;
      }

      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.gV14;
      Guideline gV14 = ViewBindings.findChildViewById(rootView, id);
      if (gV14 == null) {
        break missingId;
      }

      id = R.id.gV86;
      Guideline gV86 = ViewBindings.findChildViewById(rootView, id);
      if (gV86 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivityTermsBinding((ScrollView) rootView, btMoreInfo, btStartForm, cbCheck, gV14,
          gV86, ibBack, tvText, tvText2, tvTitle, tvTitle2);
    }
    // Reached only through a break; the failing id is resolved to its resource name, and a
    // NullPointerException is thrown whatever kind of view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
