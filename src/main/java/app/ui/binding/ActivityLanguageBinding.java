/*
 * Holds the views of the activity_language layout, found by id once in inflate so callers read
 * fields instead of looking views up. The root is cast to LinearLayout, so the layout's root must
 * be one. findChildViewById returns null for an id it cannot find, which leaves that field null
 * instead of failing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The language screen: back button, the "follow system" row's container and the language list. */
public final class ActivityLanguageBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final FrameLayout systemContainer;
    public final RecyclerView recyclerView;

    public ActivityLanguageBinding(LinearLayout root, ImageView btnBack, FrameLayout systemContainer, RecyclerView recyclerView) {
        this.root = root;
        this.btnBack = btnBack;
        this.systemContainer = systemContainer;
        this.recyclerView = recyclerView;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the view is not attached and the XML root's layout params
        // are not applied. getRoot hands the view to the caller to place.
        View rootView = inflater.inflate(R.layout.activity_language, null, false);
        return new ActivityLanguageBinding((LinearLayout) rootView,
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_back),
            (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.system_container),
            (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
