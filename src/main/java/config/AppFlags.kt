package config

import android.content.pm.ApplicationInfo
import com.melvitix.tools.BaseApplication

/**
 * Debug switch (also called DebugConfig.DEBUG and LightningView.log): true in a debuggable build.
 */
object AppFlags {
    val isDebug: Boolean
        get() = (BaseApplication.context?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
