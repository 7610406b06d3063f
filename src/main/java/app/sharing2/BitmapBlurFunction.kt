package app.sharing2

import advertising.BlurredBitmapCallable
import android.content.Context
import android.graphics.Bitmap
import app.adapter.MapperAdapter
import com.timehop.data.ShareFrame
import com.timehop.sharing.ShareContentBuilder
import java.io.File

/**
 * Draws the frames into the bitmap, blurs it on a scheduler and maps the result to a file.
 */
class BitmapBlurFunction(private val context: Context,
                         private val shareContentBuilder: ShareContentBuilder,
                         private val orderedFrames: ArrayList<ShareFrame>,
                         private val scale: Float,
                         private val frameInterval: Int) : (Bitmap) -> vf.o_2<File> {

    /**
     * Frames are drawn straight into the caller's bitmap, so its contents change before blurring.
     */
    override operator fun invoke(bitmap: Bitmap): vf.o_2<File> {
        // Process story frames
        shareContentBuilder.drawFrames(bitmap, orderedFrames.toMutableList(),
                                       scale,
                                       frameInterval)
        // Blur recycleBuffer on the scheduler
        val blurSource = Jf.a_2(BlurredBitmapCallable(context, bitmap))
        val scheduler = Qf.a_2.b
        Cf.b_2.m(scheduler, "scheduler is null")
        val blurFlowable = Jf.o_2(blurSource, scheduler)
        // Map the blurred result
        return Jf.l_2(blurFlowable, MapperAdapter(BlurResultMapper()))
    }
}
