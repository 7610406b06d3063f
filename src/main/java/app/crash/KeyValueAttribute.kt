/*
 * Span attribute contract; asPair pairs the prefixed key name with value.
 */
package app.crash

import tuples.StringPair

sealed interface KeyValueAttribute {
    fun asPair() : StringPair<String, String> = StringPair(key.name, value)
    val key: SpanAttributeKey
    val value: String
}
