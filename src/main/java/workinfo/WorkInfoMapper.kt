/*
 * Converts a nullable list of stored work records into WorkInfo objects, one per record. A null
 * list stays null.
 */
package workinfo

import L4.A_2
import androidx.work.Data
import androidx.work.WorkInfo
import java.util.UUID

fun List<A_2.c_2>?.toSpecsWorkInfo(): List<WorkInfo>? {
    return this?.map {
        val progressList = it.q
        // Only the first progress entry is used. An empty list yields Data.EMPTY.
        val progress = if (progressList.size > 0) {
            progressList[0]
        } else {
            Data.EMPTY
        }
        WorkInfo(
            UUID.fromString(it.a),
            it.b,
            HashSet(it.p),
            it.c,
            progress,
            it.h,
            it.m,
            it.g,
            it.d,
            if (it.e != 0L) {
                // Built only when e is nonzero. A zero e leaves the periodicity argument null.
                WorkInfo.PeriodicityInfo(it.e, it.f)
            } else {
                null
            },
            // The next run time is only known for enqueued work
            if (it.b == WorkInfo.State.ENQUEUED) {
                // The first argument repeats the enqueued check, so here it reduces to whether h
                // is positive.
                A_2.a_2.a(
                    it.b == WorkInfo.State.ENQUEUED && it.h > 0,
                    it.h,
                    it.i,
                    it.j,
                    it.k,
                    it.l,
                    it.e != 0L,
                    it.d,
                    it.f,
                    it.e,
                    it.n
                )
            } else {
                // Every state other than ENQUEUED reports Long.MAX_VALUE.
                Long.MAX_VALUE
            },
            it.o
        )
    }
}
