// View binding for res/layout/popup_search_engin.xml: the engine dropdown.
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Holds the engine dropdown's root and its menuLL container. Entries are added to menuLL at run
 * time.
 */
public final class PopupSearchEnginBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout menuLL;

    private PopupSearchEnginBinding(View root) {
        this.root = (LinearLayout) root;
        menuLL = root.findViewById(R.id.menuLL);
    }

    public static PopupSearchEnginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns parent instead of the layout's root. The
        // caller must then pass a LinearLayout parent, and menuLL is searched within that parent.
        return new PopupSearchEnginBinding(inflater.inflate(R.layout.popup_search_engin, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
