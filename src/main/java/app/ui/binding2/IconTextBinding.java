/*
 * Binds a plain ConstraintLayout root that holds an image and a label text. inflate creates the
 * view and delegates to bind, which requires both children and throws naming the first one that is
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iv;
    public final TextView labelText;

    public IconTextBinding(ConstraintLayout rootLayout, ImageView iv, TextView labelText) {
        this.rootLayout = rootLayout;
        this.iv = iv;
        this.labelText = labelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The view is inflated detached and then added by hand when attachToParent is true. That case
     * needs a non-null parent.
     */
    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131558829, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IconTextBinding bind(View view) {
        int idResId = 2131362812;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362812);
        if (imageView != null) {
            idResId = 2131363483;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363483);
            if (textView != null) {
                // Unlike most sibling bindings here, the root is cast to a plain ConstraintLayout.
                // The layout's root only has to be that type or a subclass.
                return new IconTextBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        String missingId = view.getResources().getResourceName(idResId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
