/*
 * Binds the activity_more_info layout: a ScrollView holding three buttons, four Guideline views,
 * an image button and a title text. The inflate methods build the tree and call bind, which looks
 * up each child in field order, stops at the first missing id and reports its resource name in a
 * NullPointerException. Otherwise it hands all the views to the private constructor, whose final
 * fields callers then read directly.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

/**
 * All view fields are public and final, assigned once by the constructor, which only bind calls.
 */
public final class ActivityMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btMinistry;

  @NonNull
  public final Button btMinistryOtherLanguages;

  @NonNull
  public final Button btPrivacyPolicy;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final Guideline gV95;

  /**
   * Typed as AppCompatImageButton rather than ImageButton, so the view under ib_back must be an
   * AppCompatImageButton or a subclass, or the assignment of the lookup result in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityMoreInfoBinding(@NonNull ScrollView rootView, @NonNull Button btMinistry,
      @NonNull Button btMinistryOtherLanguages, @NonNull Button btPrivacyPolicy,
      @NonNull Guideline gV14, @NonNull Guideline gV5, @NonNull Guideline gV86,
      @NonNull Guideline gV95, @NonNull AppCompatImageButton ibBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btMinistry = btMinistry;
    this.btMinistryOtherLanguages = btMinistryOtherLanguages;
    this.btPrivacyPolicy = btPrivacyPolicy;
    this.gV14 = gV14;
    this.gV5 = gV5;
    this.gV86 = gV86;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true; in that case the root is
   * added to parent, which must then be non-null.
   */
  @NonNull
  public static ActivityMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the lookups decides which id is reported: if bt_ministry and tv_title are both
    // missing, the block exits at bt_ministry and the message names it.
    missingId: {
      id = R.id.bt_ministry;
      Button btMinistry = ViewBindings.findChildViewById(rootView, id);
      if (btMinistry == null) {
        break missingId;
      }

      id = R.id.bt_ministry_other_languages;
      Button btMinistryOtherLanguages = ViewBindings.findChildViewById(rootView, id);
      if (btMinistryOtherLanguages == null) {
        break missingId;
      }

      id = R.id.bt_privacy_policy;
      Button btPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.gV14;
      Guideline gV14 = ViewBindings.findChildViewById(rootView, id);
      if (gV14 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV86;
      Guideline gV86 = ViewBindings.findChildViewById(rootView, id);
      if (gV86 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is the ScrollView root of activity_more_info.
      return new ActivityMoreInfoBinding((ScrollView) rootView, btMinistry,
          btMinistryOtherLanguages, btPrivacyPolicy, gV14, gV5, gV86, gV95, ibBack, tvTitle);
    }
    // getResourceName maps the int held in id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
