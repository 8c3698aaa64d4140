// Stand-in for TopOn (AnyThink) ads: told when the GDPR consent dialog closes.
package com.anythink.core.api;

public interface ATGDPRConsentDismissListener {
    void onDismiss(ConsentDismissInfo info);
}
