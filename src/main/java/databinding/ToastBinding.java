/*
 * View binding for the toast layout. inflate builds the view tree with no parent and finds the
 * icon and message views by id, and getRoot returns the outer LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zw.dl.R;

/** The app's toast: a container with an icon and a message. */
public final class ToastBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final ImageView ivIcon;
    public final TextView tvMessage;

    public ToastBinding(LinearLayout root, ImageView ivIcon, TextView tvMessage) {
        this.root = root;
        // The layout's root is itself the container, so container and root refer to the same view.
        this.container = root;
        this.ivIcon = ivIcon;
        this.tvMessage = tvMessage;
    }

    public static ToastBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false gives a detached view that has no parent to take
        // layout params from.
        View rootView = inflater.inflate(R.layout.layout_toast, null, false);
        return new ToastBinding((LinearLayout) rootView,
            (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon),
            (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
