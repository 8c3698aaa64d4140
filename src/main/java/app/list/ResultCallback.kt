package app.list

/** Runs after the selected rows were processed: clears the selection and leaves edit mode. */
class ResultCallback(val owner: BaseListFragment<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        owner.resetAll()
    }
}
