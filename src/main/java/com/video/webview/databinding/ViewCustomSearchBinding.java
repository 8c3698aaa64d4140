// View binding for res/layout/view_custom_search.xml (a merge layout inflated into CustomSearchView).
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Wraps the parent that view_custom_search was merged into, so getRoot is that parent (a
 * CustomSearchView) and not a view of its own.
 */
public final class ViewCustomSearchBinding implements ViewBinding {
    public final ViewGroup root;
    public final EditText editText;
    public final ImageView editOperateIv;

    private ViewCustomSearchBinding(ViewGroup root) {
        this.root = root;
        editText = root.findViewById(R.id.editText);
        editOperateIv = root.findViewById(R.id.editOperateIv);
    }

    public static ViewCustomSearchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to a non-null parent and adds the merge layout's
        // children straight to it; with a null parent a merge layout throws InflateException.
        inflater.inflate(R.layout.view_custom_search, parent);
        return new ViewCustomSearchBinding(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
