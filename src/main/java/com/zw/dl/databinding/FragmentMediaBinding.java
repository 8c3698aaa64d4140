// View binding for res/layout/fragment_media.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.common.ad2.view.AdTemplateView;
import com.zw.dl.R;

/**
 * Holds the media fragment's views. Most field names differ from their layout ids, which carry a
 * media_ prefix: privateButton is R.id.media_private and list is R.id.media_list, while title and
 * ad keep their plain ids.
 */
public final class FragmentMediaBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView title;
    public final AdTemplateView ad;
    public final TextView privateButton;
    public final LinearLayout editBar;
    public final TextView selectAll;
    public final TextView move;
    public final TextView delete;
    public final TextView cancel;
    public final RecyclerView list;
    public final TextView empty;

    /**
     * The root must be a FrameLayout or the cast throws. Every other lookup is by id and yields
     * null if the layout lacks that id.
     */
    private FragmentMediaBinding(View root) {
        this.root = (FrameLayout) root;
        title = root.findViewById(R.id.title);
        ad = root.findViewById(R.id.ad);
        privateButton = root.findViewById(R.id.media_private);
        editBar = root.findViewById(R.id.media_edit_bar);
        selectAll = root.findViewById(R.id.media_select_all);
        move = root.findViewById(R.id.media_move);
        delete = root.findViewById(R.id.media_delete);
        cancel = root.findViewById(R.id.media_cancel);
        list = root.findViewById(R.id.media_list);
        empty = root.findViewById(R.id.media_empty);
    }

    /**
     * Inflates fragment_media with no parent and returns the binding with its root unattached.
     */
    public static FragmentMediaBinding inflate(LayoutInflater inflater) {
        return new FragmentMediaBinding(inflater.inflate(R.layout.fragment_media, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
