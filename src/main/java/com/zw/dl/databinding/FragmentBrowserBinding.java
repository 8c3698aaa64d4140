// View binding for res/layout/fragment_browser.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

/**
 * Holds the browser fragment's views: the title text, the pages container and the ad view, each
 * found once under the inflated root.
 */
public final class FragmentBrowserBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final FrameLayout pages;
    public final AdTemplateView ad;

    /**
     * The root must be a FrameLayout or the cast throws, and an id the layout lacks leaves its
     * field null.
     */
    private FragmentBrowserBinding(View root) {
        this.root = (FrameLayout) root;
        title = root.findViewById(R.id.title);
        pages = root.findViewById(R.id.pages);
        ad = root.findViewById(R.id.ad);
    }

    /**
     * No parent is given, so the root comes back unattached for the fragment to place.
     */
    public static FragmentBrowserBinding inflate(LayoutInflater inflater) {
        return new FragmentBrowserBinding(inflater.inflate(R.layout.fragment_browser, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
