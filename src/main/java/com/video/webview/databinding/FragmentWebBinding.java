// View binding for res/layout/fragment_web.xml: the browser tab page.
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.video.parser.ParserView;
import com.video.webview.R;
import com.video.webview.ui.menu.MenuMoreView;
import com.video.webview.ui.search.CustomSearchView;
import com.video.webview.ui.search.SearchPageView;

/**
 * Holds every view of a browser tab page: the title bar with back, forward, search field, tab
 * count and menu, the progress bar, the container that receives the WebView, the floating parse
 * button and the search page. `inflate` creates the layout and the constructor resolves each id
 * once.
 */
public final class FragmentWebBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout titleBar;
    public final ImageView backButton;
    public final ImageView forwardButton;
    public final CustomSearchView searchView;
    public final TextView tabCount;
    public final MenuMoreView menuMoreView;
    public final ProgressBar progressBar;
    public final FrameLayout webContainer;
    public final ParserView parserView;
    public final SearchPageView searchPageView;

    private FragmentWebBinding(View root) {
        // Throws ClassCastException unless the root of fragment_web is a ConstraintLayout.
        this.root = (ConstraintLayout) root;
        titleBar = root.findViewById(R.id.titleBar);
        backButton = root.findViewById(R.id.backButton);
        forwardButton = root.findViewById(R.id.forwardButton);
        searchView = root.findViewById(R.id.searchView);
        tabCount = root.findViewById(R.id.tabCount);
        menuMoreView = root.findViewById(R.id.menuMoreView);
        progressBar = root.findViewById(R.id.progressBar);
        // The layout only provides the slot. The WebView is added to this container elsewhere.
        webContainer = root.findViewById(R.id.webContainer);
        // This is the ParserView instance that sniffRequest and parseWithYtdlp receive for this
        // page.
        parserView = root.findViewById(R.id.parserView);
        searchPageView = root.findViewById(R.id.searchPageView);
    }

    public static FragmentWebBinding inflate(LayoutInflater inflater) {
        // The root gets no parent here, so its layout_ attributes are not applied until the caller
        // adds it to a container.
        return new FragmentWebBinding(inflater.inflate(R.layout.fragment_web, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
