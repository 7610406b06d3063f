/*
 * Maps data source names to enum constants and back: toString gives each constant's serial name,
 * and from, static for Java callers, turns a name string into a constant through the same serial
 * descriptor.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.JsonNames

@Serializable
enum class Source {
    /**
     * With no SerialName, its serial name is the constant name "Timehop".
     */
    Timehop,
    @SerialName("facebook")
    Facebook,
    @SerialName("twitter")
    Twitter,
    @SerialName("instagram")
    Instagram,
    @SerialName("google")
    Google,
    @SerialName("google-ambient")
    GoogleAmbient,
    /**
     * Decoders honouring JsonNames, and from(), also accept "foursquare" for this constant.
     */
    @SerialName("swarm")
    @JsonNames("foursquare")
    Swarm,
    @SerialName("dropbox")
    Dropbox,
    @SerialName("camera_roll")
    Photos,
    @SerialName("flickr")
    Flickr,
    @SerialName("tumblr")
    Tumblr;

    /**
     * Descriptor element indexes follow ordinals, so this returns the serial name, e.g. Photos
     * gives "camera_roll".
     */
    override fun toString(): String {
        return serializer().descriptor.getElementName(this.ordinal)
    }

    companion object {
        @JvmStatic
        fun from(value: String?): Source = fromSerialName(value)

        // Serial names, then alternate JSON names; unknown or missing names fall back to Timehop
        private fun fromSerialName(from: String?): Source {
            serializer().descriptor.run {
                // Because indexes equal ordinals, entries[index] is the matching constant; e.g.
                // "foursquare" is not a serial name, so getElementIndex misses and the annotation
                // scan finds Swarm.
                return from?.let { getElementIndex(it) }
                    ?.takeIf { it != CompositeDecoder.UNKNOWN_NAME }
                    ?.let { index -> Source.entries[index] }
                    ?: Source.entries.firstOrNull { source -> getElementAnnotations(source.ordinal).any { it is JsonNames && from in it.names } }
                    ?: Timehop
            }
        }
    }
}
