/*
 * Inflates a frame layout holding a lighting animation and a progress view and wraps them. The
 * single inflate method both creates the tree and checks that both children exist, throwing if
 * either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melvitix.tools.widget.ProgressView;
import com.zw.common.LightingAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressBinding implements ViewBinding {
    public final FrameLayout root;
    public final LightingAnimationView lightingAnimation;
    public final ProgressView progressView;

    public ProgressBinding(
        FrameLayout root, LightingAnimationView lightingAnimation, ProgressView progressView
    ) {
        this.root = root;
        this.lightingAnimation = lightingAnimation;
        this.progressView = progressView;
    }

    public static ProgressBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached,
        // so the caller must add getRoot() to its own hierarchy.
        View rootView = inflater.inflate(R.layout.fragment_card_scroll, null, false);
        // rootId1 follows each lookup, so the thrown message names the first missing view,
        // checking flowing_light before progress_view.
        int rootId1 = R.id.flowing_light;
        LightingAnimationView lightingAnimation = (LightingAnimationView)
            ViewBindings.findChildViewById(rootView, rootId1);

        if (lightingAnimation != null) {
            rootId1 = R.id.progress_view;
            ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, rootId1);
            if (progressView != null) {
                // rootView must be a FrameLayout or this cast throws ClassCastException.
                return new ProgressBinding((FrameLayout) rootView, lightingAnimation, progressView);
            }
        }
        String resName = rootView.getResources().getResourceName(rootId1);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
