// View binding for res/layout/popup_download_menu.xml: the download row's popup menu.
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PopupDownloadMenuBinding implements ViewBinding {
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    private PopupDownloadMenuBinding(View root) {
        // The inflated root itself becomes the container, so the layout's root must be a
        // FrameLayout or this cast throws.
        container = (FrameLayout) root;
        // findViewById returns null when the layout has no view with this id.
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static PopupDownloadMenuBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are ignored until the caller attaches
        // getRoot() somewhere.
        return new PopupDownloadMenuBinding(inflater.inflate(R.layout.popup_download_menu, null, false));
    }

    @Override
    public View getRoot() {
        return container;
    }
}
