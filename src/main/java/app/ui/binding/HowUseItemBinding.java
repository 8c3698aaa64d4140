/*
 * Binds one item_how_use row. bind looks up the icon, title and steps views under a given root,
 * and inflate creates the row and then binds it, so the class serves both new and existing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** One host of the how-to-use list: its icon, its name and the container of its steps. */
public final class HowUseItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout steps;

    public HowUseItemBinding(LinearLayout root, ImageView icon, TextView title, LinearLayout steps) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.steps = steps;
    }

    public static HowUseItemBinding bind(View rootView) {
        // rootView must be the LinearLayout root of item_how_use. A child id that is not found
        // leaves its field null.
        return new HowUseItemBinding((LinearLayout) rootView,
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.how_use_icon),
            (TextView) ViewBindings.findChildViewById(rootView, R.id.how_use_title),
            (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.how_use_steps));
    }

    public static HowUseItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but without attaching lets the row take its layout params from
        // parent. The row is then added by hand only when attachToParent asks for it.
        View rootView = inflater.inflate(R.layout.item_how_use, parent, false);
        if (attachToParent) { parent.addView(rootView); }
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
