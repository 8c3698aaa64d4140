/*
 * Carries the rating dialog's root and its two answer labels, handed in already found.
 * RatingDialog registers itself as click listener on both and tells them apart by matching the
 * clicked view against these fields.
 */
package com.zw.common.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvitix.tools.widget.round.RoundTextView;

/** Binding of the rating dialog (layout dialog_rating), built by app.ads.DialogRatingInflater. */
public final class DialogRatingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundTextView loveBtnYes;
    public final RoundTextView btnNo;

    public DialogRatingBinding(ConstraintLayout root, RoundTextView loveBtnYes, RoundTextView btnNo) {
        this.root = root;
        this.loveBtnYes = loveBtnYes;
        this.btnNo = btnNo;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
