/*
 * Inflates or binds a rounded-corner item layout with a background image, an icon image and a
 * subtitle, checking each by ID. inflate creates the tree and delegates to bind, and the resulting
 * holder keeps only the icon and the subtitle.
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

public final class RoundImageItemBinding implements ViewBinding {
    public final RoundConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public RoundImageItemBinding(
        RoundConstraintLayout root, ImageView imageView, TextView textView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static RoundImageItemBinding bind(View rootView) {
        // Lookups run image_background, then image_icon, then subtitle_text. rootId1 moves with
        // each step, so the exception names the first view that is absent.
        int rootId1 = R.id.image_background;

        ImageView imageBackground = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);
        // The background image must be present for binding to succeed, yet it is not stored in the
        // result.
        if (imageBackground != null) {
            rootId1 = R.id.image_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);

            if (imageView != null) {
                rootId1 = R.id.subtitle_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, rootId1);
                if (textView != null) {
                    // rootView must be a RoundConstraintLayout or this cast throws
                    // ClassCastException.
                    return new RoundImageItemBinding(
                        (RoundConstraintLayout) rootView, imageView, textView
                    );
                }
            }
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static RoundImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is created detached, so the parent only supplies layout params. parent must be
        // non-null when attachToParent is true, because addView is then called on it.
        View rootView = inflater.inflate(R.layout.layout_round_image_item, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
