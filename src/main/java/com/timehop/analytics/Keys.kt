/*
 * Holds the strings used as analytics event names and as parameter keys in event bundles and JSON
 * properties. Because they are const values in an interface companion object, Kotlin and Java both
 * read them as Keys.NAME, and they are compiled in as literals. Snake-case strings serve as
 * parameter keys, while capitalised, spaced strings such as "Membership Upgrade" read as event
 * names.
 */
package com.timehop.analytics

interface Keys {
    companion object {
        const val USER_ID = "user_id"
        const val USER_TYPE = "user_type"
        const val USER_SIGNUP_DATE = "user_signup_date"
        const val USER_SIGNUP_TYPE = "user_signup_type"

        /**
         * CONTENT_SERVER_TYPE and TYPE share the value "type", so writing both into one bundle or
         * JSON object keeps only the later value.
         */
        const val CONTENT_SERVER_TYPE = "type"
        const val CONTENT_SIZE = "size"

        // general
        const val DURATION = "duration"

        // streaks
        const val STREAK_NUMBER = "streak"
        const val STREAK_UN_PAUSED = "Streak - Unpaused"
        const val STREAK_PAUSED = "Streak - Paused"

        // timeskip
        const val TIMESKIP = "Timeskip"
        const val TIMESKIP_DAY = "day"

        // Marketing tracking params
        const val CONTENT_ID = "content_id"
        const val SOURCE = "source"
        const val KEY = "key"

        // Membership tracking params
        const val MEMBERSHIP_PRICE = "price"
        /**
         * MEMBERSHIP_PRICE and AD_PRICE both equal "price" and collide the same way.
         */
        const val MEMBERSHIP_PLAN = "clicked_plan"
        const val AD_NAME = "ad_name"
        const val AD_NETWORK = "ad_network"
        const val AD_PRICE = "price"
        const val TRIAL = "trial"
        const val PAGE_VIEWED = "Upgrade Page Viewed"
        const val PRIME_PAGE_VIEWED = "Upgrade Primer Viewed"
        const val MEMBERSHIP_UPGRADED = "Membership Upgrade"
        const val MEMBERSHIP_CLICKED = "Membership Clicked"
        const val MEMBERSHIP_RESTORE = "Membership - Restore"
        const val MEMBERSHIP_MANAGE = "Membership - Manage"
        const val OFFERING = "offering"
        /**
         * Read by Events.contentEvent and Events.shareCompleted.
         */
        const val CONTENT_TYPE = "content_type"

        // App Settings
        const val TOGGLED = "Toggled"
        const val TOGGLED_SETTING = "setting"
        const val TOGGLED_VALUE = "value"
        const val APP_ICON_NAME = "icon"
        const val APP_ICON_UPDATED = "App Icon - Updated"
        const val NEW_USER = "New User"

        // Widget events
        const val WIDGET = "Widget"
        const val REWIND = "Timehop - Rewind"

        /**
         * LABEL, URLS, AUDIO and the duration keys are written by the ad builders in Events.
         */
        const val LABEL = "label"
        const val AUDIO = "audio"
        const val ACTION = "action"
        const val CARD_DURATION = "card_duration"
        const val ACTION_DURATION = "action_duration"
        const val SHARED = "shared"
        const val SWIPED = "swiped"
        const val SERVICES = "services"
        const val URLS = "urls"
        const val ERROR = "error"
        const val EVENT_NAME = "event_name"

        const val TYPE = "type"

        const val ISSUE_ID = "issue_id"

        /**
         * Used by Events.videoCompleted as its only key.
         */
        const val MIXPANEL_LABEL = "mixpanel_label"

        // shares
        const val CAPTION_INCLUDED = "is_caption_included"
        /**
         * The share keys mix capitalised names ("Native", "Frame", "Content Type") with snake
         * case; keys are compared exactly, so changing the case renames the key.
         */
        const val NATIVE = "Native"
        const val FRAME = "Frame"
        const val SHARE_CONTENT_TYPE = "Content Type"
        const val SERVICE = "service"
        const val SHARE_TYPE = "share_type"
        const val HAS_WATERMARK = "has_watermark"
        const val BANNER_COLOR = "banner_color"

        // onboarding screens
        const val ONBOARDING_SCREEN = "onboarding_screen"
        const val ONBOARDING_CONNECTED = "onboarding_connected"

        // push notifications
        const val PUSH_INFO = "push_info"
    }
}
