/*
 * Renders the on-screen share banner view into a PNG in the cache directory and passes it, with an
 * optional overlay layout, to VideoTransfer.transferVideo. The transfer runs on the main
 * dispatcher inside runBlocking, so this function returns the branded video path only after
 * transferVideo has returned.
 */
package app.sharing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.timehop.sharing.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun File.addBrandLayouts(activity: Activity, isFreeTier: Boolean, videoOverlay: Int): String {
    // Every ".mp4" in the path is removed before the suffix is added, so "/v/clip.mp4" becomes
    // "/v/clip_brand.mp4".
    val outputFilePath = path.replace(".mp4", "") + "_brand.mp4"

    val appLogo = activity.findViewById<TextView>(R.id.share_banner)!!
    // Uses the view's laid-out size, so the banner must already be measured with a nonzero width
    // and height or createBitmap throws.
    val bitmap = Bitmap.createBitmap(appLogo.width, appLogo.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    appLogo.draw(canvas)

    var appLogoFile: File? = File(activity.applicationContext.cacheDir, "share_banner.png")
    try {
        FileOutputStream(appLogoFile).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // If the PNG cannot be written, the video is still produced, just without the logo
        // overlay.
        appLogoFile = null
    }

    var layoutId: Int? = null
    if (!isFreeTier) {
        layoutId = videoOverlay
    }

    // Blocks the calling thread until the whole suspend transfer has finished or thrown.
    runBlocking {
        withContext(Dispatchers.Main) {
            VideoTransfer.transferVideo(
                inputFilePath = path,
                outputFilePath = outputFilePath,
                appLogo = appLogoFile,
                overlayLayoutId = layoutId,
                context = activity.applicationContext
            )
        }
    }
    return outputFilePath
}
