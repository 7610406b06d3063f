package app.sharing

import android.annotation.SuppressLint
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Ends a branding transfer: the intermediate video is deleted, and the waiting caller resumes,
 * with the export's error if it failed.
 */
@SuppressLint("UnsafeOptInUsageError")
class TransferCancel(private val tmpFilePath: String, private val continuation: Continuation<Unit>) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        File(tmpFilePath).delete()
        continuation.resume(Unit)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        File(tmpFilePath).delete()
        continuation.resumeWithException(exportException)
    }
}

/**
 * Writes the intermediate video that the branding transfer reads: a copy of the input, so the
 * original stays whole whatever the transfer does. The logo's height is the space the overlay
 * takes at the top.
 */
fun prepareTransferVideo(inputFilePath: String, tmpFilePath: String, logoHeight: Float) {
    File(inputFilePath).copyTo(File(tmpFilePath), overwrite = true)
}
