// View binding for res/layout/dialog_download_finished.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

/**
 * Binds the download-finished dialog's LinearLayout root and the AdTemplateView with id ad, looked
 * up once; whether that slot itself is shown is left to whoever calls AdTemplateView.show.
 */
public final class DialogDownloadFinishedBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdTemplateView ad;

    private DialogDownloadFinishedBinding(View root) {
        this.root = (LinearLayout) root;
        // findViewById gives null if the layout has no view with id ad.
        ad = root.findViewById(R.id.ad);
    }

    public static DialogDownloadFinishedBinding inflate(LayoutInflater inflater) {
        return new DialogDownloadFinishedBinding(inflater.inflate(R.layout.dialog_download_finished, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
