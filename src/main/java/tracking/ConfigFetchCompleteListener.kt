package tracking

import android.content.Context
import app.ads.RemoteConfigManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melvitix.tools.utils.log
import kotlinx.coroutines.Job

/**
 * Told when fetchAndActivate finishes. Unless [timeoutJob] already reported a timeout, it is
 * cancelled and the fetch result is reported.
 */
class ConfigFetchCompleteListener(val startTime: Long, val timeoutJob: Job, val context: Context) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        log("firebase_config", "fetch complete, success = ${task.isSuccessful}, error = ${task.exception}")
        if (!timeoutJob.isActive) return
        timeoutJob.cancel()
        RemoteConfigManager.onRemoteConfigResult(context, "fetch", task.isSuccessful, System.currentTimeMillis() - startTime)
    }
}
