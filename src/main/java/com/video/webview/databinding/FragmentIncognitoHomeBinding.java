// View binding of the incognito home page (layout 0x7f0d01a2); app.ui.incognito.BindingInflater builds it.
package com.video.webview.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.video.webview.ui.menu.MenuMoreView;
import com.video.webview.ui.menu.SearchEnginView;
import com.video.webview.ui.search.SearchPageView;

/**
 * Holds the views of the incognito home page. Unlike the other bindings here, it performs no
 * inflation or id lookup. It only stores the views it is given and returns the outer
 * ConstraintLayout as its root.
 */
public final class FragmentIncognitoHomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentCl;
    public final MenuMoreView menuMoreView;
    public final TextView searchTv;
    public final SearchEnginView searchEnginView;
    public final SearchPageView searchPageView;
    public final TextView tabsTv;

    /**
     * The caller must pass views already found in one inflated layout. Nothing here checks that
     * they are non-null or that they sit under root.
     */
    public FragmentIncognitoHomeBinding(ConstraintLayout root, ConstraintLayout contentCl, MenuMoreView menuMoreView, TextView searchTv,
            SearchEnginView searchEnginView, SearchPageView searchPageView, TextView tabsTv) {
        this.root = root;
        this.contentCl = contentCl;
        this.menuMoreView = menuMoreView;
        this.searchTv = searchTv;
        this.searchEnginView = searchEnginView;
        this.searchPageView = searchPageView;
        this.tabsTv = tabsTv;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
