/*
 * Answers whether each storage kind can be read or written; Internal always can, the others depend
 * on external storage mount state.
 */
package com.timehop.data

import android.os.Environment
import android.os.Environment.MEDIA_MOUNTED
import android.os.Environment.MEDIA_MOUNTED_READ_ONLY

enum class Storage {
    Internal, External, Primary;

    fun getCanRead(): Boolean = when (this) {
        Internal -> true
        External, Primary ->
            Environment.getExternalStorageState() in listOf(MEDIA_MOUNTED, MEDIA_MOUNTED_READ_ONLY)
    }
    fun getCanWrite(): Boolean = when (this) {
        Internal -> true
        // External never reports writable, whatever the mount state.
        External -> false
        Primary -> Environment.getExternalStorageState() == MEDIA_MOUNTED
    }
}
