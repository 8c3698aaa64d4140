/*
 * Holds the views of the activity_how_use_with_host screen, found once when inflate builds it: the
 * root LinearLayout, the back button and the content list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** The how-to-use screen: back button and the list of hosts. */
public final class HowUseWithHostBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView back;
    public final RecyclerView contentRv;

    public HowUseWithHostBinding(LinearLayout root, ImageView back, RecyclerView contentRv) {
        this.root = root;
        this.back = back;
        this.contentRv = contentRv;
    }

    public static HowUseWithHostBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the root. A missing back or
        // content_rv id leaves that field null instead of failing.
        View rootView = inflater.inflate(R.layout.activity_how_use_with_host, null, false);
        return new HowUseWithHostBinding((LinearLayout) rootView,
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.back),
            (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.content_rv));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
