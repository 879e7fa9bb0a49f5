/*
 * Holds typed references to the views of the fragment_faq layout, whose root is a ScrollView.
 * Either inflate method builds the view tree from R.layout.fragment_faq and hands the root to
 * bind. Callers may also call bind directly on a tree inflated elsewhere. bind looks up every
 * required child by id and passes them all to the private constructor. Because the constructor is
 * reached only after every lookup succeeds, each public field is non-null once an instance exists.
 * The fields are final, so a binding stays tied to the one tree it was built from, and a new tree
 * needs a new bind call.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class FragmentFaqBinding implements ViewBinding {
  /**
   * Root of the bound tree as handed to bind, returned by getRoot; it is the same object as
   * scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btFAQs;

  @NonNull
  public final Guideline gV14;

  @NonNull
  public final Guideline gV5;

  @NonNull
  public final Guideline gV86;

  @NonNull
  public final Guideline gV95;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not found by id: bind fills it by casting the root itself, so it and getRoot() refer to one
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * tvFAQsq1 to tvFAQsq13 and tvFAQst1 to tvFAQst13 are two parallel sets of thirteen TextViews,
   * each bound to the id of the same name.
   */
  @NonNull
  public final TextView tvFAQsq1;

  @NonNull
  public final TextView tvFAQsq10;

  @NonNull
  public final TextView tvFAQsq11;

  @NonNull
  public final TextView tvFAQsq12;

  @NonNull
  public final TextView tvFAQsq13;

  @NonNull
  public final TextView tvFAQsq2;

  @NonNull
  public final TextView tvFAQsq3;

  @NonNull
  public final TextView tvFAQsq4;

  @NonNull
  public final TextView tvFAQsq5;

  @NonNull
  public final TextView tvFAQsq6;

  @NonNull
  public final TextView tvFAQsq7;

  @NonNull
  public final TextView tvFAQsq8;

  @NonNull
  public final TextView tvFAQsq9;

  @NonNull
  public final TextView tvFAQst1;

  @NonNull
  public final TextView tvFAQst10;

  @NonNull
  public final TextView tvFAQst11;

  @NonNull
  public final TextView tvFAQst12;

  @NonNull
  public final TextView tvFAQst13;

  @NonNull
  public final TextView tvFAQst2;

  @NonNull
  public final TextView tvFAQst3;

  @NonNull
  public final TextView tvFAQst4;

  @NonNull
  public final TextView tvFAQst5;

  @NonNull
  public final TextView tvFAQst6;

  @NonNull
  public final TextView tvFAQst7;

  @NonNull
  public final TextView tvFAQst8;

  @NonNull
  public final TextView tvFAQst9;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no argument reaching
   * it is null.
   */
  private FragmentFaqBinding(@NonNull ScrollView rootView, @NonNull Button btFAQs,
      @NonNull Guideline gV14, @NonNull Guideline gV5, @NonNull Guideline gV86,
      @NonNull Guideline gV95, @NonNull AppCompatImageButton ibBack,
      @NonNull LinearLayout llContent, @NonNull ScrollView scrollView, @NonNull TextView tvFAQsq1,
      @NonNull TextView tvFAQsq10, @NonNull TextView tvFAQsq11, @NonNull TextView tvFAQsq12,
      @NonNull TextView tvFAQsq13, @NonNull TextView tvFAQsq2, @NonNull TextView tvFAQsq3,
      @NonNull TextView tvFAQsq4, @NonNull TextView tvFAQsq5, @NonNull TextView tvFAQsq6,
      @NonNull TextView tvFAQsq7, @NonNull TextView tvFAQsq8, @NonNull TextView tvFAQsq9,
      @NonNull TextView tvFAQst1, @NonNull TextView tvFAQst10, @NonNull TextView tvFAQst11,
      @NonNull TextView tvFAQst12, @NonNull TextView tvFAQst13, @NonNull TextView tvFAQst2,
      @NonNull TextView tvFAQst3, @NonNull TextView tvFAQst4, @NonNull TextView tvFAQst5,
      @NonNull TextView tvFAQst6, @NonNull TextView tvFAQst7, @NonNull TextView tvFAQst8,
      @NonNull TextView tvFAQst9, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btFAQs = btFAQs;
    this.gV14 = gV14;
    this.gV5 = gV5;
    this.gV86 = gV86;
    this.gV95 = gV95;
    this.ibBack = ibBack;
    this.llContent = llContent;
    this.scrollView = scrollView;
    this.tvFAQsq1 = tvFAQsq1;
    this.tvFAQsq10 = tvFAQsq10;
    this.tvFAQsq11 = tvFAQsq11;
    this.tvFAQsq12 = tvFAQsq12;
    this.tvFAQsq13 = tvFAQsq13;
    this.tvFAQsq2 = tvFAQsq2;
    this.tvFAQsq3 = tvFAQsq3;
    this.tvFAQsq4 = tvFAQsq4;
    this.tvFAQsq5 = tvFAQsq5;
    this.tvFAQsq6 = tvFAQsq6;
    this.tvFAQsq7 = tvFAQsq7;
    this.tvFAQsq8 = tvFAQsq8;
    this.tvFAQsq9 = tvFAQsq9;
    this.tvFAQst1 = tvFAQst1;
    this.tvFAQst10 = tvFAQst10;
    this.tvFAQst11 = tvFAQst11;
    this.tvFAQst12 = tvFAQst12;
    this.tvFAQst13 = tvFAQst13;
    this.tvFAQst2 = tvFAQst2;
    this.tvFAQst3 = tvFAQst3;
    this.tvFAQst4 = tvFAQst4;
    this.tvFAQst5 = tvFAQst5;
    this.tvFAQst6 = tvFAQst6;
    this.tvFAQst7 = tvFAQst7;
    this.tvFAQst8 = tvFAQst8;
    this.tvFAQst9 = tvFAQst9;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the ScrollView stored at construction, the top of the tree
   * that the public fields point into.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent;
   * equal to inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it. Passing false
    // keeps the inflater from attaching, so it returns the layout root and not parent, which is
    // what bind's ScrollView cast needs; attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in a fixed order; the first id that is not found
   * ends the search and is reported by name in a NullPointerException. rootView must be a
   * ScrollView, since it is cast to one.
   */
  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was missing.
    int id;
    // Labeled block: each failed lookup breaks out of it to the throwing code below, and only a
    // complete pass reaches the return.
    missingId: {
      id = R.id.btFAQs;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id; the declared type of the local fixes the cast, so a view of another class with this id
      // fails with ClassCastException.
      Button btFAQs = ViewBindings.findChildViewById(rootView, id);
      if (btFAQs == null) {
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

      id = R.id.ibBack;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is the ScrollView itself, so no lookup is needed; a root of any other class
      // throws ClassCastException here, after the seven earlier lookups have passed.
      ScrollView scrollView = (ScrollView) rootView;

      // Ids are checked in the string order of their names, not numeric order: tvFAQsq10 to
      // tvFAQsq13 come before tvFAQsq2. If tvFAQsq2 and tvFAQsq11 were both missing, the message
      // would name tvFAQsq11.
      id = R.id.tvFAQsq1;
      TextView tvFAQsq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq1 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq10;
      TextView tvFAQsq10 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq10 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq11;
      TextView tvFAQsq11 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq11 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq12;
      TextView tvFAQsq12 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq12 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq13;
      TextView tvFAQsq13 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq13 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq2;
      TextView tvFAQsq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq2 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq3;
      TextView tvFAQsq3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq3 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq4;
      TextView tvFAQsq4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq4 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq5;
      TextView tvFAQsq5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq5 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq6;
      TextView tvFAQsq6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq6 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq7;
      TextView tvFAQsq7 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq7 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq8;
      TextView tvFAQsq8 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq8 == null) {
        break missingId;
      }

      id = R.id.tvFAQsq9;
      TextView tvFAQsq9 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQsq9 == null) {
        break missingId;
      }

      // Second set of thirteen, checked in the same string order as the first.
      id = R.id.tvFAQst1;
      TextView tvFAQst1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst1 == null) {
        break missingId;
      }

      id = R.id.tvFAQst10;
      TextView tvFAQst10 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst10 == null) {
        break missingId;
      }

      id = R.id.tvFAQst11;
      TextView tvFAQst11 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst11 == null) {
        break missingId;
      }

      id = R.id.tvFAQst12;
      TextView tvFAQst12 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst12 == null) {
        break missingId;
      }

      id = R.id.tvFAQst13;
      TextView tvFAQst13 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst13 == null) {
        break missingId;
      }

      id = R.id.tvFAQst2;
      TextView tvFAQst2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst2 == null) {
        break missingId;
      }

      id = R.id.tvFAQst3;
      TextView tvFAQst3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst3 == null) {
        break missingId;
      }

      id = R.id.tvFAQst4;
      TextView tvFAQst4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst4 == null) {
        break missingId;
      }

      id = R.id.tvFAQst5;
      TextView tvFAQst5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst5 == null) {
        break missingId;
      }

      id = R.id.tvFAQst6;
      TextView tvFAQst6 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst6 == null) {
        break missingId;
      }

      id = R.id.tvFAQst7;
      TextView tvFAQst7 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst7 == null) {
        break missingId;
      }

      id = R.id.tvFAQst8;
      TextView tvFAQst8 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst8 == null) {
        break missingId;
      }

      id = R.id.tvFAQst9;
      TextView tvFAQst9 = ViewBindings.findChildViewById(rootView, id);
      if (tvFAQst9 == null) {
        break missingId;
      }

      // Last required lookup; getting past it means every view was found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and scrollView are the same
      // object.
      return new FragmentFaqBinding((ScrollView) rootView, btFAQs, gV14, gV5, gV86, gV95, ibBack,
          llContent, scrollView, tvFAQsq1, tvFAQsq10, tvFAQsq11, tvFAQsq12, tvFAQsq13, tvFAQsq2,
          tvFAQsq3, tvFAQsq4, tvFAQsq5, tvFAQsq6, tvFAQsq7, tvFAQsq8, tvFAQsq9, tvFAQst1, tvFAQst10,
          tvFAQst11, tvFAQst12, tvFAQst13, tvFAQst2, tvFAQst3, tvFAQst4, tvFAQst5, tvFAQst6,
          tvFAQst7, tvFAQst8, tvFAQst9, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
