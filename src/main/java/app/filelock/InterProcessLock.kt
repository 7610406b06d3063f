/*
 * Serialises work on a named lock file. Threads are ordered through a ReentrantLock shared by
 * every instance built for the same absolute path. Processes can also be excluded, on request,
 * through an exclusive FileChannel lock on that file. acquire takes the thread lock before the
 * file lock, and release undoes them in reverse order. Both calls must come from the same thread,
 * because the ReentrantLock must be unlocked by the thread that locked it.
 */
package app.filelock

import android.annotation.SuppressLint
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class InterProcessLock(
    name: String,
    directory: File,
    val shared: Boolean
) {
    @SuppressLint("SyntheticAccessor")
    val lock: Lock
    val lockFile: File
    var lockChannel: FileChannel? = null

    companion object {
        // One in-process lock per lock file path
        val lockMap = HashMap<String, Lock>()
    }

    init {
        lockFile = File(directory, "$name.lck")
        val path = lockFile.absolutePath
        // Lookup and insert both happen under the map's monitor, so two instances created at once
        // for one path still end up with one shared lock.
        synchronized(lockMap) {
            var l = lockMap[path]
            if (l == null) {
                l = ReentrantLock()
                lockMap[path] = l
            }
            lock = l!!
        }
    }

    fun acquire(createFile: Boolean) {
        lock.lock()
        if (createFile) {
            // Also take a file lock so other processes are excluded
            val lf = lockFile
            var channel: FileChannel? = null
            try {
                lf.parentFile?.mkdirs()
                channel = FileOutputStream(lf).channel
                channel.lock()
                lockChannel = channel
            } catch (_: IOException) {
                try {
                    channel?.close()
                } catch (_: IOException) {
                }
                lockChannel = null
            }
        }
    }

    fun release() {
        try {
            lockChannel?.close()
        } catch (_: IOException) {
        }
        lock.unlock()
    }
}
