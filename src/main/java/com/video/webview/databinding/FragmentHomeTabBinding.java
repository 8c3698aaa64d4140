// View binding for res/layout/fragment_home_tab.xml: the browser's home page.
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;
import com.video.webview.ui.menu.SearchEnginView;
import com.video.webview.ui.search.SearchPageView;

/**
 * Holds the views of the browser home page: the engine selector, the search and tab-count texts,
 * and the search page. `inflate` creates the layout and the constructor finds each child once by
 * id.
 */
public final class FragmentHomeTabBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SearchEnginView searchEnginView;
    public final TextView searchTv;
    public final TextView tabsTv;
    public final SearchPageView searchPageView;

    private FragmentHomeTabBinding(View root) {
        // Throws ClassCastException if the root of fragment_home_tab is not a ConstraintLayout.
        this.root = (ConstraintLayout) root;
        searchEnginView = root.findViewById(R.id.searchEnginView);
        searchTv = root.findViewById(R.id.searchTv);
        tabsTv = root.findViewById(R.id.tabsTv);
        searchPageView = root.findViewById(R.id.searchPageView);
    }

    public static FragmentHomeTabBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the root's layout_ attributes. The caller
        // attaches the returned root and supplies its layout params.
        return new FragmentHomeTabBinding(inflater.inflate(R.layout.fragment_home_tab, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
