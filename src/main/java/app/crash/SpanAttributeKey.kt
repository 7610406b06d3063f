/*
 * Prefixes an attribute name with emb. or emb.private. and wraps it in a string-typed key holder.
 */
package app.crash

import attributes.KeyHolder
import factories.KeyFactory
import io.opentelemetry.api.common.AttributeType

class SpanAttributeKey(key: String, flags: Int, isPrivate: Boolean) {
    val name: String
    val key: KeyHolder<String>
    init {
        // When bit 8 of flags is set, isPrivate is ignored.
        val isSensitive = if ((flags and 8) != 0) {
            false
        } else {
            isPrivate
        }
        val prefix = if (isSensitive) {
            "emb.private."
        } else {
            "emb."
        }
        // For example, key error_code with flags 14 yields emb.error_code, since 14 contains 8.
        name = prefix + key
        this.key = KeyFactory.create(AttributeType.STRING, name)
    }
}
