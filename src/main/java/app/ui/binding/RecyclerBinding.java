/*
 * Holds a constraint root with an image, a RecyclerView, left and right frame containers and a
 * title, all passed in by the caller with no inflation or null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    /**
     * The two FrameLayout containers are view groups that callers can add child views into;
     * nothing here fills them.
     */
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final TextView titleText;

    public RecyclerBinding(
        ConstraintLayout root, ImageView imageView,
        RecyclerView recyclerView, FrameLayout leftContainer,
        FrameLayout rightContainer, TextView titleText
    ) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
