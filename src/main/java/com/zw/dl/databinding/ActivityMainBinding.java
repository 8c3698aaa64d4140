// View binding for res/layout/activity_main.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Holds the main screen's root, the fragment container and four tab labels. MainActivity treats
 * tabBrowser, tabDownload and tabMedia as indices 0, 1 and 2, matching its fragment list, and
 * gives tabMore a popup menu.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final TextView tabBrowser;
    public final TextView tabDownload;
    public final TextView tabMedia;
    public final TextView tabMore;

    private ActivityMainBinding(View root) {
        // This cast throws ClassCastException at inflate if the layout root is not a LinearLayout.
        this.root = (LinearLayout) root;
        container = root.findViewById(R.id.container);
        tabBrowser = root.findViewById(R.id.tab_browser);
        tabDownload = root.findViewById(R.id.tab_download);
        tabMedia = root.findViewById(R.id.tab_media);
        tabMore = root.findViewById(R.id.tab_more);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root comes back detached.
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
