/*
 * Checks the API level through an interface; SdkVersionChecker answers from the device's SDK_INT.
 */
package app.util

interface VersionChecker {
    fun isAtLeast(apiLevel: Int): Boolean
}
