/*
 * Holds views for an info card: a rounded root, a rounded action button and two text views. The
 * caller must locate these and pass them to the constructor, because nothing here looks them up.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundTextView;

import androidx.viewbinding.ViewBinding;

public final class InfoCardBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final RoundTextView actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;

    public InfoCardBinding(RoundConstraintLayout rootLayout, RoundTextView actionButton, TextView primaryText, TextView secondaryText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the rounded root given to the constructor.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
