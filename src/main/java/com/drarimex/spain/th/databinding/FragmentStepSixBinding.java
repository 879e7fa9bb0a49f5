/*
 * Inflates or wraps the fragment_step_six layout and stores eight of its child views in final
 * fields, so callers can reach them without repeated lookups. Both inflate overloads hand the new
 * root to bind. bind looks up each id in a fixed order and builds the object only when every view
 * is found; otherwise it throws, naming the first id it could not find.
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

public final class FragmentStepSixBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so the top element of the layout must be one,
   * or construction fails.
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

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field is
   * assigned exactly once here.
   */
  private FragmentStepSixBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAccept,
      @NonNull InputTextComponent itcName, @NonNull InputTextComponent itcPassport,
      @NonNull InputTextComponent itcSurname, @NonNull LinearLayout llTutor,
      @NonNull RadioButton rbTutorNo, @NonNull RadioButton rbTutorYes,
      @NonNull RadioGroup rgTutor) {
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
  public static FragmentStepSixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is the layout root
    // itself rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_step_six, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepSixBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call; id still
    // holds the id that failed.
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

      return new FragmentStepSixBinding((LinearLayout) rootView, cbAccept, itcName, itcPassport,
          itcSurname, llTutor, rbTutorNo, rbTutorYes, rgTutor);
    }
    // Example: if cb_accept is found but itc_name is not, id equals the itc_name id here and the
    // message ends with id/itc_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
