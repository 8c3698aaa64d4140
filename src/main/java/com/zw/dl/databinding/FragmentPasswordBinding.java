// View binding for res/layout/fragment_password.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

/**
 * Holds the password fragment's views: its title text and the EditText for the password, found
 * under the ids password_title and password_et.
 */
public final class FragmentPasswordBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final EditText passwordEt;

    /**
     * The root must be a LinearLayout or the cast throws.
     */
    private FragmentPasswordBinding(View root) {
        this.root = (LinearLayout) root;
        title = root.findViewById(R.id.password_title);
        passwordEt = root.findViewById(R.id.password_et);
    }

    /**
     * Inflated with no parent, so the caller attaches the root.
     */
    public static FragmentPasswordBinding inflate(LayoutInflater inflater) {
        return new FragmentPasswordBinding(inflater.inflate(R.layout.fragment_password, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
