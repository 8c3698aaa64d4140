/*
 * Maps platform collection names to Kotlin built-in classes through the PlatformMappings tables,
 * and supplies supertypes to the generic base mapper.
 */
package platform.mapping

import builtins.KotlinBuiltIns
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import graph.CollectionTypeMapperABC
import modules.ModuleUtils
import names.FqName
import resolve.DescriptorUtils

object CollectionTypeMapper : CollectionTypeMapperABC<ClassifierDescriptor> {

    /**
     * Returns null when the name has no mapping, instead of throwing as toReadOnlyCollectionClass
     * does.
     */
    fun toBuiltInClass(fqName: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
        val kotlinClassId = PlatformMappings.builtInMapping[fqName.toUnsafe()]
        return if (kotlinClassId == null) null else builtIns.getBuiltInClass(kotlinClassId.toFqName())
    }

    fun toReadOnlyCollectionClass(descriptor: ClassDescriptor): ClassDescriptor {
        val fqName = DescriptorUtils.fqNameOf(descriptor)

        // A class with no read-only mapping raises IllegalArgumentException.
        val kotlinReadOnly = PlatformMappings.kotlinReadOnlyMapping[fqName]
            ?: throw IllegalArgumentException("Given class $descriptor is not a read-only collection")

        return ModuleUtils.builtInsOf(descriptor).getBuiltInClass(kotlinReadOnly)
    }

    override fun getSupertypes(current: ClassifierDescriptor): Iterable<*> {
        return current.typeConstructor.supertypes
    }
}
