/*
 * Extensions that derive UI strings, test tags and View visibilities from a Component's metadata,
 * source and actor. Most read metadata() and fall back to null, an empty string, false or a
 * default visibility when the component or its metadata is absent. The string builders share
 * dateFormat, which picks 12- or 24-hour time from the Context setting, and infoString builds on
 * username and pluralString.
 */
@file:JvmName("ComponentHelpers")

package com.timehop.component

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import com.timehop.core.ui.R
import com.timehop.data.Source
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Null unless the component, its metadata and its source all exist; Photos maps to "Local", and
 * other sources map to their enum name with a lowercase first letter, so Tumblr gives "tumblr".
 */
internal val Component?.testTagName: String?
    get() = this?.metadata()?.source?.run {
        when (this) {
            Source.Photos -> "Local"
            else -> name.replaceFirstChar(Char::lowercaseChar)
        }
    }

// Test tag name followed by the type's "_"-separated words, each title-cased.
internal val Component?.testTagContent: String?
    get() = this?.type()?.split("_")?.map { word ->
        word.replaceFirstChar { char ->
            when {
                // When uppercasing yields several chars, as 'ß' does with "SS", this keeps the
                // first and lowercases the rest to give "Ss"; a Tumblr "sponsored_image" becomes
                // "tumblrSponsoredImage".
                char.uppercase().length > 1 && char != 'ŉ' -> {
                    "${char.uppercase()[0]}${char.uppercase().substring(1).lowercase()}"
                }

                else -> char.titlecase()
            }
        }
    }?.joinToString("", prefix = "$testTagName") { it }

internal val Component?.showReblog: Boolean
    get() = this?.metadata()?.run {
        // True only for Tumblr posts that are reblogs or that name a non-empty original source; a
        // missing component or metadata counts as false.
        source == Source.Tumblr && (isReblog || originalSource?.title?.isNotEmpty() == true)
    } == true

internal val Component?.isAnimatedPhoto: Boolean
    get() = this?.metadata()?.mimeType == "image/gif"

val Feed.pluralString: Int
    get() = if (metadata.source == Source.Twitter) R.plurals.number_tweets
    else R.plurals.number_posts

// Returns a View visibility for the gradient overlay.
fun Component?.gradientVisibility(): Int =
    if (this != null && (type() == "sponsored_image" || type() == "sponsored_video" || hidesGradient())) {
        // Sponsored image and video types, and components that hide the gradient, lose it; a null
        // component keeps it visible.
        View.GONE
    } else {
        View.VISIBLE
    }

// Returns a View visibility for the options button.
fun Component?.hideOptions(optionsEnabled: Boolean): Int =
    if (optionsEnabled && this !is LocationMarkers && this !is Feed && this !is Album && this !is Container) {
        // A null component is also visible when options are enabled, because it matches none of
        // the excluded container types.
        View.VISIBLE
    } else {
        View.GONE
    }

internal fun Component.username(): String? = when (metadata()?.source) {
    Source.Instagram, Source.Twitter -> "@${actor()?.username}"
    else -> actor()?.username
}

fun Component?.reblogString(context: Context): String {
    if (this == null) return ""
    val metadata = metadata() ?: return ""
    val actor = actor()?.username ?: ""
    // The actor is prefixed only for reblogs, so actor "ann" with source "blog" and isReblog true
    // passes "ann " plus reblogged_via(blog); with no title, the plain actor name is passed.
    val reblog = metadata.originalSource?.title?.takeIf { title -> title.isNotEmpty() }?.let { source ->
        when (metadata.isReblog) {
            true -> "$actor ${context.getString(R.string.reblogged_via, source)}"
            else -> context.getString(R.string.reblogged_via, source)
        }
    }
    return context.getString(R.string.reblog_line_start, reblog ?: actor)
}

fun Component?.infoString(context: Context): String? {
    if (this == null) return null
    return metadata()?.let {
        buildString {
            if (it.showAvatar) append(this@infoString.username()).append(" • ")
            val baseString = context.resources.let { res ->
                when (this@infoString) {
                    is LocationMarkers -> res.getQuantityString(
                        R.plurals.number_checkins,
                        markers.size,
                        markers.size,
                    )

                    is Album -> res.getQuantityString(R.plurals.number_photos, photos.size, photos.size)
                    is Feed -> res.getQuantityString(
                        pluralString,
                        posts.size,
                        posts.size,
                    )

                    else -> dateFormat(DateFormat.is24HourFormat(context)).format(it.createdAt)
                }
            }
            // With an avatar the line reads "username • base"; LocationMarkers without one get
            // "date • check-ins"; all others get base alone, which is the date for non-collection
            // components.
            if (it.showAvatar) append(baseString)
            else if (this@infoString is LocationMarkers) {
                append(
                    dateFormat(DateFormat.is24HourFormat(context)).format(it.createdAt),
                    " • ",
                    baseString,
                )
            } else append(baseString)
        }
    }
}

fun Component?.shareString(context: Context): String = buildString {
    if (this@shareString == null) return@buildString
    this@shareString.metadata()?.let {
        if (it.source == Source.Twitter) {
            append(this@shareString.username()).append(" • ")
        }
        append(dateFormat(DateFormat.is24HourFormat(context)).format(it.createdAt))
    }
}

/**
 * Full weekday name, two spaces, then the time, for example "Monday  14:05" or "Monday  2:05 PM";
 * each call builds a new formatter.
 */
fun dateFormat(is24HourFormat: Boolean): SimpleDateFormat = SimpleDateFormat(
    "EEEE  ${if (is24HourFormat) "H:mm" else "h:mm a"}",
    Locale.getDefault(),
)
