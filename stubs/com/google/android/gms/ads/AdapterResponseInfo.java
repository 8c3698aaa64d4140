// Stand-in for Google Mobile Ads (play-services-ads): the adapter (ad source) that filled a request.
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final String adSourceName;
    private final long latencyMillis;

    public AdapterResponseInfo(String adapterClassName, String adSourceName, long latencyMillis) {
        this.adapterClassName = adapterClassName;
        this.adSourceName = adSourceName;
        this.latencyMillis = latencyMillis;
    }

    public String getAdapterClassName() { return adapterClassName; }

    public String getAdSourceName() { return adSourceName; }

    public long getLatencyMillis() { return latencyMillis; }

    @Override
    public String toString() { return "AdapterResponseInfo(" + adapterClassName + ", " + adSourceName + ")"; }
}
