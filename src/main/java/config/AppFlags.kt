package config

/**
 * Build flags. Release behaviour: the ad config comes from Remote Config or the bundled one.
 */
object AppFlags {
    var isDebug = false
}
