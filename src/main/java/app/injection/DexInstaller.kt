/*
 * Loads dex files into a class loader and updates its path list for the split loader. Both methods
 * delegate to helpers, handing each a newly created factory, handler or strategy. The companion
 * adds a binary search over a vector of intervals, which must be sorted by start for the search to
 * hold.
 */
package app.injection

import app.collection.ItemVector
import app.dex.ElementFactory
import app.libs.PathListUpdater
import app.list.Interval
import app.loader.LoaderStrategy
import app.split.DexPathInstaller
import app.split.SplitLoader
import app.util.IndexMath
import java.io.File
import java.util.HashSet

class DexInstaller : SplitLoader {

    /**
     * Passes the arguments on with a new ElementFactory, the string "path" and a new PathHandler,
     * returning whatever DexPathInstaller reports.
     */
    override fun loadDex(key: ClassLoader, dst: File, src: File, ignore: Boolean): Boolean =
        DexPathInstaller.install(
            key,
            dst,
            src,
            ignore,
            ElementFactory(),
            "path",
            PathHandler(),
        )

    override fun loadPaths(key: ClassLoader, excludeIds: HashSet<*>) {
        PathListUpdater.update(key, excludeIds, LoaderStrategy())
    }

    companion object {
        // Binary search for the last item whose start is not greater than len.
        @JvmStatic
        fun findIndex(len: Int, arr: ItemVector): Int {
            var begin = 0
            // An empty vector makes end -1, so the loop is skipped and 0 is returned; a single
            // item also returns 0.
            var end = arr.size - 1
            while (begin < end) {
                val index = IndexMath.midpoint(end, begin, 2, begin) // pick midpoint
                val items = arr.items
                val item = (items[index] as Interval).start // extract value
                // An exact match on start ends the search at this index.
                if (item != len) {
                    // A start above len means the answer lies before index.
                    if (item >= len) {
                        end = index - 1
                        continue
                    }
                    // With starts 10 and 20 at index and index + 1 and len 15, 20 is above 15, so
                    // index is kept as the answer.
                    begin = index + 1
                    if (len >= (items[begin] as Interval).start) {
                        continue
                    }
                }
                begin = index
                break
            }
            return begin
        }
    }
}
