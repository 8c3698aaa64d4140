/*
 * Holds a constraint root with one image and one text view, all supplied by the caller. It checks
 * nothing, so null views go straight into the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextBinding(
        ConstraintLayout root, ImageView imageView,
        TextView textView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
