package webview.pages

/**
 * The download guide's animation steps, sent through EventLogger.
 */
enum class AnimatorEvent {
    None,
    PARSERING_ANIMATOR,
    PARSER_FINISH_ANIMATOR,
}
