// View binding for the empty state of the bookmark and history lists (emptyIv, emptyTv).
package com.video.webview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Wraps an empty-state view that is already inflated, with its image and message. There is no
 * inflate method, so it is only reached through `bind`.
 */
public final class LayoutEmptyBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView emptyIv;
    public final TextView emptyTv;

    private LayoutEmptyBinding(View root) {
        this.root = (LinearLayout) root;
        emptyIv = root.findViewById(R.id.emptyIv);
        emptyTv = root.findViewById(R.id.emptyTv);
    }

    /**
     * Does no inflation. The root must already be a LinearLayout holding emptyIv and emptyTv, or
     * the constructor's cast throws.
     */
    public static LayoutEmptyBinding bind(View root) {
        return new LayoutEmptyBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
