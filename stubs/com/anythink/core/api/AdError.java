// Stand-in for TopOn (AnyThink) ads: a load error.
package com.anythink.core.api;

public class AdError {}
