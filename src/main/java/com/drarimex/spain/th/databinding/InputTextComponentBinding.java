/*
 * Binds the input_text_component layout to typed fields: a ConstraintLayout, an EditText, an
 * ImageView, two TextViews, and the root LinearLayout, which is held twice, as rootView and as
 * llMain. inflate builds the view tree and hands it to bind. bind resolves the child ids in turn
 * and stops at the first missing one, throwing a NullPointerException that names it. Otherwise
 * every field is non-null when the binding is returned.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class InputTextComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot() and is the same object as llMain.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout clBackground;

    public final EditText etInput;

    public final ImageView ivVisibilityPassword;

    /**
     * Not found by a lookup: bind assigns it by casting the root view, so it is the root itself
     * and never a separate child.
     */
    public final LinearLayout llMain;

    public final TextView tvError;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private InputTextComponentBinding(LinearLayout rootView, ConstraintLayout clBackground,
            EditText etInput, ImageView ivVisibilityPassword, LinearLayout llMain, TextView tvError,
            TextView tvTitle) {
        this.rootView = rootView;
        this.clBackground = clBackground;
        this.etInput = etInput;
        this.ivVisibilityPassword = ivVisibilityPassword;
        this.llMain = llMain;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InputTextComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputTextComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done separately below, so the result is
        // the layout root rather than the parent.
        View root = inflater.inflate(R.layout.input_text_component, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputTextComponentBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // id is set before each search, so on a break it names the missing view. For example, if
        // cl_background is found but et_input is not, the break happens with id equal to
        // R.id.et_input, and that resource name goes into the message.
        missingId: {
            id = R.id.cl_background;
            ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
            if (clBackground == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_visibility_password;
            ImageView ivVisibilityPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivVisibilityPassword == null) {
                break missingId;
            }

            // No null check here and id stays unchanged. A root that is not a LinearLayout throws
            // ClassCastException on this line, before tv_error is searched.
            LinearLayout llMain = (LinearLayout) rootView;

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new InputTextComponentBinding((LinearLayout) rootView, clBackground, etInput,
                    ivVisibilityPassword, llMain, tvError, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
