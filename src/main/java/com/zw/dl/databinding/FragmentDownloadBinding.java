// View binding for res/layout/fragment_download.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

/**
 * Holds the download fragment's views (title, ad and the list container), each resolved once from
 * the inflated root.
 */
public final class FragmentDownloadBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final AdTemplateView ad;
    public final FrameLayout list;

    /**
     * A root that is not a FrameLayout fails the cast, and findViewById yields null for any id
     * missing from the layout.
     */
    private FragmentDownloadBinding(View root) {
        this.root = (FrameLayout) root;
        title = root.findViewById(R.id.title);
        ad = root.findViewById(R.id.ad);
        list = root.findViewById(R.id.list);
    }

    /**
     * Inflated without a parent, so the caller adds the returned root.
     */
    public static FragmentDownloadBinding inflate(LayoutInflater inflater) {
        return new FragmentDownloadBinding(inflater.inflate(R.layout.fragment_download, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
