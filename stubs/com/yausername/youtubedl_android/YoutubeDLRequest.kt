// Stand-in for youtubedl-android's YoutubeDLRequest (io.github.junkfood02.youtubedl-android:library):
// the yt-dlp options and URL of one run.
package com.yausername.youtubedl_android

class YoutubeDLRequest(url: String) {
    private val urls = listOf(url)

    // Options keep the order they were added in; an option given twice keeps both arguments.
    private val options = LinkedHashMap<String, MutableList<String>>()

    fun addOption(option: String, argument: String): YoutubeDLRequest {
        options.getOrPut(option) { ArrayList() }.add(argument)
        return this
    }

    fun addOption(option: String): YoutubeDLRequest {
        options.getOrPut(option) { ArrayList() }
        return this
    }

    fun hasOption(option: String): Boolean = options.containsKey(option)

    /**
     * The yt-dlp arguments: each option followed by its argument, then the URL.
     */
    fun buildCommand(): List<String> {
        val command = ArrayList<String>()
        for ((option, arguments) in options) {
            if (arguments.isEmpty()) {
                command.add(option)
            } else {
                for (argument in arguments) {
                    command.add(option)
                    command.add(argument)
                }
            }
        }
        command.addAll(urls)
        return command
    }
}
