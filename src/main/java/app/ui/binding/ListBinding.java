/*
 * Inflates or binds a list layout, a LinearLayout root holding a title text and a RecyclerView.
 * inflate builds the tree and passes it to bind, which finds both children and throws if either is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    public ListBinding(LinearLayout root, TextView titleText, RecyclerView recyclerView) {
        this.root = root;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

    /**
     * The title is looked up first, then the list. rootId1 tracks the ID being searched, so the
     * exception names the first missing child, for example recycler_view when only the title
     * exists.
     */
    public static ListBinding bind(View rootView) {
        int rootId1 = R.id.list_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, rootId1);

        if (titleText != null) {
            rootId1 = R.id.recycler_view;

            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, rootId1);
            if (recyclerView != null)
              return new ListBinding((LinearLayout) rootView, titleText, recyclerView);
        }

        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is not attached here, so the parent only shapes its layout params. If
        // attachToParent is true and parent is null, the call fails at addView.
        View rootView = inflater.inflate(R.layout.layout_list, parent, false);
        
        if (attachToParent) { parent.addView(rootView); }
        
        return bind(rootView);
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
