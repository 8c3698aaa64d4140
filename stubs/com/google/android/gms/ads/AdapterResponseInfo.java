// Stand-in for Google Mobile Ads (play-services-ads): the ad source that filled a request (here the stand-in).
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    AdapterResponseInfo() {}
}
