// Stand-in for Google Mobile Ads (play-services-ads): receives paid events (the stand-in reports no revenue).
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
