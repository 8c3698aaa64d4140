/*
 * Produces, per integer selector, either the fragment itself or a view-model value from its host
 * activity, for use as a lazy producer. The activity is looked up on each call through
 * requireActivity, so a call made while the fragment is not attached throws.
 */
package feedback

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment,
    private val selector: Int,
) : () -> Any {
    // The selector picks the fragment itself or one of its activity's view model values.
    override operator fun invoke(): Any {
        // From 3 to 20 the values cycle through store, extras and factory by (selector − 3) mod 3.
        // For example, 14 gives 11 mod 3 = 2, which is the factory. Selectors 0 to 2 and any other
        // number give the fragment.
        when (selector) {
            0 -> return fragment
            1 -> return fragment
            2 -> return fragment
            3 -> return fragment.requireActivity().viewModelStore
            4 -> return fragment.requireActivity().defaultViewModelCreationExtras
            5 -> return fragment.requireActivity().defaultViewModelProviderFactory
            6 -> return fragment.requireActivity().viewModelStore
            7 -> return fragment.requireActivity().defaultViewModelCreationExtras
            8 -> return fragment.requireActivity().defaultViewModelProviderFactory
            9 -> return fragment.requireActivity().viewModelStore
            10 -> return fragment.requireActivity().defaultViewModelCreationExtras
            11 -> return fragment.requireActivity().defaultViewModelProviderFactory
            12 -> return fragment.requireActivity().viewModelStore
            13 -> return fragment.requireActivity().defaultViewModelCreationExtras
            14 -> return fragment.requireActivity().defaultViewModelProviderFactory
            15 -> return fragment.requireActivity().viewModelStore
            16 -> return fragment.requireActivity().defaultViewModelCreationExtras
            17 -> return fragment.requireActivity().defaultViewModelProviderFactory
            18 -> return fragment.requireActivity().viewModelStore
            19 -> return fragment.requireActivity().defaultViewModelCreationExtras
            20 -> return fragment.requireActivity().defaultViewModelProviderFactory
            else -> return fragment
        }
    }
}
