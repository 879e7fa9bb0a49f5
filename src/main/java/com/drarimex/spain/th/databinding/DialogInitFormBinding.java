/*
 * Supplies typed references for the dialog_init_form layout: a ScrollView containing a button, a
 * checkbox, a date input, three text inputs, two radio buttons and an error TextView. inflate
 * turns the layout into views and passes the root to bind, which resolves all nine children by
 * their snake_case ids in a fixed order. Only when every lookup succeeds does bind call the
 * private constructor. The first missing id stops the search and becomes part of the
 * NullPointerException message. The fields are final, so each instance stays tied to one inflated
 * tree.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;
import com.drarimex.spain.th.ui.components.InputDateComponent;
import com.drarimex.spain.th.ui.components.InputTextComponent;

public final class DialogInitFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final CheckBox cbTransitCheck;

  /**
   * The view under this id must be an InputDateComponent; any other class fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final InputDateComponent idcArriveDate;

  @NonNull
  public final InputTextComponent itcAlias;

  @NonNull
  public final InputTextComponent itcFlightNumber;

  @NonNull
  public final InputTextComponent itcPassport;

  /**
   * The two radio buttons are bound as independent fields, and nothing in this class links their
   * checked states.
   */
  @NonNull
  public final RadioButton rbIsGroupForm;

  @NonNull
  public final RadioButton rbIsIndividualForm;

  @NonNull
  public final TextView tvFormAlreadyExistsError;

  /**
   * The ten parameters must stay in the same order as bind passes them. Reordering one side
   * without the other would silently swap fields of the same type, such as the three
   * InputTextComponents, with no compile error.
   */
  private DialogInitFormBinding(@NonNull ScrollView rootView, @NonNull Button btContinue,
      @NonNull CheckBox cbTransitCheck, @NonNull InputDateComponent idcArriveDate,
      @NonNull InputTextComponent itcAlias, @NonNull InputTextComponent itcFlightNumber,
      @NonNull InputTextComponent itcPassport, @NonNull RadioButton rbIsGroupForm,
      @NonNull RadioButton rbIsIndividualForm, @NonNull TextView tvFormAlreadyExistsError) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cbTransitCheck = cbTransitCheck;
    this.idcArriveDate = idcArriveDate;
    this.itcAlias = itcAlias;
    this.itcFlightNumber = itcFlightNumber;
    this.itcPassport = itcPassport;
    this.rbIsGroupForm = rbIsGroupForm;
    this.rbIsIndividualForm = rbIsIndividualForm;
    this.tvFormAlreadyExistsError = tvFormAlreadyExistsError;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no container is known: the root is neither attached nor given
   * parent-derived layout params.
   */
  @NonNull
  public static DialogInitFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInitFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_init_form, parent, false);
    // This path needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInitFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Field names drop the underscores of these ids; for example, bt_continue becomes
      // btContinue.
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cb_transit_check;
      CheckBox cbTransitCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbTransitCheck == null) {
        break missingId;
      }

      id = R.id.idc_arrive_date;
      InputDateComponent idcArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (idcArriveDate == null) {
        break missingId;
      }

      id = R.id.itc_alias;
      InputTextComponent itcAlias = ViewBindings.findChildViewById(rootView, id);
      if (itcAlias == null) {
        break missingId;
      }

      id = R.id.itc_flight_number;
      InputTextComponent itcFlightNumber = ViewBindings.findChildViewById(rootView, id);
      if (itcFlightNumber == null) {
        break missingId;
      }

      id = R.id.itc_passport;
      InputTextComponent itcPassport = ViewBindings.findChildViewById(rootView, id);
      if (itcPassport == null) {
        break missingId;
      }

      id = R.id.rb_is_group_form;
      RadioButton rbIsGroupForm = ViewBindings.findChildViewById(rootView, id);
      if (rbIsGroupForm == null) {
        break missingId;
      }

      id = R.id.rb_is_individual_form;
      RadioButton rbIsIndividualForm = ViewBindings.findChildViewById(rootView, id);
      if (rbIsIndividualForm == null) {
        break missingId;
      }

      id = R.id.tv_form_already_exists_error;
      TextView tvFormAlreadyExistsError = ViewBindings.findChildViewById(rootView, id);
      if (tvFormAlreadyExistsError == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, matching getRoot's return type.
      return new DialogInitFormBinding((ScrollView) rootView, btContinue, cbTransitCheck,
          idcArriveDate, itcAlias, itcFlightNumber, itcPassport, rbIsGroupForm, rbIsIndividualForm,
          tvFormAlreadyExistsError);
    }
    // Example: with bt_continue present but cb_transit_check absent, id holds
    // R.id.cb_transit_check at the break. The message then reads "Missing required view with ID:"
    // followed by a name ending in id/cb_transit_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
