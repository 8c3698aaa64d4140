package app.list

/**
 * BaseListFragment's lazy initialisers, merged by R8 into one class. Kind 6 makes the list's
 * ItemAdapter; the lazies of the other kinds are never read.
 */
class EventLogger(val owner: BaseListFragment<*>, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        6 -> ItemAdapter(owner)
        else -> Unit
    }
}
