/*
 * Wraps the view-binding inflate call for the feedback activity layout as a function object,
 * shared through one companion instance.
 */
package feedback

import android.view.LayoutInflater
import com.zw.common.databinding.ActivityFeedBackBinding

class ActivityFeedbackInflater : (LayoutInflater) -> ActivityFeedBackBinding {
    companion object {
        val instance = ActivityFeedbackInflater()
    }

    override fun invoke(p1: LayoutInflater): ActivityFeedBackBinding {
        return ActivityFeedBackBinding.inflate(p1)
    }
}
