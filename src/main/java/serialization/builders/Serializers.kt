/*
 * Thin wrappers that pass the given element, key or value serializers straight into constructors
 * for list, map, hash map and nullable serializers.
 */
package serialization.builders

import Jg.b0_2
import Jg.f_2
import Jg.j0_2
import Jg.s0_2
import kotlinx.serialization.KSerializer

public fun <T> listSerializer(elementSerializer: KSerializer<T>): f_2<T> =
    f_2(elementSerializer)

public fun <K: Any, V: Any> mapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): j0_2<K, V> =
    j0_2(keySerializer, valueSerializer)

public fun <K, V> hashMapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>,
): b0_2<K, V> =
    b0_2(keySerializer, valueSerializer)

@Suppress("UNCHECKED_CAST")
public fun <T : Any> KSerializer<T>.nullableSerializer(): KSerializer<T?> {
    // If descriptor.b() is true, the receiver is reused through an unchecked cast instead of being
    // wrapped in s0_2.
    return if (descriptor.b()) {
        this as KSerializer<T?>
    } else {
        s0_2(this)
    }
}
