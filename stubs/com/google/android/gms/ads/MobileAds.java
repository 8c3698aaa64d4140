// Stand-in for Google Mobile Ads (play-services-ads): SDK start. The stand-in has nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}
}
