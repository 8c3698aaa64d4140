/*
 * Creates the fragment's ListModel the first time dataHolder is read.
 */
package app.list

import app.model.ListModel

internal object ModelSupplier : () -> ListModel {
    override fun invoke(): ListModel {
        return ListModel()
    }
}
