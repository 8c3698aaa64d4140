// View binding for res/layout/menu_more.xml: the browser's "more" popup.
package com.video.webview.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Binds the rows of the browser's "more" popup: share, copy link, add bookmark, bookmarks, history
 * and incognito, plus the two containers that group them. It works on an existing view passed to
 * `bind`.
 */
public final class MenuMoreBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout menuLL;
    public final LinearLayout urlOptionLl;
    public final TextView shareTv;
    public final TextView copyLinkTv;
    public final TextView addBookmarkTv;
    public final TextView bookmarkTv;
    public final TextView historyTv;
    public final TextView incognitoTv;

    private MenuMoreBinding(View root) {
        // The menu_more root must be a LinearLayout, or this cast throws.
        this.root = (LinearLayout) root;
        menuLL = root.findViewById(R.id.menuLL);
        urlOptionLl = root.findViewById(R.id.urlOptionLl);
        shareTv = root.findViewById(R.id.shareTv);
        copyLinkTv = root.findViewById(R.id.copyLinkTv);
        addBookmarkTv = root.findViewById(R.id.addBookmarkTv);
        bookmarkTv = root.findViewById(R.id.bookmarkTv);
        historyTv = root.findViewById(R.id.historyTv);
        incognitoTv = root.findViewById(R.id.incognitoTv);
    }

    /**
     * This method does not inflate. The caller passes an already inflated menu_more view, and each
     * lookup searches only that view's subtree.
     */
    public static MenuMoreBinding bind(View root) {
        return new MenuMoreBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
