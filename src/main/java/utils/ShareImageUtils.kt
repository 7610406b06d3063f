package utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import advertising.ImageFileWriter

/** Shares a rendered image: writes it to the share cache and offers it to the apps that take one. */
class ShareImageUtils {
    fun shareImage(context: Context, bitmap: Bitmap) {
        val file = ImageFileWriter.save(context, null, bitmap, Bitmap.CompressFormat.PNG)
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
