/*
 * Value-true attribute; flags 14 contains 8, so its name is emb.private.
 */
package app.crash

object PrivateFlagAttribute : KeyValueAttribute {

    private val KEY = SpanAttributeKey("private", 14, false)

    override val key get() = KEY
    override val value: String = "true"
}
