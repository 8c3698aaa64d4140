/*
 * Supplies the view-model factory for a view model whose owner is resolved through a Lazy on the
 * first call.
 */
package feedback

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory

class StoreFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<*>,
    private val selector: Int,
) : () -> Any {
    // Uses the owner's factory when it has one, else the fragment's.
    override operator fun invoke(): Any {
        // Every branch, including else, runs the same expression, so the selector never changes
        // the result.
        when (selector) {
            // The owner is read on every call, but the Lazy caches it after the first.
            0 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory

            1 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory

            2 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory

            else -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
