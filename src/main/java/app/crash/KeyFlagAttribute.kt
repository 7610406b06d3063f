/*
 * Attribute with value true; flags 14 contains 8, naming it emb.key.
 */
package app.crash

object KeyFlagAttribute : KeyValueAttribute {

    private val KEY = SpanAttributeKey("key", 14, false)

    override val key get() = KEY
    override val value: String = "true"
}
