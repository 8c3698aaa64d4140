// View binding for res/layout/fragment_media.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

public final class FragmentMediaBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final AdTemplateView ad;

    private FragmentMediaBinding(View root) {
        this.root = (FrameLayout) root;
        title = root.findViewById(R.id.title);
        ad = root.findViewById(R.id.ad);
    }

    public static FragmentMediaBinding inflate(LayoutInflater inflater) {
        return new FragmentMediaBinding(inflater.inflate(R.layout.fragment_media, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
