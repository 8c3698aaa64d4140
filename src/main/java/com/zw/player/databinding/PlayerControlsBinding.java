// View binding for res/layout/layout_player_controls.xml (included once for landscape, once for portrait).
package com.zw.player.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zw.player.R;

/**
 * Views of one copy of the controls layout. It is bound from an included view rather than
 * inflated, so it offers only bind. PlayerControllerBinding makes two of them, and getRoot returns
 * the include's FrameLayout.
 */
public final class PlayerControlsBinding implements ViewBinding {
    public final FrameLayout clContainer;
    public final FrameLayout clControls;
    public final LinearLayout titleBar;
    public final LinearLayout clBottom;
    public final ImageView ivScreenLocked;
    public final ImageView ivBack;
    public final ImageView ivShare;
    public final SeekBar sbProgress;
    public final ImageView ivPlay;
    public final ImageView ivRewind;
    public final ImageView ivForward;
    public final ImageView ivVoice;
    public final ImageView ivBrightness;
    public final ImageView ivSpeed;
    public final RecyclerView rvSpeed;
    public final FrameLayout clBrightness;

    private PlayerControlsBinding(View root) {
        // The include's root must be a FrameLayout or the cast throws, and every other field is
        // null if its id is absent.
        clContainer = (FrameLayout) root;
        clControls = root.findViewById(R.id.cl_controls);
        titleBar = root.findViewById(R.id.title_bar);
        clBottom = root.findViewById(R.id.cl_bottom);
        ivScreenLocked = root.findViewById(R.id.iv_screen_locked);
        ivBack = root.findViewById(R.id.iv_back);
        ivShare = root.findViewById(R.id.iv_share);
        // Its max and progress are both in milliseconds: PlayerEventListener sets max to the
        // duration and PlayerStateListener sets progress to the position, e.g. 90000 at 1:30.
        sbProgress = root.findViewById(R.id.sb_progress);
        // PlayerEventListener swaps its icon between play and pause.
        ivPlay = root.findViewById(R.id.iv_play);
        ivRewind = root.findViewById(R.id.iv_rewind);
        ivForward = root.findViewById(R.id.iv_forward);
        ivVoice = root.findViewById(R.id.iv_voice);
        ivBrightness = root.findViewById(R.id.iv_brightness);
        ivSpeed = root.findViewById(R.id.iv_speed);
        rvSpeed = root.findViewById(R.id.rv_speed);
        // BrightnessHideListener sets it to GONE once its fade-out ends.
        clBrightness = root.findViewById(R.id.cl_brightness);
    }

    public static PlayerControlsBinding bind(View root) {
        return new PlayerControlsBinding(root);
    }

    @Override
    public View getRoot() {
        return clContainer;
    }
}
