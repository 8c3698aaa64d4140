/*
 * Finds the one built-ins package fragment that a module exposes through its fragments capability.
 */
package platform.mapping

import collections.CollectionsUtil
import descriptors.ModuleDescriptor
import fragments.BuiltInsPackageFragment
import providers.PackageFragmentsHolder

object BuiltInsLookup : (ModuleDescriptor) -> BuiltInsPackageFragment {

    override fun invoke(module: ModuleDescriptor): BuiltInsPackageFragment {
        // The cast throws if the capability is missing or of another type, and only
        // BuiltInsPackageFragment entries are kept.
        val builtInPacakgeFragments = module.getCapability(BindingMethodNames.fragmentsKey) as PackageFragmentsHolder
        val list = ArrayList<BuiltInsPackageFragment>()
        for (fragment in builtInPacakgeFragments.packageFragments) {
            if (fragment is BuiltInsPackageFragment) {
                list.add(fragment)
            }
        }
        return CollectionsUtil.singleItem(list)
    }

}
