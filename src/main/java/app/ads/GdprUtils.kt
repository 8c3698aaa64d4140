package app.ads

import android.content.Context
import com.anythink.core.api.ATSDK

/**
 * GDPR consent through TopOn.
 */
object GdprUtils {

    /** EU traffic whose consent was not given or refused yet. */
    fun needConsent(context: Context): Boolean =
        ATSDK.isEUTraffic(context) && ATSDK.getGDPRDataLevel(context) == ATSDK.UNKNOWN
}
