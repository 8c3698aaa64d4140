/*
 * A two-argument function whose behaviour is picked by kind. Kind 0 shows a toast after cancelling
 * the list's next animation. Kind 1 stores p2 in an array at a running index. Any other kind tests
 * whether both arguments equal the captured pair.
 */
package app.download.db

import app.util.ToastUtils
import com.melvitix.tools.base.BaseExtension
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class BinaryLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override
    fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? =
        when (kind) {
            0 -> run {
                BaseExtension.run { (target as DownloadListFragment).binding.rvList.cancelNextAnimation() }
                ToastUtils.show(2131099649, 2131755010, (extra as DownloadListFragment).getString(2131952002))
                Unit
            }

            1 -> run {
                val element = p2 as CoroutineContext.Element
                (target as Array<CoroutineContext?>)[(extra as Ref.IntRef).element++] = element
                Unit
            }

            else -> {
                p1 == target && p2 == extra
            }
        }
}
