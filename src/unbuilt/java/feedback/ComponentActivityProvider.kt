/*
 * Lazily hands out one value from an activity, picked by an integer selector, for use as a
 * no-argument producer. Most selectors give the activity's view-model factory, store or creation
 * extras. Others build a saved-state factory, report the activity fully drawn, or create a
 * back-invoked callback and, on newer Android, register it. Selector 11 nests a second provider
 * with selector 10.
 */
package feedback

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import c.H_2
import c.d_2
import c.m_2
import c.u_2

class ComponentActivityProvider(
    private val activity: m_2,
    private val selector: Int,
) : () -> Any {
    // The selector picks which of the activity's lazily created values is produced.
    override operator fun invoke(): Any {
        // The factory comes from 0, 3, 6 and 13 and the store from 1, 4, 7 and 14. The extras come
        // from 2, 5, 8 and any unlisted number, such as 15 or -1.
        when (selector) {
            0 -> return activity.defaultViewModelProviderFactory
            1 -> return activity.viewModelStore
            2 -> return activity.defaultViewModelCreationExtras
            3 -> return activity.defaultViewModelProviderFactory
            4 -> return activity.viewModelStore
            5 -> return activity.defaultViewModelCreationExtras
            6 -> return activity.defaultViewModelProviderFactory
            7 -> return activity.viewModelStore
            8 -> return activity.defaultViewModelCreationExtras
            9 -> {
                return SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            }

            // reportFullyDrawn returns Unit, so this branch yields Unit.
            10 -> return activity.reportFullyDrawn()
            11 -> return u_2(activity.reportFullyDrawnExecutor, ComponentActivityProvider(
                activity as FragmentActivity,
                10
            ))

            12 -> {
                val fragmentActivity = activity as FragmentActivity
                val onBackPressedCallback = d_2(fragmentActivity, 1)
                val backInvokedCallback = H_2(onBackPressedCallback)
                // Below API 33 the callback is created and returned, but no observer is added.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The observer has to be registered on the main thread.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread the registration is posted, so it runs after this
                        // method has already returned the callback.
                        Handler(Looper.getMainLooper()).post {
                            m_2.`_access$addObserverForBackInvoker`(fragmentActivity, backInvokedCallback)
                        }
                    } else {
                        m_2.`_access$addObserverForBackInvoker`(activity, backInvokedCallback)
                    }
                }
                return backInvokedCallback
            }

            13 -> return activity.defaultViewModelProviderFactory
            14 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
