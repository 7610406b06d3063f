package app.adapter

import io.reactivex.functions.Function

/** A Kotlin function as an RxJava mapper. */
class MapperAdapter<T : Any, R : Any>(private val mapper: (T) -> R) : Function<T, R> {
    override fun apply(value: T): R = mapper(value)
}
