/*
 * Holds the ad-loading dialog's outer ConstraintLayout, a RoundConstraintLayout named cl and a
 * LottieAnimationView, all handed in already found, since the binding has no inflate of its own;
 * getRoot returns the outer layout.
 */
package com.zw.common.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.melvitix.tools.widget.round.RoundConstraintLayout;

/**
 * Binding of the ad-loading dialog (layout 0x7f0d017b), built by app.ad.load.AdLoadingInflater.
 */
public final class DialogAdLoadingBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundConstraintLayout cl;
    public final LottieAnimationView lottie;

    /**
     * Nothing is checked here; a null view is stored as it is.
     */
    public DialogAdLoadingBinding(ConstraintLayout root, RoundConstraintLayout cl, LottieAnimationView lottie) {
        this.root = root;
        this.cl = cl;
        this.lottie = lottie;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
