package app.injection

import java.io.File

/**
 * Looks up the crash marker entry from the storage module.
 */
class CrashMarkerLookup(private val owner: StorageModule) : () -> File {
    /**
     * The file is looked up again on every call instead of being cached.
     */
    override fun invoke(): File = owner.storageService().fileFor("embrace_crash_marker")
}
