/*
 * Inflates or binds a rounded-corner item holding an image, a text and a second image stored as
 * ivChecked. inflate creates the tree and hands it to bind, which looks up all three and returns a
 * holder or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitix.tools.widget.round.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoundItemBinding implements ViewBinding {
    public final RoundConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;
    public final ImageView ivChecked;

    public RoundItemBinding(
        RoundConstraintLayout root, ImageView imageView, TextView textView, ImageView ivChecked
    ) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
        this.ivChecked = ivChecked;
    }

    public static RoundItemBinding bind(View rootView) {
        // Children are searched in the order image_view, text_view, iv_checked. rootId1 is
        // reassigned before each search, so if text_view is missing the message names it and
        // iv_checked is never tried.
        int rootId1 = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);

        if (imageView != null) {
            rootId1 = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

            if (textView != null) {
                rootId1 = R.id.iv_checked;
                ImageView ivChecked = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);
                // The method returns only when all three are found, and the root cast needs
                // rootView to be a RoundConstraintLayout.
                if (ivChecked != null)
                    return new RoundItemBinding((RoundConstraintLayout) rootView, imageView, textView, ivChecked);
            }
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static RoundItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation is detached here; the manual addView below needs a non-null parent when
        // attachToParent is true.
        View rootView = inflater.inflate(R.layout.layout_round_item, parent, false);

        if (attachToParent) { parent.addView(rootView); }

        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
