package app.download.db

/**
 * What a menu row does on bind when neither it nor its adapter has a block: nothing.
 */
object MenuDefaults {
    val DEFAULT: MenuItem.() -> Unit = {}
}
