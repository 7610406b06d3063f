/*
 * Holds two generic concurrency helpers and a line-range check in its companion. The class itself
 * implements a_2 and p_2 with empty overrides, plus an h that returns k(). withKeyCounter runs
 * work one call at a time per string key through a reference-counted lock map; takeUpTo reads a
 * bounded number of queue elements without removing them.
 */
package app.util

import Qa.v_2
import Sa.a_2
import Uf.w_2
import Uf.y_2
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import p3.D_2
import p3.I_2
import p3.k
import p3.p_2

class ConcurrencyUtils : a_2, p_2 {
    companion object {
        /**
         * Runs block while holding a lock for key alone, so calls with the same key run one at a
         * time while different keys run in parallel. A map entry lives only while some caller
         * holds it or waits for it.
         */
        inline fun <R> ConcurrentHashMap<String, AtomicInteger>.withKeyCounter(key: String, block: () -> R): R {
            // Creating and incrementing the counter under the map lock keeps a finishing caller
            // from removing an entry someone just took. E.g. with A running and B waiting the
            // count is 2, so A's finish leaves 1 and the entry stays.
            val current = synchronized(this) {
                val counter = this[key] ?: AtomicInteger(0)
                if (this[key] == null) {
                    this[key] = counter
                }
                counter.incrementAndGet()
                counter
            }

            synchronized(current) {
                try {
                    return block.invoke()
                } finally {
                    synchronized(this) {
                        // The last caller out sees the count reach 0 and deletes the entry, so
                        // finished keys do not pile up in the map.
                        if (current.decrementAndGet() == 0) {
                            this.remove(key)
                        }
                    }
                }
            }
        }

        /**
         * Iterating does not remove anything, so the queue is left unchanged. Zero returns y_2.a
         * without touching the queue, and a negative amount makes the ArrayList constructor throw
         * IllegalArgumentException.
         */
        inline fun <T> ConcurrentLinkedQueue<T>.takeUpTo(amount: Int): List<T> {
            return when (amount) {
                0 -> y_2.a
                else -> {
                    val list = ArrayList<T>(amount)
                    val iterator = this.iterator()

                    var count = 0
                    while (iterator.hasNext()) {
                        count++
                        list.add(iterator.next())
                        if (count == amount) break
                    }

                    // A list with two or more elements is returned as built; with zero or one
                    // element the result comes from w_2.l0, given the queue and that count.
                    return if (list.count() > 1) list
                    else w_2.l0(this, list.count())
                }
            }
        }

        /**
         * Throws IllegalArgumentException unless both values are positive and minLines does not
         * exceed maxLines; e.g. (3, 2) passes the first check and fails the second.
         */
        fun checkLineRange(minLines: Int, maxLines: Int) {
            require(minLines > 0 && maxLines > 0) {
                "both minLines $minLines and maxLines $maxLines must be greater than zero"
            }
            require(minLines <= maxLines) {
                "minLines $minLines must be less than or equal to maxLines $maxLines"
            }
        }
    }

    override fun a() {
    }

    override fun b(v: v_2) {
    }

    override fun h(
        id: Int,
        type: Int
    ): I_2 {
        return k()
    }

    override fun s(d: D_2) {
    }

}
