/*
 * Immutable value holding an index, a title and a hasEdit flag.
 */
package feedback

data class FeedbackSelect(
    val index: Int,
    val title: String,
    val hasEdit: Boolean
)
