package region

/**
 * The device's region, worked out at startup from the locale, the SIM operator (MCC 460) and the
 * SIM country.
 */
object Region {
    var isCn = false
}
