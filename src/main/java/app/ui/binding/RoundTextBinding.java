/*
 * Holds a constraint root and one rounded text view supplied by the caller, and exposes the root
 * through getRoot with no lookup or checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvitix.tools.widget.round.RoundTextView;

import androidx.viewbinding.ViewBinding;

public final class RoundTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundTextView roundText;

    public RoundTextBinding(ConstraintLayout root, RoundTextView roundText) {
        this.root = root;
        this.roundText = roundText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
