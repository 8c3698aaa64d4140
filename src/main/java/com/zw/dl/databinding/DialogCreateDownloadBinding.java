// View binding for res/layout/dialog_create_download.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

/**
 * Binds the create-download dialog's root and its ad slot; AdTemplateView.show puts a banner or
 * native ad into the matching container of ad and hides the others, returning false when that
 * container is missing.
 */
public final class DialogCreateDownloadBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdTemplateView ad;

    private DialogCreateDownloadBinding(View root) {
        this.root = (LinearLayout) root;
        ad = root.findViewById(R.id.ad);
    }

    public static DialogCreateDownloadBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is detached.
        return new DialogCreateDownloadBinding(inflater.inflate(R.layout.dialog_create_download, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
