package app.ads

/**
 * Firebase Analytics events (also called EventKind): the event name is the constant in lower case,
 * e.g. USER_RETURN_1 is "user_return_1"; the dimension is its first word ("activity", "setting",
 * "value"...). NO marks a milestone count that sends nothing.
 */
enum class AnalyticsEvent {
    NO, REQUEST_CONFIG, INSTALL_DAY, OPEN_URL_GROWTH, FIRST_OPEN_TIME,
    ACTIVITY_CREATED, ACTIVITY_DESTROYED, FRAGMENT_CREATED, FRAGMENT_DESTROYED,
    AD_SCENE_GO, PLAY_VIDEO, SETTING_LANGUAGE, SETTING_SEARCH_ENGINE, CLEAR_CACHE, CLEAR_HISTORY, CLEAR_COOKIES,
    AD_SHOW, AD_IMPRESSION, AD_CLICK, AD_CLOSE, AD_FAIL,
    ANALYSIS_URL_SUCCESS, ANALYSIS_RESULT_GREATER5, ANALYSIS_M3U8_FORMAT,
    VISIT_WEBSITE, VISIT_WEBSITE_1, VISIT_WEBSITE_3, VISIT_WEBSITE_6, VISIT_WEBSITE_H_1,
    AD_SCREENSHOW_4, AD_SCREENSHOW_5, AD_SCREENSHOW_6, AD_SCREENSHOW_7, AD_SCREENSHOW_8, AD_SCREENSHOW_9, AD_SCREENSHOW_10,
    CREATE_DOWNLOAD_1, CREATE_DOWNLOAD_3, USER_RETURN_1,
    VALUE_0_03, VALUE_0_05, VALUE_0_08, VALUE_0_1, VALUE_0_2, VALUE_0_4, VALUE_0_6, VALUE_0_8, VALUE_1_0;

    val eventName: String get() = name.lowercase()
    val eventDim: String get() = eventName.substringBefore('_')
}
