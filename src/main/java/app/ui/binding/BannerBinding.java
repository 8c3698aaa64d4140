/*
 * Holds the views of a banner layout (a constraint root, an image, a page indicator, a title and a
 * ViewPager2), all passed in by the caller, with no inflation or lookup here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.melvitix.tools.widget.banner.BannerIndicatorViewDemo;

import androidx.viewbinding.ViewBinding;

public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final BannerIndicatorViewDemo bannerIndicator;
    public final TextView titleText;
    public final ViewPager2 viewPager;

    public BannerBinding(
        ConstraintLayout root,
        ImageView imageView,
        BannerIndicatorViewDemo bannerIndicator,
        TextView titleText,
        ViewPager2 viewPager
    ) {
        this.root = root;
        this.imageView = imageView;
        this.bannerIndicator = bannerIndicator;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        // getRoot hands back exactly the root given to the constructor, which is the view a caller
        // attaches to a parent.
        return root;
    }
}
