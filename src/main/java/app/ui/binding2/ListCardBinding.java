/*
 * Holds a rounded root, a RecyclerView and a rounded title text for a list card. All three are
 * supplied by the caller through the constructor.
 */
package app.ui.binding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;
import com.melvitix.tools.widget.round.RoundTextView;

import androidx.viewbinding.ViewBinding;

public final class ListCardBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final RoundTextView titleText;

    /**
     * Unlike the field order, the parameters take the RecyclerView first and the root second.
     * Callers must pass them in this order, or the types will not match.
     */
    public ListCardBinding(RecyclerView recyclerView, RoundConstraintLayout rootLayout, RoundTextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
