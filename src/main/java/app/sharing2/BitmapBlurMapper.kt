package app.sharing2

import android.graphics.Bitmap
import java.io.File

/**
 * Adapts BitmapBlurFunction to apply by passing each bitmap through unchanged.
 */
class BitmapBlurMapper(private val f: BitmapBlurFunction) : Af.f_2<Bitmap, vf.o_2<File>> {

    override fun apply(p0: Bitmap): vf.o_2<File> {
        return f.invoke(p0)
    }
}
