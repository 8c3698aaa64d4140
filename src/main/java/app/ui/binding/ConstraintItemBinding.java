/*
 * Inflates or binds a constraint-layout item holding one image and one text view. inflate creates
 * the view tree and hands it to bind, which looks up both children and either builds the holder or
 * throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView;

    public ConstraintItemBinding(ConstraintLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * rootId1 always holds the ID being looked up, so a null lookup yields a message naming that
     * view. For example, if icon_view is found but text_view is missing, the message names
     * text_view.
     */
    public static ConstraintItemBinding bind(View rootView) {
        int rootId1 = R.id.icon_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, rootId1);

        if (imageView != null) {
            rootId1 = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

            if (textView != null) return new ConstraintItemBinding((ConstraintLayout) rootView, imageView, textView);
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching gives the root the parent's layout params; addView
        // below then needs a non-null parent whenever attachToParent is true.
        View rootView = inflater.inflate(R.layout.layout_constraint_item, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
