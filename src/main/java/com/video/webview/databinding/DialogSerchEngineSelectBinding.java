// View binding for res/layout/dialog_serch_engine_select.xml: the search engine picker sheet.
package com.video.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.video.webview.R;

/**
 * Holds the views of the search engine picker sheet. `inflate` builds the layout with no parent,
 * and the private constructor looks up the engine list and the confirm button once, so callers
 * read fields instead of searching the tree again. A field is null if its id is absent from the
 * layout.
 */
public final class DialogSerchEngineSelectBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView engineList;
    public final TextView confirmButton;

    private DialogSerchEngineSelectBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        this.root = (LinearLayout) root;
        engineList = root.findViewById(R.id.engineList);
        confirmButton = root.findViewById(R.id.n_7f0a02c9);
    }

    public static DialogSerchEngineSelectBinding inflate(LayoutInflater inflater) {
        return new DialogSerchEngineSelectBinding(inflater.inflate(R.layout.dialog_serch_engine_select, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
