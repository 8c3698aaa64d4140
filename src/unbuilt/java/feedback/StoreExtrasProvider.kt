/*
 * Reads a view-model store or creation extras from an owner held in a Lazy, and the Lazy resolves
 * on the first call.
 */
package feedback

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class StoreExtrasProvider(
    private val lazyOwner: Lazy<*>,
    private val selector: Int,
) : () -> Any {
    // Even selectors give the owner's store, odd ones its creation extras.
    override operator fun invoke(): Any {
        when (selector) {
            // This is a hard cast, so an owner that is not a ViewModelStoreOwner throws
            // ClassCastException here.
            0 -> return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            // This is a soft cast, so an owner without a default factory yields
            // CreationExtras.Empty instead of failing.
            1 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            2 -> return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            3 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            4 -> return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            5 -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            // Selector 6 is the last store case. Selectors 7 and 8, any larger number and any
            // negative number fall through to the extras.
            6 -> return (lazyOwner.value as ViewModelStoreOwner).viewModelStore
            else -> return (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
