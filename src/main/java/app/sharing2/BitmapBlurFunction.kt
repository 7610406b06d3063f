/*
 * Draws the ordered frame views onto the given bitmap at the given scale and vertical offset, then
 * blurs that bitmap and maps the result to a File through MapperAdapter wrapping BlurResultMapper.
 * The drawing runs at once on the caller's thread, while the blur waits until the returned Maybe
 * is subscribed.
 */
package app.sharing2

import advertising.BlurredBitmapCallable
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.adapter.MapperAdapter
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.schedulers.Schedulers
import com.timehop.sharing.ShareContentBuilder
import java.io.File

class BitmapBlurFunction(private val context: Context,
                         private val shareContentBuilder: ShareContentBuilder,
                         private val orderedFrames: ArrayList<View?>,
                         private val scale: Float,
                         private val offsetY: Int) : (Bitmap) -> MaybeSource<File> {

    override operator fun invoke(bitmap: Bitmap): MaybeSource<File> {
        // Process story frames
        ShareContentBuilder.drawViews(bitmap, orderedFrames,
                                       scale,
                                       offsetY)
        // Blur recycleBuffer on the scheduler
        val blurSource = Maybe.fromCallable(BlurredBitmapCallable(context, bitmap))
        val scheduler = Schedulers.computation()
        // subscribeOn moves only the blur callable onto the computation pool; drawViews has
        // already finished by the time invoke returns.
        val blurFlowable = blurSource.subscribeOn(scheduler)
        // Map the blurred result
        return blurFlowable.map(MapperAdapter(BlurResultMapper()))
    }
}
