// View binding for res/layout/player_controller.xml.
package com.zw.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.melvitix.tools.widget.ProgressView;
import com.zw.player.R;

/**
 * Views of the player controller: two bound copies of the controls, one for landscape and one for
 * portrait, plus views that exist only once, such as the overlay, the seek and progress panels,
 * the 2x badge and the position and duration texts.
 */
public final class PlayerControllerBinding implements ViewBinding {
    public final FrameLayout root;
    public final PlayerControlsBinding layoutLandscape;
    public final PlayerControlsBinding layoutPortrait;
    public final FrameLayout clOverlay;
    public final LinearLayout clProgress;
    public final LinearLayout clSeek;
    public final TextView clSpeedUp;
    public final TextView tvPosition;
    public final TextView tvDuration;
    public final ImageView ivProgress;
    public final ProgressView pvProgress;

    private PlayerControllerBinding(View root) {
        this.root = (FrameLayout) root;
        // Each orientation's include is bound separately, so code that changes a control must
        // touch both copies, as the hide listeners do.
        layoutLandscape = PlayerControlsBinding.bind(root.findViewById(R.id.layout_landscape));
        layoutPortrait = PlayerControlsBinding.bind(root.findViewById(R.id.layout_portrait));
        clOverlay = root.findViewById(R.id.cl_overlay);
        clProgress = root.findViewById(R.id.cl_progress);
        clSeek = root.findViewById(R.id.cl_seek);
        clSpeedUp = root.findViewById(R.id.cl_speed_up);
        tvPosition = root.findViewById(R.id.tv_position);
        tvDuration = root.findViewById(R.id.tv_duration);
        ivProgress = root.findViewById(R.id.iv_progress);
        pvProgress = root.findViewById(R.id.pv_progress);
    }

    /** With attachToParent the layout is added to parent and the binding's root is the inflated layout. */
    public static PlayerControllerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but false still builds the root's layout params from that
        // parent. parent must be non-null when attachToParent is true, since addView is called on
        // it.
        View root = inflater.inflate(R.layout.player_controller, parent, false);
        if (attachToParent) parent.addView(root);
        return new PlayerControllerBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
