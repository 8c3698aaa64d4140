// View binding for res/layout/activity_private_media.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Binds only the root FrameLayout; no child view is looked up, so anything inside is reached
 * through root.
 */
public final class ActivityPrivateMediaBinding implements ViewBinding {
    public final FrameLayout root;

    private ActivityPrivateMediaBinding(View root) {
        this.root = (FrameLayout) root;
    }

    public static ActivityPrivateMediaBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the cast in the constructor throws if the root is not a
        // FrameLayout.
        return new ActivityPrivateMediaBinding(inflater.inflate(R.layout.activity_private_media, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
