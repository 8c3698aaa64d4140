// View binding for res/layout/dialog_download_guide.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Holds the views of one inflated download-guide dialog, with each field looked up once in the
 * constructor.
 */
public final class DialogDownloadGuideBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvLink;
    public final TextView btnDownload;

    /**
     * The root must be a LinearLayout or the cast throws, and an id the layout lacks leaves its
     * field null.
     */
    private DialogDownloadGuideBinding(View root) {
        this.root = (LinearLayout) root;
        tvLink = root.findViewById(R.id.tv_link);
        btnDownload = root.findViewById(R.id.btn_download);
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root itself.
     */
    public static DialogDownloadGuideBinding inflate(LayoutInflater inflater) {
        return new DialogDownloadGuideBinding(inflater.inflate(R.layout.dialog_download_guide, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
