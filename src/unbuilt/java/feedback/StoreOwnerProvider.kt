/*
 * Wraps another producer and, depending on the selector, casts its result, transforms it or only
 * runs it.
 */
package feedback

import androidx.lifecycle.ViewModelStoreOwner
import ia.k_2
import ia.o_2
import state.AppState

class StoreOwnerProvider(
    private val source: () -> Any,
    private val selector: Int,
) : () -> Any {
    // The selector decides how the value of the wrapped producer is used.
    override operator fun invoke(): Any {
        when (selector) {
            // Selectors 0, 1, 3 and any unlisted number cast the result to ViewModelStoreOwner,
            // which throws if it is not one.
            0 -> return source.invoke() as ViewModelStoreOwner
            1 -> return source.invoke() as ViewModelStoreOwner
            2 -> {
                // The flag is set before the producer runs, so it stays set even if the producer
                // throws.
                AppState.actionInvoked = true
                source.invoke()
                return Unit
            }

            3 -> return source.invoke() as ViewModelStoreOwner
            4 -> {
                val m = source.invoke() as o_2
                return if (m is k_2) m.h() else m
            }

            5 -> return W8.l_2.E0(source.invoke() as Iterable<*>)

            else -> return source.invoke() as ViewModelStoreOwner
        }
    }
}
