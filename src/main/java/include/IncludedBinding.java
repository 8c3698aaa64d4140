package include;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The binding of a nested included layout; it holds the included root.
 */
public final class IncludedBinding implements ViewBinding {
    public final View root;

    public IncludedBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
