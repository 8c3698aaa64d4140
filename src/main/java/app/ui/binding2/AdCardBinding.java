/*
 * Holds the three views of an ad card: a rounded root layout, an ad template view and a rounded
 * action text. It has no bind or inflate method, so the caller must locate the views and pass them
 * in.
 */
package app.ui.binding2;

import android.view.View;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundTextView;
import com.zw.common.ad2.view.AdTemplateView;

import androidx.viewbinding.ViewBinding;

public final class AdCardBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final AdTemplateView adTemplateView;
    public final RoundTextView actionText;

    public AdCardBinding(RoundConstraintLayout rootLayout, AdTemplateView adTemplateView, RoundTextView actionText) {
        this.rootLayout = rootLayout;
        this.adTemplateView = adTemplateView;
        this.actionText = actionText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
