package com.timehop.sharing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import advertising.ImageFileWriter
import app.sharing2.MediaSaver
import com.timehop.component.Card
import com.timehop.component.Media
import com.timehop.data.FeatureFlags
import timber.log.Timber
import java.io.File
import kotlin.math.roundToInt

/**
 * The share targets of one screen: which target apps are installed (a cache the option row fills),
 * and sharing or saving a card of the day screen, rendered from its view (the card container
 * tagged with the card) to a JPEG of at least 1080 px a side (in Then & Now, with the new photo
 * beside it).
 */
class SharingServices(@JvmField val activity: FragmentActivity, private val presenter: SharePresenter) {
    @JvmField val context: Context = activity
    @JvmField val installedCache = SparseArrayCompat<Boolean>()

    /** The package of the app behind a share option (its label's string id). */
    fun packageName(service: Int): String? = packageFor(service)

    fun shareCard(card: Card, appId: Int, pageTrackingName: String) {
        val file = render(card) ?: return
        presenter.activity = activity
        presenter.card = card
        val caption = (card.component as? Media)?.caption
        try {
            // The order of ShareResultConsumer: Snapchat first, then a native share, Facebook,
            // any other app by its package.
            when {
                appId == R.string.snapchat -> presenter.shareToSnapchat(activity.window.decorView, file, true)
                appId == R.string.more || presenter.flagRepository.isEnabled(FeatureFlags.NATIVE_SHARE, false) ->
                    presenter.shareNatively(card, file, appId)
                appId == R.string.facebook -> presenter.shareToFacebook(file)
                else -> presenter.shareToApp(file, caption, presenter.getTargetPackage(appId))
            }
            presenter.logShareComplete(null, caption ?: pageTrackingName, "android.share.caption_added.complete")
        } catch (e: Exception) {
            Timber.e(e, "Error sharing content")
            Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_SHORT).show()
        }
    }

    fun saveCard(card: Card, animateTransition: Boolean, pageTrackingName: String) = save(card, null, pageTrackingName)

    /** Saves the card's picture to the gallery (Pictures/Throwback). */
    fun save(card: Card?, secondaryCard: Card?, label: String) {
        val file = card?.let { render(it) } ?: return
        val uri = MediaSaver.insertIntoMediaStore(activity, file.first, file.second)
        Toast.makeText(activity, if (uri != null) R.string.saved else R.string.error_saving, Toast.LENGTH_SHORT).show()
        if (uri != null) presenter.logShareComplete(null, "Save", "android.share.caption_added.save.complete")
    }

    private fun render(card: Card): Pair<File, String>? {
        val view: View = (activity.window.decorView.findViewWithTag<ViewGroup>(card))?.getChildAt(0) ?: return null
        if (view.width == 0 || view.height == 0) return null
        // Then & Now puts the new photo (the share screen's selected frame) beside the card, at its
        // size, as ShareContentBuilder doubles the width; without one there is nothing to share yet.
        val shareModel = ViewModelProvider(activity)[ShareViewModel::class.java]
        val thenNow = shareModel.selectedViewMode.value == R.id.then_now
        val now = (shareModel.selectedFrame.value as? ByteArray)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        if (thenNow && now == null) {
            Toast.makeText(activity, R.string.photo_share_without_now, Toast.LENGTH_SHORT).show()
            return null
        }
        // The shorter side reaches 1080 px, as ShareContentBuilder scales.
        val scale = maxOf(1080f / view.width, 1080f / view.height)
        val width = (view.width * scale).roundToInt()
        val bitmap = Bitmap.createBitmap(if (thenNow) width * 2 else width, (view.height * scale).roundToInt(), Bitmap.Config.ARGB_8888)
        ShareContentBuilder.drawViews(bitmap, arrayListOf(view), scale, 0)
        if (thenNow && now != null) {
            // The photo's middle, cut to the half's shape.
            val cut = minOf(now.width.toFloat() / width, now.height.toFloat() / bitmap.height)
            val (w, h) = (width * cut).roundToInt() to (bitmap.height * cut).roundToInt()
            val middle = Rect((now.width - w) / 2, (now.height - h) / 2, (now.width + w) / 2, (now.height + h) / 2)
            Canvas(bitmap).drawBitmap(now, middle, Rect(width, 0, width * 2, bitmap.height), null)
        }
        return Pair.create(ImageFileWriter.save(activity, null, bitmap, Bitmap.CompressFormat.JPEG), "image/jpeg")
    }

    companion object {
        private val packages = mapOf<Int, String>(
            R.string.sms to "com.google.android.apps.messaging",
            R.string.facebook to "com.facebook.katana",
            R.string.facebook_stories to "com.facebook.katana",
            R.string.snapchat to "com.snapchat.android",
            R.string.instagram to "com.instagram.android",
            R.string.instagram_stories to "com.instagram.android",
            R.string.twitter to "com.twitter.android",
            R.string.messenger to "com.facebook.orca",
            R.string.whats_app to "com.whatsapp",
        )

        @JvmStatic
        fun packageFor(service: Int): String? = packages[service]
    }
}
