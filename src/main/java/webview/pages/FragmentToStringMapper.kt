/*
 * Renders a page fragment as its toString text for page-stack logging.
 */
package webview.pages

object FragmentToStringMapper : (PageFragment<*>) -> CharSequence {
    override fun invoke(fragment: PageFragment<*>): CharSequence {
        return fragment.toString()
    }
}
