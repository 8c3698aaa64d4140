// View binding for res/layout/view_search_page.xml (a merge layout inflated into SearchPageView).
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;
import com.video.webview.ui.menu.SearchEnginView;
import com.video.webview.ui.search.CustomSearchView;

/**
 * Wraps the SearchPageView that the page layout was merged into; its fields are that view's
 * children, each found once by id when inflate runs.
 */
public final class ViewSearchPageBinding implements ViewBinding {
    public final ViewGroup root;
    public final SearchEnginView searchEnginView;
    public final CustomSearchView searchView;
    public final TextView goTv;
    public final RecyclerView resultRv;

    /**
     * findViewById gives null for an id the layout lacks; SearchPageView's init uses resultRv,
     * searchView and goTv at once, so a missing one fails at construction.
     */
    private ViewSearchPageBinding(ViewGroup root) {
        this.root = root;
        searchEnginView = root.findViewById(R.id.searchEnginView);
        searchView = root.findViewById(R.id.searchView);
        goTv = root.findViewById(R.id.goTv);
        resultRv = root.findViewById(R.id.resultRv);
    }

    public static ViewSearchPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The children are added to parent itself, so it must be non-null, and the binding then
        // searches that same parent for its views.
        inflater.inflate(R.layout.view_search_page, parent);
        return new ViewSearchPageBinding(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
