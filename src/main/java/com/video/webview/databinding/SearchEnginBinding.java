// View binding for res/layout/search_engin.xml (a merge layout inflated into SearchEnginView).
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Binds a merge layout. A merge layout has no root of its own, so its children are inflated
 * straight into the given parent, and that parent serves as the binding's root.
 */
public final class SearchEnginBinding implements ViewBinding {
    public final ViewGroup root;
    public final ImageView imageView;
    public final ImageView arrowImageView;

    private SearchEnginBinding(ViewGroup root) {
        this.root = root;
        imageView = root.findViewById(R.id.imageView);
        arrowImageView = root.findViewById(R.id.arrowImageView);
    }

    public static SearchEnginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A merge layout needs a non-null parent and attaching. Otherwise LayoutInflater throws
        // InflateException.
        inflater.inflate(R.layout.search_engin, parent);
        // The return value of inflate is ignored because it is parent itself. The lookups then
        // search all of parent's children.
        return new SearchEnginBinding(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
