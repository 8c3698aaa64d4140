// View binding for res/layout/item_speed.xml.
package com.zw.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.player.R;

/**
 * Binding for one speed row, whose layout is a single TextView, so root is the only view it holds.
 */
public final class ItemSpeedBinding implements ViewBinding {
    public final TextView root;

    private ItemSpeedBinding(View root) {
        this.root = (TextView) root;
    }

    public static ItemSpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemSpeedBinding(inflater.inflate(R.layout.item_speed, parent, attachToParent));
    }

    /**
     * Wraps a row that is already inflated, as SpeedItem does when it rebinds. The view must be a
     * TextView or the cast throws.
     */
    public static ItemSpeedBinding bind(View root) {
        return new ItemSpeedBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
