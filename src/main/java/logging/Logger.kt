/*
 * Forwards each log call to the Timber method of the same level, passing throwable and message
 * unchanged.
 */
package logging

import timber.log.Timber

/** The app's log, written through Timber. */
object Logger {
    fun debug(t: Throwable?, message: String) = Timber.d(t, message)

    fun i(message: String) = Timber.i(message)

    fun w(message: String) = Timber.w(message)

    fun w(t: Throwable?, message: String) = Timber.w(t, message)

    fun e(t: Throwable?) = Timber.e(t)
}
