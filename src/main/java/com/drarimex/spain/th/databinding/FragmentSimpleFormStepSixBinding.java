/*
 * Wraps the fragment_simple_form_step_six layout and exposes its acceptance checkbox, three
 * InputTextComponent fields, the llTutor container and the rgTutor group with its two radio
 * buttons as final fields. Both inflate overloads end in bind, which looks up every required child
 * by ID. bind either builds the binding through the private constructor or throws, naming the
 * first view it could not find. getRoot hands back the LinearLayout the binding was built from.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputTextComponent;

/**
 * Instances never change after construction: every field is final and is set once. A new view
 * hierarchy therefore needs a new binding from bind or inflate.
 */
public final class FragmentSimpleFormStepSixBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is typed as LinearLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAccept;

  @NonNull
  public final InputTextComponent itcName;

  @NonNull
  public final InputTextComponent itcPassport;

  @NonNull
  public final InputTextComponent itcSurname;

  @NonNull
  public final LinearLayout llTutor;

  @NonNull
  public final RadioButton rbTutorNo;

  @NonNull
  public final RadioButton rbTutorYes;

  @NonNull
  public final RadioGroup rgTutor;

  private FragmentSimpleFormStepSixBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAccept, @NonNull InputTextComponent itcName,
      @NonNull InputTextComponent itcPassport, @NonNull InputTextComponent itcSurname,
      @NonNull LinearLayout llTutor, @NonNull RadioButton rbTutorNo,
      @NonNull RadioButton rbTutorYes, @NonNull RadioGroup rgTutor) {
    this.rootView = rootView;
    this.cbAccept = cbAccept;
    this.itcName = itcName;
    this.itcPassport = itcPassport;
    this.itcSurname = itcSurname;
    this.llTutor = llTutor;
    this.rbTutorNo = rbTutorNo;
    this.rbTutorYes = rbTutorYes;
    this.rgTutor = rgTutor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFormStepSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFormStepSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the attach happens through addView below. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException. A
    // non-null parent is still passed here so the inflater can build matching layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_simple_form_step_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFormStepSixBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id holding the ID
    // of the first missing view. The lookups run in the listed order, so if both cb_accept and
    // rg_tutor are absent, only cb_accept is reported.
    missingId: {
      id = R.id.cb_accept;
      CheckBox cbAccept = ViewBindings.findChildViewById(rootView, id);
      if (cbAccept == null) {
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

      id = R.id.ll_tutor;
      LinearLayout llTutor = ViewBindings.findChildViewById(rootView, id);
      if (llTutor == null) {
        break missingId;
      }

      id = R.id.rb_tutor_no;
      RadioButton rbTutorNo = ViewBindings.findChildViewById(rootView, id);
      if (rbTutorNo == null) {
        break missingId;
      }

      id = R.id.rb_tutor_yes;
      RadioButton rbTutorYes = ViewBindings.findChildViewById(rootView, id);
      if (rbTutorYes == null) {
        break missingId;
      }

      id = R.id.rg_tutor;
      RadioGroup rgTutor = ViewBindings.findChildViewById(rootView, id);
      if (rgTutor == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout. Any other root class throws
      // ClassCastException even when every child was found.
      return new FragmentSimpleFormStepSixBinding((LinearLayout) rootView, cbAccept, itcName,
          itcPassport, itcSurname, llTutor, rbTutorNo, rbTutorYes, rgTutor);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name string for the message, which ends in id/itc_passport if that field is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
