/*
 * Keeps references to an ad list layout: the rounded root, an ad template view, a RecyclerView for
 * items and a rounded footer text. The caller must locate the views and pass them to the
 * constructor, since no bind or inflate method exists here.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundTextView;
import com.zw.common.ad2.view.AdTemplateView;

import androidx.viewbinding.ViewBinding;

public final class AdListBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final AdTemplateView adView;
    public final RecyclerView itemList;
    public final RoundTextView footerText;

    public AdListBinding(RoundConstraintLayout rootLayout, AdTemplateView adView, RecyclerView itemList, RoundTextView footerText) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.itemList = itemList;
        this.footerText = footerText;
    }

    /**
     * Returns the same root layout passed to the constructor. Callers add this view to the
     * hierarchy, not any of the child fields.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
