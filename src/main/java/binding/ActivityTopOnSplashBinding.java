// View binding of the old TopOn splash-ad screen (res/layout/activity_top_on_splash.xml): the
// container the splash ad is shown in.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.zw.dl.R;

public final class ActivityTopOnSplashBinding implements ViewBinding {
    public final FrameLayout root;

    private ActivityTopOnSplashBinding(View root) {
        this.root = (FrameLayout) root;
    }

    public static ActivityTopOnSplashBinding inflate(LayoutInflater inflater) {
        return new ActivityTopOnSplashBinding(inflater.inflate(R.layout.activity_top_on_splash, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
