/*
 * Binds the views of the input_spinner_component layout, a LinearLayout root holding a Spinner and
 * two TextViews, to typed final fields. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It returns a binding with every field non-null, or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.drarimex.spain.th.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarimex.spain.th.R;

public final class InputSpinnerComponentBinding implements ViewBinding {
    /**
     * Returned by getRoot(); bind casts the supplied view to LinearLayout, so a root of any other
     * type fails there with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final Spinner spinner;

    public final TextView tvError;

    public final TextView tvTitle;

    private InputSpinnerComponentBinding(LinearLayout rootView, Spinner spinner,
            TextView tvError, TextView tvTitle) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with attach false, so the inflated root gets no layout params from a
     * parent.
     */
    public static InputSpinnerComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputSpinnerComponentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so this returns the layout root
        // itself rather than the parent. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.input_spinner_component, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputSpinnerComponentBinding bind(View rootView) {
        // Tracks the id being looked up so a missing view can be named in the exception.
        int id;
        // Each step sets id before searching, so a break leaves id holding exactly the id that was
        // not found. For example, if tv_error is absent, the block breaks with id equal to
        // R.id.tv_error.
        missingId: {
            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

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

            return new InputSpinnerComponentBinding((LinearLayout) rootView, spinner, tvError,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
