// Stand-in for Google Mobile Ads (play-services-ads): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    /** Inline adaptive banner for portrait: the width given, at most the screen height in dp. */
    public static AdSize getPortraitInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxHeight = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        if (width <= 0 || maxHeight <= 0) return INVALID;
        return new AdSize(width, maxHeight);
    }

    @Override
    public String toString() { return width + "x" + height + "_as"; }
}
