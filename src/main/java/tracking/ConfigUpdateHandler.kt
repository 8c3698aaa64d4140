package tracking

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.melvitix.tools.utils.log

/**
 * Real-time Remote Config updates: an update is activated, so the next read sees it; an error is
 * logged. [kind] is the selector its caller passes (0, this listener).
 */
class ConfigUpdateHandler(val remoteConfig: FirebaseRemoteConfig, val kind: Int) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        log("firebase_config", "config updated, keys = ${configUpdate.updatedKeys}")
        remoteConfig.activate()
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        log("firebase_config", "config update error = ${error.code}: ${error.message}")
    }
}
