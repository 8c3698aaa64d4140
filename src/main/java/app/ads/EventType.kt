package app.ads

/**
 * Events sent to Adjust through AnalyticsLogger (also called TrackingEvent). The Adjust event
 * tokens live in the Adjust dashboard, not in the app's code; the event's name in lower case stands
 * in as the token. NO marks a milestone count that sends nothing.
 */
enum class EventType {
    NO, PLAY_VIDEO, ANALYSIS_URL_SUCCESS,
    VISIT_WEBSITE, VISIT_WEBSITE_1, VISIT_WEBSITE_3, VISIT_WEBSITE_6, VISIT_WEBSITE_H_1,
    AD_SCREENSHOW_4, AD_SCREENSHOW_5, AD_SCREENSHOW_6, AD_SCREENSHOW_7, AD_SCREENSHOW_8, AD_SCREENSHOW_9, AD_SCREENSHOW_10,
    CREATE_DOWNLOAD_1, CREATE_DOWNLOAD_3, USER_RETURN_1,
    VALUE_0_03, VALUE_0_05, VALUE_0_08, VALUE_0_1, VALUE_0_2, VALUE_0_4, VALUE_0_6, VALUE_0_8, VALUE_1_0;

    val token: String get() = name.lowercase()
}
