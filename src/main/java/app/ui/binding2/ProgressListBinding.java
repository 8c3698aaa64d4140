/*
 * Groups the views of a list item that shows progress: a rounded root with header and body
 * sub-layouts, two images, a ProgressView, a RecyclerView and four text views. There is no bind or
 * inflate method, so whoever builds it supplies all eleven views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvitix.tools.widget.ProgressView;
import com.melvitix.tools.widget.round.RoundConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final RoundConstraintLayout rootLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ImageView iconImage;
    public final ImageView badgeImage;
    public final ProgressView progressView;
    public final RecyclerView itemList;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView countText;

    /**
     * The eleven parameters follow the field order exactly, and each is stored unchanged. The two
     * inner ConstraintLayouts come right after the root, ahead of the images.
     */
    public ProgressListBinding(RoundConstraintLayout rootLayout, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, ImageView iconImage, ImageView badgeImage, ProgressView progressView, RecyclerView itemList, TextView nameText, TextView statusText, TextView timeText, TextView countText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.progressView = progressView;
        this.itemList = itemList;
        this.nameText = nameText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.countText = countText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
