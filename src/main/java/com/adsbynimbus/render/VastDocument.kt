/*
 * Models a parsed VAST ad response as nested data classes, from the document root through the
 * inline ad to its creatives, media files, companions, tracking events and verification scripts.
 * Only the root's version and ad can be reassigned; every nested field is read-only.
 * Creative.mediaFiles gives a shortcut through the linear part, and Tracking.event turns the raw
 * event text into a TrackingEvent constant.
 */
package com.adsbynimbus.render

/**
 * The ad is nullable, so a document can hold a version with no ad.
 */
data class VastDocument(var version: String, var ad: Ad?) {
    data class Ad(
        val inlineAd: InlineAd
    )

    data class InlineAd(
        val adSystem: String,
        val adTitle: AdTitle,
        val impressions: List<Impression>,
        val creatives: Creatives,
        val adVerifications: AdVerifications?,
        val errorHandlers: List<String>,
        val extensions: Extensions?
    )

    data class Extensions(
        val extension: List<Extension>
    )

    /**
     * An extension can carry its own AdVerifications, so verification scripts may appear here as
     * well as on InlineAd.adVerifications.
     */
    data class Extension(val type: String?, val adVerifications: AdVerifications?)

    data class AdVerifications(val adVerification: List<AdVerification>)

    data class AdVerification(
        val javascriptResource: List<JavascriptResource>,
        val trackingEvents: TrackingEvents?,
        val vendor: String?,
        val verificationParameters: String?
    )

    data class JavascriptResource(
        val apiFramework: String?,
        val browserOptional: Boolean,
        val value: String?
    )

    data class AdTitle(val value: String)

    data class Impression(val value: String, val id: String?)

    data class Creatives(val creatives: List<Creative>)

    data class Creative(
        val linear: Linear?,
        val companionAd: CompanionAds?,
    ) {
        /**
         * Null when the creative has no Linear, as for a companion-only creative; otherwise it is
         * the list inside Linear.mediaFiles, which is never null there.
         */
        val mediaFiles get() = linear?.mediaFiles?.mediaFiles
    }

    data class Linear(
        val duration: Duration?,
        val trackingEvents: TrackingEvents,
        val tracker: VideoClicks?,
        val mediaFiles: MediaFiles
    )

    data class TrackingEvents(
        val trackingEvent: List<Tracking>
    )

    /**
     * Each constant name is compared with the event text after lowercasing both, so the text's
     * case does not matter.
     */
    enum class TrackingEvent {
        loaded, start, firstQuartile, midpoint, thirdQuartile, complete, progress, close, closeLinear, mute, unmute,
        pause, resume, creativeView, verificationNotExecuted
    }

    /**
     * Example: "FirstQuartile" lowercases to "firstquartile" and matches firstQuartile, while an
     * unlisted event such as "acceptInvitation" leaves event null. The match is computed once,
     * when the object is built.
     */
    data class Tracking(val url: String, val eventString: String?) {
        // Case-insensitive match of the event string; null when missing or unknown
        val event = enumValues<TrackingEvent>().firstOrNull { it.name.lowercase() == eventString?.lowercase() }
    }

    data class Duration(val value: String)
    data class VideoClicks(
        val clickThrough: String,
        val clickTracking: String
    )

    data class MediaFiles(
        val mediaFiles: List<MediaFile>
    )

    data class MediaFile(
        val value: String,
        val bitrate: Int?,
        val height: Int,
        val width: Int,
        val delivery: String,
        val maintainAspectRatio: Boolean?,
        val scalable: Boolean?,
        val type: String
    )

    data class StaticResource(val value: String, val creativeType: String?)
    data class CompanionAds(
        val companion: List<CompanionAd>
    )
    /**
     * The static, iframe and HTML resources are each nullable, so a companion may carry any mix of
     * them, or none.
     */
    data class CompanionAd(
        val id: String?,
        val trackingEvents: TrackingEvents,
        val clickThrough: String?,
        val clickTracking: List<String>,
        val staticResource: StaticResource?,
        val iframeResource: String?,
        val htmlResource: String?,
        val width: Int,
        val height: Int
    )
}
