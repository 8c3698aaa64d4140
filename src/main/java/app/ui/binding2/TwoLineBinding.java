/*
 * Binds an existing rounded root view holding two text views. No inflate method exists, so callers
 * pass an inflated view to bind, which checks both texts before building the binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TwoLineBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;

    public TwoLineBinding(RoundConstraintLayout rootLayout, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the first text, then the second, and stops at the first missing one. For example,
     * if only the second text is absent, idResId is 2131363529 when the exception is thrown. The
     * root is cast to RoundConstraintLayout without a check.
     */
    public static TwoLineBinding bind(View view) {
        int idResId = 2131363520;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363520);
        if (textView != null) {
            idResId = 2131363529;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363529);
            if (textView2 != null) {
                return new TwoLineBinding((RoundConstraintLayout) view, textView, textView2);
            }
        }
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
