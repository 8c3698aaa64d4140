// Stand-in for TopOn (AnyThink) ads: facts about a shown ad. The stand-in earns nothing: revenue 0.
package com.anythink.core.api;

public class ATAdInfo {
    public Double getPublisherRevenue() { return 0.0; }

    public String getCurrency() { return "USD"; }
}
