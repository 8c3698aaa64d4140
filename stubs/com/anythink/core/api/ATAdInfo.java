// Stand-in for TopOn (AnyThink) ads: facts about a shown ad. The stand-in earns nothing: revenue 0.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() { return placementId; }

    public Double getPublisherRevenue() { return 0.0; }

    public String getCurrency() { return "USD"; }

    @Override
    public String toString() { return "ATAdInfo(placementId=" + placementId + ", revenue=0.0)"; }
}
