/*
 * Inflates the feedback screen without a parent and keeps its root and four child views in final
 * fields, each found once by id. The public constructor accepts views already found, so a binding
 * can also be built without inflating.
 */
package com.zw.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zw.common.R;

/** The feedback screen: back button, message, contact and submit. */
public final class ActivityFeedBackBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backButton;
    public final EditText feedbackInput;
    public final EditText contactInput;
    public final TextView submitButton;

    public ActivityFeedBackBinding(LinearLayout root, ImageView backButton, EditText feedbackInput, EditText contactInput, TextView submitButton) {
        this.root = root;
        this.backButton = backButton;
        this.feedbackInput = feedbackInput;
        this.contactInput = contactInput;
        this.submitButton = submitButton;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not turned into layout params,
        // and the view comes back detached.
        View rootView = inflater.inflate(R.layout.activity_feed_back, null, false);
        // A root of another type throws ClassCastException here; ViewBindings.findChildViewById
        // returns null for a missing id, so such a field is null instead of an error.
        return new ActivityFeedBackBinding((LinearLayout) rootView,
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_button),
            (EditText) ViewBindings.findChildViewById(rootView, R.id.feedback_input),
            (EditText) ViewBindings.findChildViewById(rootView, R.id.contact_input),
            (TextView) ViewBindings.findChildViewById(rootView, R.id.submit_button));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
