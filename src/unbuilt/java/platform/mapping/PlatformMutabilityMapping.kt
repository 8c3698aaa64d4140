/*
 * Pairs a platform class with its read-only and mutable Kotlin counterparts.
 */
package platform.mapping

import names.ClassId

data class PlatformMutabilityMapping(val javaClass: ClassId, val kotlinReadOnly: ClassId, val kotlinMutable: ClassId)
