// View binding for res/layout/layout_item_search_engine_change.xml: one row of the engine picker.
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Holds the views of one picker row: icon, name and radio check. `inflate` builds the row against
 * its parent, and `bind` resolves the children.
 */
public final class LayoutItemSearchEngineChangeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView engineIcon;
    public final TextView engineName;
    public final RadioButton engineCheck;

    private LayoutItemSearchEngineChangeBinding(View root) {
        this.root = (LinearLayout) root;
        engineIcon = root.findViewById(R.id.engineIcon);
        engineName = root.findViewById(R.id.engineName);
        engineCheck = root.findViewById(R.id.engineCheck);
    }

    public static LayoutItemSearchEngineChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's LayoutParams from
        // the parent. The adapter, not this method, decides when the row is added.
        View view = inflater.inflate(R.layout.layout_item_search_engine_change, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    /**
     * The row's root must be a LinearLayout, or the constructor's cast fails.
     */
    public static LayoutItemSearchEngineChangeBinding bind(View rootView) {
        return new LayoutItemSearchEngineChangeBinding(rootView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
