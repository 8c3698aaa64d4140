package app.filter

/** How much of the list is selected: nothing, part of it or all of it. */
enum class FilterMode { NONE, PART, ALL }
