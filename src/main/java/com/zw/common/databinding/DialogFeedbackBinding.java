/*
 * Inflates the feedback sheet detached and keeps its LinearLayout root, the message and contact
 * fields and the submit label, each found once by id; the public constructor takes views found
 * elsewhere.
 */
package com.zw.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zw.common.R;

/** The feedback bottom sheet: message, contact and submit. */
public final class DialogFeedbackBinding implements ViewBinding {
    public final LinearLayout root;
    public final EditText etContent;
    public final EditText etContact;
    public final TextView tvSubmit;

    public DialogFeedbackBinding(LinearLayout root, EditText etContent, EditText etContact, TextView tvSubmit) {
        this.root = root;
        this.etContent = etContent;
        this.etContact = etContact;
        this.tvSubmit = tvSubmit;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
        // Passing null leaves the root unattached and without parent-derived layout params.
        View rootView = inflater.inflate(R.layout.dialog_feedback, null, false);
        // The root cast throws if the layout root is not a LinearLayout; a missing child id yields
        // null, not an exception.
        return new DialogFeedbackBinding((LinearLayout) rootView,
            (EditText) ViewBindings.findChildViewById(rootView, R.id.et_content),
            (EditText) ViewBindings.findChildViewById(rootView, R.id.et_contact),
            (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_submit));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
