/*
 * Holds typed references to the views of the fragment_know_more layout, whose root is a
 * ConstraintLayout. inflate builds the tree from R.layout.fragment_know_more and passes its root
 * to bind. bind finds each of twenty-three child views by id and hands them to the private
 * constructor, so every public field is non-null in a built instance. Unlike the FAQ binding, the
 * ScrollView here is a child found by id and not the root. The resource ids use underscored names
 * such as ib_back, while the fields use camel case.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentKnowMoreBinding implements ViewBinding {
  /**
   * Root as given to bind, cast to ConstraintLayout only after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gH5;

  @NonNull
  public final Guideline gV10;

  @NonNull
  public final Guideline gV32;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV70;

  @NonNull
  public final Guideline gV90;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final ImageButton ibBack;

  /**
   * line1 and line2 are bound as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCircleNumber1;

  @NonNull
  public final TextView tvCircleNumber2;

  @NonNull
  public final TextView tvCircleNumber3;

  /**
   * Bound to id tv_tex_3, while the other two body texts use tv_text_1 and tv_text_2; the field
   * name follows the id as written.
   */
  @NonNull
  public final TextView tvTex3;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTutorial;

  /**
   * The WebView is only found and held here; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind, after all twenty-three lookups have passed.
   */
  private FragmentKnowMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gH5,
      @NonNull Guideline gV10, @NonNull Guideline gV32, @NonNull Guideline gV5,
      @NonNull Guideline gV70, @NonNull Guideline gV90, @NonNull Guideline gV95,
      @NonNull ImageButton ibBack, @NonNull View line1, @NonNull View line2,
      @NonNull ScrollView scrollView, @NonNull TextView tvCircleNumber1,
      @NonNull TextView tvCircleNumber2, @NonNull TextView tvCircleNumber3,
      @NonNull TextView tvTex3, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTutorial, @NonNull WebView webView) {
    this.rootView = rootView;
    this.gH5 = gH5;
    this.gV10 = gV10;
    this.gV32 = gV32;
    this.gV5 = gV5;
    this.gV70 = gV70;
    this.gV90 = gV90;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.line1 = line1;
    this.line2 = line2;
    this.scrollView = scrollView;
    this.tvCircleNumber1 = tvCircleNumber1;
    this.tvCircleNumber2 = tvCircleNumber2;
    this.tvCircleNumber3 = tvCircleNumber3;
    this.tvTex3 = tvTex3;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTutorial = tvTutorial;
    this.webView = webView;
  }

  /**
   * Returns the ConstraintLayout root stored at construction, not the child scrollView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKnowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKnowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root and not parent, which bind
    // needs for its cast. Attaching, when asked for, happens on the next lines and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_know_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Same scheme as the FAQ binding: lookups run in a fixed order, and the first missing id stops
   * them and is named in a NullPointerException.
   */
  @NonNull
  public static FragmentKnowMoreBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.gH5;
      Guideline gH5 = ViewBindings.findChildViewById(rootView, id);
      if (gH5 == null) {
        break missingId;
      }

      id = R.id.gV10;
      Guideline gV10 = ViewBindings.findChildViewById(rootView, id);
      if (gV10 == null) {
        break missingId;
      }

      id = R.id.gV32;
      Guideline gV32 = ViewBindings.findChildViewById(rootView, id);
      if (gV32 == null) {
        break missingId;
      }

      id = R.id.gV5;
      Guideline gV5 = ViewBindings.findChildViewById(rootView, id);
      if (gV5 == null) {
        break missingId;
      }

      id = R.id.gV70;
      Guideline gV70 = ViewBindings.findChildViewById(rootView, id);
      if (gV70 == null) {
        break missingId;
      }

      id = R.id.gV90;
      Guideline gV90 = ViewBindings.findChildViewById(rootView, id);
      if (gV90 == null) {
        break missingId;
      }

      id = R.id.gV95;
      Guideline gV95 = ViewBindings.findChildViewById(rootView, id);
      if (gV95 == null) {
        break missingId;
      }

      // Resource ids here are underscored (ib_back, line_1, scroll_view) while the locals and
      // fields are camel case.
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Unlike in the FAQ layout, the ScrollView is a descendant of the root and must be found
      // like any other child.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_circle_number_1;
      TextView tvCircleNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_circle_number_2;
      TextView tvCircleNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_circle_number_3;
      TextView tvCircleNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_tex_3;
      TextView tvTex3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTex3 == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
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

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Final lookup; only when the WebView is also found does control reach the return.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child has been found.
      return new FragmentKnowMoreBinding((ConstraintLayout) rootView, gH5, gV10, gV32, gV5, gV70,
          gV90, gV95, ibBack, line1, line2, scrollView, tvCircleNumber1, tvCircleNumber2,
          tvCircleNumber3, tvTex3, tvText1, tvText2, tvTitle, tvTitle1, tvTitle2, tvTitle3,
          tvTutorial, webView);
    }
    // Turns the stored id into its resource name so the exception names the absent view, for
    // example one ending in id/web_view if only the WebView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
