// View binding for res/layout/fragment_download_list.xml.
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Each view is looked up once, when the binding is built, and kept in a final field.
 */
public final class DownloadListBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView btnEdit;
    public final TextView btnCheckAll;
    public final TextView btnDelete;
    public final RecyclerView rvList;

    private DownloadListBinding(View root) {
        // The layout's root must be a LinearLayout or this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        // A missing id leaves the field null here rather than failing at inflate time.
        btnEdit = root.findViewById(R.id.btn_edit);
        btnCheckAll = root.findViewById(R.id.btn_check_all);
        btnDelete = root.findViewById(R.id.btn_delete);
        rvList = root.findViewById(R.id.rv_list);
    }

    public static DownloadListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container; the root's layout_ attributes take effect only then.
        return new DownloadListBinding(inflater.inflate(R.layout.fragment_download_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
