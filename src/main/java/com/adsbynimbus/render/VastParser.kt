/*
 * Turns a VAST XML string into a VastDocument with a pull parser. parse walks down from the VAST
 * root through Ad, InLine, Creatives and Extensions in one nested function, and hands
 * AdVerifications and TrackingEvents blocks to helpers. Every element handler starts on its
 * element's start tag and must leave the parser on that element's end tag. That lets each
 * enclosing loop stop at its own closing tag, and the require calls after each loop check it. Text
 * content goes through readText, and any element that is not recognized is consumed whole by
 * skipElement.
 */
@file:JvmName("VastParser")

package com.adsbynimbus.render

import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Reads an AdVerifications element into one AdVerification per Verification child, in document
 * order. It collects every JavaScriptResource in order and keeps only the last TrackingEvents and
 * VerificationParameters seen. Other children are skipped. It must be called on the
 * AdVerifications start tag and returns on its end tag.
 */
@Throws(XmlPullParserException::class, IOException::class)
fun parseAdVerifications(parser: XmlPullParser): VastDocument.AdVerifications {
    val verifications = mutableListOf<VastDocument.AdVerification>()
    parser.require(XmlPullParser.START_TAG, null, "AdVerifications")
    // Each child is consumed fully by its handler, so the first END_TAG that next() returns at
    // this level is the closing AdVerifications tag.
    while (parser.next() != XmlPullParser.END_TAG) {
        // TEXT events such as whitespace between elements land here and are passed over.
        if (parser.eventType != XmlPullParser.START_TAG) continue
        if (parser.name == "Verification") {
            // vendor is read before any child is consumed, because attributes are only available
            // while the parser sits on this start tag; it is null when absent.
            val vendor = parser.getAttributeValue(null, "vendor")
            val javascriptResources = mutableListOf<VastDocument.JavascriptResource>()
            parser.require(XmlPullParser.START_TAG, null, "Verification")
            var trackingEvents: VastDocument.TrackingEvents? = null
            var verificationParams: String? = null
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "JavaScriptResource" -> {
                        val apiFramework = parser.getAttributeValue(null, "apiFramework")
                        // A missing attribute gives false; Kotlin's toBoolean accepts true in any
                        // letter case, so TRUE gives true and yes gives false.
                        val browserOptional = parser.getAttributeValue(null, "browserOptional")?.toBoolean() ?: false
                        // readText leaves the parser on this JavaScriptResource end tag, so the
                        // inner loop goes on with the next sibling.
                        val value = readText(parser)
                        javascriptResources.add(
                            VastDocument.JavascriptResource(
                                apiFramework = apiFramework,
                                browserOptional = browserOptional,
                                `value` = value
                            )
                        )
                    }
                    "TrackingEvents" -> trackingEvents = parseTrackingEvents(parser)
                    "VerificationParameters" -> verificationParams = readText(parser)
                    else -> skipElement(parser)
                }
            }
            // Confirms the inner loop stopped on this Verification's own end tag before the entry
            // is added.
            parser.require(XmlPullParser.END_TAG, null, "Verification")
            verifications.add(
                VastDocument.AdVerification(
                    javascriptResources = javascriptResources,
                    trackingEvents = trackingEvents,
                    vendor = vendor,
                    verificationParameters = verificationParams
                )
            )
        } else {
            // Unknown children of AdVerifications are skipped whole, so the loop stays at this
            // depth.
            skipElement(parser)
        }
    }
    // Throws XmlPullParserException if the loop ended on some other closing tag.
    parser.require(XmlPullParser.END_TAG, null, "AdVerifications")
    return VastDocument.AdVerifications(verifications)
}

/**
 * Returns the trimmed text of the current element and leaves the parser on its end tag, so for an
 * AdTitle holding two spaces, Sale and two spaces the result is Sale. An empty element such as
 * Error written as a self-closing tag gives an empty string, and the parser is already on its end
 * tag. It is meant for text-only content, plain or CDATA, since next() reports both as TEXT.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun readText(parser: XmlPullParser): String {
    return if (parser.next() == XmlPullParser.TEXT) {
        val result = parser.text.trim()
        // nextTag steps from the text to the following tag, which for text-only content is this
        // element's end tag.
        parser.nextTag()
        result
    } else {
        ""
    }
}

/**
 * Collects each Tracking child as a Tracking2 holding its trimmed text and its event attribute, in
 * document order with duplicates kept, and skips other children. It starts on the TrackingEvents
 * start tag and ends on its end tag, as the callers in parse and parseAdVerifications expect.
 */
@Throws(XmlPullParserException::class, IOException::class)
fun parseTrackingEvents(parser: XmlPullParser): VastDocument.TrackingEvents {
    val trackings = mutableListOf<VastDocument.Tracking2>()
    parser.require(XmlPullParser.START_TAG, null, "TrackingEvents")
    while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.eventType != XmlPullParser.START_TAG) continue
        if (parser.name == "Tracking") {
            parser.require(XmlPullParser.START_TAG, null, "Tracking")
            // event is taken before readText moves the parser off the start tag; it is null when
            // the attribute is absent.
            val event = parser.getAttributeValue(null, "event")
            val value = readText(parser)
            trackings.add(VastDocument.Tracking2(value = value, event = event))
        } else {
            skipElement(parser)
        }
    }
    parser.require(XmlPullParser.END_TAG, null, "TrackingEvents")
    return VastDocument.TrackingEvents(trackings)
}

/** Skips the current start tag together with all of its nested elements. */
@Throws(XmlPullParserException::class, IOException::class)
fun skipElement(parser: XmlPullParser) {
    // Throws IllegalStateException unless the parser is on a start tag, because the depth count
    // assumes exactly one open element.
    if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()
    // depth counts open tags. For a containing b, starting on a: b's start raises it to 2, b's end
    // lowers it to 1, and a's end reaches 0, leaving the parser on a's end tag as the callers'
    // loops need.
    var depth = 1
    while (depth != 0) {
        when (parser.next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
    }
}

/**
 * Builds the VastDocument from a complete VAST string. Only Ad children of the VAST root are read,
 * and when there are several, each later one replaces the earlier in ad. Each Ad needs an InLine
 * that holds a Creatives element, or one of the non-null assertions below throws
 * NullPointerException.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun parse(vast: String): VastDocument {
    val parser = XmlPullParserFactory.newInstance().newPullParser().apply {
        setInput(vast.reader())
    }
    // nextTag moves to the root element's start tag and throws if non-whitespace text comes first.
    parser.nextTag()
    // version is read while still on the root start tag, before require checks that the root is
    // VAST, and is null when the attribute is absent.
    val version = parser.getAttributeValue(null, "version")
    parser.require(XmlPullParser.START_TAG, null, "VAST")
    var ad: VastDocument.AdWrapper? = null
    // Loops over the root's children until the closing VAST tag; elements other than Ad are
    // skipped.
    while (parser.next() != XmlPullParser.END_TAG) {
        if (parser.eventType != XmlPullParser.START_TAG) continue
        val name = parser.name
        if (name == "Ad") {
            parser.require(XmlPullParser.START_TAG, null, "Ad")
            var inLine: VastDocument.InlineAd? = null
            // Inside Ad only InLine is parsed; any other child, such as a Wrapper, is skipped, and
            // a later InLine replaces an earlier one.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                if (parser.name == "InLine") {
                    parser.require(XmlPullParser.START_TAG, null, "InLine")
                    // AdSystem and AdTitle fall back to empty text when those children are
                    // missing.
                    var adSystem = ""
                    var adTitle = VastDocument.AdTitle("")
                    val impressions = mutableListOf<VastDocument.Impression>()
                    // Error and Impression children pile up in document order, while the other
                    // InLine children keep only their last occurrence.
                    val errors = mutableListOf<String>()
                    var creatives: VastDocument.Creatives? = null
                    var extensions: VastDocument.Extensions? = null
                    var adVerifications: VastDocument.AdVerifications? = null
                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue
                        when (parser.name) {
                            "AdSystem" -> adSystem = readText(parser)
                            "AdTitle" -> adTitle = VastDocument.AdTitle(readText(parser))
                            "AdVerifications" -> adVerifications = parseAdVerifications(parser)
                            "Error" -> errors += readText(parser)
                            "Impression" -> {
                                parser.require(XmlPullParser.START_TAG, null, "Impression")
                                // The optional id attribute has to be read while still on the
                                // Impression start tag, before readText moves on.
                                val id = parser.getAttributeValue(null, "id")
                                val value = readText(parser)
                                impressions += VastDocument.Impression(value = value, id = id)
                            }
                            "Creatives" -> {
                                // Gathers each Creative child in order; non-Creative children of
                                // Creatives are skipped.
                                val creativeList = mutableListOf<VastDocument.Creative>()
                                parser.require(XmlPullParser.START_TAG, null, "Creatives")
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                    if (parser.name == "Creative") {
                                        parser.require(XmlPullParser.START_TAG, null, "Creative")
                                        // A Creative may hold a Linear, CompanionAds, both or
                                        // neither, and each missing part stays null in the
                                        // Creative.
                                        var linear: VastDocument.Linear? = null
                                        var companionAds: VastDocument.CompanionAds? = null
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.eventType != XmlPullParser.START_TAG) continue
                                            when (parser.name) {
                                                "Linear" -> {
                                                    // TrackingEvents and MediaFiles default to empty
                                                    // lists, but Duration and VideoClicks stay null when
                                                    // absent.
                                                    var duration: VastDocument.Duration2? = null
                                                    var events = VastDocument.TrackingEvents(emptyList())
                                                    var media = VastDocument.MediaFiles(emptyList())
                                                    var clicks: VastDocument.VideoClicks? = null
                                                    parser.require(XmlPullParser.START_TAG, null, "Linear")
                                                    while (parser.next() != XmlPullParser.END_TAG) {
                                                        if (parser.eventType != XmlPullParser.START_TAG) continue
                                                        when (parser.name) {
                                                            "Duration" -> duration = VastDocument.Duration2(value = readText(parser))
                                                            "TrackingEvents" -> events = parseTrackingEvents(parser)
                                                            "MediaFiles" -> {
                                                                val files = mutableListOf<VastDocument.MediaFile>()
                                                                parser.require(XmlPullParser.START_TAG, null, "MediaFiles")
                                                                while (parser.next() != XmlPullParser.END_TAG) {
                                                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                                                    if (parser.name == "MediaFile") {
                                                                        // All attributes are taken before readText, because
                                                                        // after it the parser sits on the MediaFile end tag.
                                                                        val delivery = parser.getAttributeValue(null, "delivery")
                                                                        val type = parser.getAttributeValue(null, "type")
                                                                        val bitrate = parser.getAttributeValue(null, "bitrate")
                                                                        val width = parser.getAttributeValue(null, "width")
                                                                        val height = parser.getAttributeValue(null, "height")
                                                                        val maintainAspect = parser.getAttributeValue(null, "maintainAspectRatio")
                                                                        val scalable = parser.getAttributeValue(null, "scalable")
                                                                        val value = readText(parser)
                                                                        // Missing or unparseable numbers are handled per
                                                                        // field: width 640 gives 640, width auto gives 0,
                                                                        // and bitrate auto gives null. The two boolean
                                                                        // attributes are null only when absent; any text
                                                                        // other than true in some letter case gives false.
                                                                        files += VastDocument.MediaFile(
                                                                            value = value,
                                                                            bitrate = bitrate?.toIntOrNull(),
                                                                            height = height?.toIntOrNull() ?: 0,
                                                                            width = width?.toIntOrNull() ?: 0,
                                                                            delivery = delivery,
                                                                            maintainAspectRatio = maintainAspect?.toBoolean(),
                                                                            scalable = scalable?.toBoolean(),
                                                                            type = type
                                                                        )
                                                                    } else {
                                                                        skipElement(parser)
                                                                    }
                                                                }
                                                                parser.require(XmlPullParser.END_TAG, null, "MediaFiles")
                                                                // A Linear with several MediaFiles blocks keeps only
                                                                // the last block's files.
                                                                media = VastDocument.MediaFiles(files)
                                                            }
                                                            "VideoClicks" -> {
                                                                parser.require(XmlPullParser.START_TAG, null, "VideoClicks")
                                                                // Both values default to an empty string, and a
                                                                // repeated ClickThrough or ClickTracking overwrites
                                                                // the earlier one.
                                                                var clickThrough = ""
                                                                var clickTracking = ""
                                                                while (parser.next() != XmlPullParser.END_TAG) {
                                                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                                                    when (parser.name) {
                                                                        "ClickThrough" -> clickThrough = readText(parser)
                                                                        "ClickTracking" -> clickTracking = readText(parser)
                                                                        else -> skipElement(parser)
                                                                    }
                                                                }
                                                                parser.require(XmlPullParser.END_TAG, null, "VideoClicks")
                                                                clicks = VastDocument.VideoClicks(clickThrough, clickTracking)
                                                            }
                                                            else -> skipElement(parser)
                                                        }
                                                    }
                                                    parser.require(XmlPullParser.END_TAG, null, "Linear")
                                                    linear = VastDocument.Linear(duration, events, clicks, media)
                                                }
                                                "CompanionAds" -> {
                                                    val companions = mutableListOf<VastDocument.CompanionAd>()
                                                    parser.require(XmlPullParser.START_TAG, null, "CompanionAds")
                                                    while (parser.next() != XmlPullParser.END_TAG) {
                                                        if (parser.eventType != XmlPullParser.START_TAG) continue
                                                        if (parser.name == "Companion") {
                                                            // The Companion attributes are captured while still
                                                            // on its start tag, before the loop advances into
                                                            // its children.
                                                            val id = parser.getAttributeValue(null, "id")
                                                            val width = parser.getAttributeValue(null, "width")
                                                            val height = parser.getAttributeValue(null, "height")
                                                            var tracking = VastDocument.TrackingEvents(emptyList())
                                                            // Only CompanionClickTracking collects every
                                                            // occurrence; the resource and click-through fields
                                                            // keep the last one seen and stay null when absent.
                                                            val clickTracking = mutableListOf<String>()
                                                            parser.require(XmlPullParser.START_TAG, null, "Companion")
                                                            var companionClickThrough: String? = null
                                                            var staticResource: VastDocument.StaticResource? = null
                                                            var iframeResource: String? = null
                                                            var htmlResource: String? = null
                                                            while (parser.next() != XmlPullParser.END_TAG) {
                                                                if (parser.eventType != XmlPullParser.START_TAG) continue
                                                                when (parser.name) {
                                                                    "CompanionClickThrough" -> companionClickThrough = readText(parser)
                                                                    "CompanionClickTracking" -> clickTracking += readText(parser)
                                                                    "TrackingEvents" -> tracking = parseTrackingEvents(parser)
                                                                    "StaticResource" -> {
                                                                        val creativeType = parser.getAttributeValue(null, "creativeType")
                                                                        val value = readText(parser)
                                                                        staticResource = VastDocument.StaticResource(
                                                                            value = value,
                                                                            creativeType = creativeType
                                                                        )
                                                                    }
                                                                    "IFrameResource" -> iframeResource = readText(parser)
                                                                    "HTMLResource" -> htmlResource = readText(parser)
                                                                    else -> skipElement(parser)
                                                                }
                                                            }
                                                            parser.require(XmlPullParser.END_TAG, null, "Companion")
                                                            // width and height fall back to 0 when they are
                                                            // missing or not integers.
                                                            companions += VastDocument.CompanionAd(
                                                                id = id,
                                                                trackingEvents = tracking,
                                                                companionClickThrough = companionClickThrough,
                                                                companionClickTracking = clickTracking,
                                                                staticResource = staticResource,
                                                                iframeResource = iframeResource,
                                                                htmlResource = htmlResource,
                                                                width = width?.toIntOrNull() ?: 0,
                                                                height = height?.toIntOrNull() ?: 0
                                                            )
                                                        } else {
                                                            skipElement(parser)
                                                        }
                                                    }
                                                    parser.require(XmlPullParser.END_TAG, null, "CompanionAds")
                                                    companionAds = VastDocument.CompanionAds(companions)
                                                }
                                                else -> skipElement(parser)
                                            }
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, "Creative")
                                        // Every Creative is added, even one whose linear and
                                        // companionAds are both null.
                                        creativeList += VastDocument.Creative(linear, companionAds)
                                    } else {
                                        skipElement(parser)
                                    }
                                }
                                parser.require(XmlPullParser.END_TAG, null, "Creatives")
                                creatives = VastDocument.Creatives(creativeList)
                            }
                            "Extensions" -> {
                                val extensionsList = mutableListOf<VastDocument.Extension>()
                                parser.require(XmlPullParser.START_TAG, null, "Extensions")
                                while (parser.next() != XmlPullParser.END_TAG) {
                                    if (parser.eventType != XmlPullParser.START_TAG) continue
                                    if (parser.name == "Extension") {
                                        // type is read first; an Extension keeps only its last
                                        // AdVerifications child and skips everything else.
                                        val type = parser.getAttributeValue(null, "type")
                                        parser.require(XmlPullParser.START_TAG, null, "Extension")
                                        var extensionAdVerifications: VastDocument.AdVerifications? = null
                                        while (parser.next() != XmlPullParser.END_TAG) {
                                            if (parser.eventType != XmlPullParser.START_TAG) continue
                                            if (parser.name == "AdVerifications")
                                                extensionAdVerifications = parseAdVerifications(parser)
                                            else
                                                skipElement(parser)
                                        }
                                        parser.require(XmlPullParser.END_TAG, null, "Extension")
                                        extensionsList += VastDocument.Extension(type, extensionAdVerifications)
                                    } else {
                                        skipElement(parser)
                                    }
                                }
                                parser.require(XmlPullParser.END_TAG, null, "Extensions")
                                extensions = VastDocument.Extensions(extensionsList)
                            }
                            else -> skipElement(parser)
                        }
                    }
                    parser.require(XmlPullParser.END_TAG, null, "InLine")
                    // creatives!! makes a Creatives element mandatory in each InLine; without it
                    // the call throws NullPointerException.
                    inLine = VastDocument.InlineAd(
                        adSystem = adSystem,
                        adTitle = adTitle,
                        impressions = impressions,
                        creatives = creatives!!,
                        adVerifications = adVerifications,
                        errors = errors,
                        extensions = extensions
                    )
                } else {
                    skipElement(parser)
                }
            }
            parser.require(XmlPullParser.END_TAG, null, "Ad")
            // inLine!! throws NullPointerException for an Ad that has no InLine child.
            ad = VastDocument.AdWrapper(inLine!!)
        } else {
            skipElement(parser)
        }
    }
    // Confirms the outer loop ended on the closing VAST tag.
    parser.require(XmlPullParser.END_TAG, null, "VAST")
    // The result is filled by property assignment, and ad stays null when the VAST root has no Ad
    // child.
    val document = VastDocument()
    document.version = version
    document.ad = ad
    return document
}
