/*
 * Extension helpers that store Size and SizeF values in a Bundle under a key.
 */
package app.util2

import android.os.Bundle
import android.util.Size
import android.util.SizeF

object BundleExtras {

    fun Bundle.putSizeValue(key: String, value: Size) {
        putSize(key, value)
    }

    fun Bundle.putSizeFValue(key: String, value: SizeF) {
        putSizeF(key, value)
    }
}
