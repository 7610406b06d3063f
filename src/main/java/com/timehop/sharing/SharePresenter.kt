package com.timehop.sharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewTreeObserver
import app.share.frame.ShareFragmentBinding
import app.sharing2.MediaSaver
import io.reactivex.CompletableEmitter
import java.io.IOException
import androidx.core.content.FileProvider
import app.component.data.FeatureFlagRepository
import app.features.SubscriptionCoordinator
import com.timehop.analytics.Analytics
import com.timehop.component.Card
import java.io.File

/**
 * Hands a rendered share file to the app the user picked: a send intent to its package, or the
 * system chooser for a native share. [activity] and [card] are set for each share.
 */
class SharePresenter(
    @JvmField val flagRepository: FeatureFlagRepository,
    @JvmField val subscriptionCoordinator: SubscriptionCoordinator,
) {
    @JvmField var activity: Activity? = null
    @JvmField var card: Card? = null
    /** Free-tier branding: the video gets the logo only, no overlay. */
    @JvmField var alternateLayout = true

    fun getTargetPackage(titleRes: Int): String? = SharingServices.packageFor(titleRes)

    fun shareToApp(file: Pair<File, String>, caption: String?, targetPackage: String?) {
        val activity = activity ?: return
        activity.startActivity(sendIntent(activity, file, caption).setPackage(targetPackage))
    }

    fun shareToFacebook(file: Pair<File, String>) = shareToApp(file, null, getTargetPackage(R.string.facebook))

    fun shareToSnapchat(root: View, file: Pair<File, String>, analyticsEnabled: Boolean) =
        shareToApp(file, null, getTargetPackage(R.string.snapchat))

    fun shareNatively(card: Card?, file: Pair<File, String>, titleRes: Int) {
        val activity = activity ?: return
        activity.startActivity(Intent.createChooser(sendIntent(activity, file, null), activity.getString(titleRes)))
    }

    fun logShareComplete(extras: Bundle?, caption: String?, stat: String) = Analytics.logStatEvent(stat, 1)

    private fun sendIntent(activity: Activity, file: Pair<File, String>, caption: String?): Intent {
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file.first)
        return Intent(Intent.ACTION_SEND)
            .setType(file.second)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .apply { caption?.let { putExtra(Intent.EXTRA_TEXT, it) } }
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** Told when a share fails. */
    interface ErrorListener {
        fun onError()
    }

    /** Completes once the share screen has been laid out, so its views can be drawn. */
    class LayoutListener(
        private val emitter: CompletableEmitter,
        private val binding: ShareFragmentBinding,
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            emitter.onComplete()
        }
    }

    companion object {
        /**
         * Saves the branded video at [brandedPath] to the gallery in place of the original, then
         * deletes both temporary files.
         */
        @JvmStatic
        fun saveBrandedFile(file: Pair<File, String>, brandedPath: String, binding: ShareFragmentBinding, emitter: CompletableEmitter) {
            val branded = File(brandedPath)
            if (MediaSaver.insertIntoMediaStore(binding.root.context, branded, file.second) == null) {
                emitter.onError(IOException("Unable to save branded file"))
                return
            }
            branded.delete()
            file.first.delete()
            emitter.onComplete()
        }
    }
}
