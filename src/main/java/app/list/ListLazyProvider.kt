package app.list

/**
 * BaseListFragment's lazy initialisers, one class switched by kind. Kind 6 makes the list's
 * ItemAdapter; the lazies of the other kinds are never read.
 */
class ListLazyProvider(val owner: BaseListFragment<*>, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        6 -> ItemAdapter(owner)
        else -> Unit
    }
}
