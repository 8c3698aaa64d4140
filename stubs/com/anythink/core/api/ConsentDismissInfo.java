// Stand-in for TopOn (AnyThink) ads: what the GDPR consent dialog reports when it closes.
package com.anythink.core.api;

public class ConsentDismissInfo {}
