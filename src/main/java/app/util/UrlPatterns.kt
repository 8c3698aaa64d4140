package app.util

import java.util.regex.Pattern

/**
 * Text that starts with a URL scheme the browser accepts: group 1 is the scheme (with "://" or
 * ":", or user info), group 2 the rest.
 */
object UrlPatterns {
    val pattern: Pattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)")
}
