// View binding for res/layout/activity_player.xml.
package com.zw.dl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.melvitix.tools.widget.PlayerView;
import com.zw.dl.R;
import com.zw.player.PlayerController;

/**
 * Holds the player screen's root frame with a PlayerView and a PlayerController, both found by id
 * when the binding is built.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    public final FrameLayout root;
    public final PlayerView playerView;
    public final PlayerController playerController;

    private ActivityPlayerBinding(View root) {
        // Throws ClassCastException if the layout root is not a FrameLayout.
        this.root = (FrameLayout) root;
        // A missing id leaves the field null rather than failing.
        playerView = root.findViewById(R.id.player_view);
        playerController = root.findViewById(R.id.player_controller);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
