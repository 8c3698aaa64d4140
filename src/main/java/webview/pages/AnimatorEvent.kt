package webview.pages

/**
 * The download guide's animation steps, sent through AnimatorController.
 */
enum class AnimatorEvent {
    None,
    PARSERING_ANIMATOR,
    PARSER_FINISH_ANIMATOR,
}
