/*
 * Adapts a BitmapBlurFunction to RxJava's Function type by passing each bitmap straight to its
 * invoke method.
 */
package app.sharing2

import android.graphics.Bitmap
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import java.io.File

class BitmapBlurMapper(private val f: BitmapBlurFunction) : Function<Bitmap, MaybeSource<File>> {

    override fun apply(bitmap: Bitmap): MaybeSource<File> {
        return f.invoke(bitmap)
    }
}
