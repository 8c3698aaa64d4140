// View binding for res/layout/dialog_choice.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Holds a choice dialog's root and its icon, title, content, cancel and confirm views, each looked
 * up once by id in the constructor.
 */
public final class DialogChoiceBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView content;
    public final TextView cancel;
    public final TextView confirm;

    private DialogChoiceBinding(View root) {
        // The root must be a LinearLayout or this cast throws; the findViewById calls below give
        // null for ids the layout lacks.
        this.root = (LinearLayout) root;
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
        content = root.findViewById(R.id.content);
        cancel = root.findViewById(R.id.cancel);
        confirm = root.findViewById(R.id.confirm);
    }

    public static DialogChoiceBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent.
        return new DialogChoiceBinding(inflater.inflate(R.layout.dialog_choice, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
