/*
 * Turns the card shown on the share screen into an Rx Maybe of a (File, String) pair for sharing.
 * Video cards and GIF photos go through buildSource. It downloads web URLs with mediaDownloader or
 * wraps a local path, passes the file to MimeTypeMapper, and sends any error through
 * VideoErrorMapper. Text and other photo cards are instead rendered from on-screen views.
 * buildShareSource gathers the content view, banner, label, logo and current pager frame into a
 * list whose first entry is the layout reference, and drawViews is the helper that paints such a
 * list onto a bitmap. When a data binding is given, bannerMapper runs before those captures so the
 * banner is visible first.
 */
package com.timehop.sharing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Pair
import android.util.Patterns
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.timehop.component.Component
import advertising.MediaDownloader
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import app.share.frame.ShareFragmentBinding
import app.sharing2.BitmapBlurFunction
import app.sharing2.BitmapBlurMapper
import app.sharing2.BitmapSaveFunction
import app.sharing2.FrameRenderSubscriber
import app.sharing2.JpegPairMapper
import app.sharing2.MimeTypeMapper
import app.sharing2.ScaledBitmapCallable
import app.sharing2.VideoErrorMapper
import java.io.File
import java.util.ArrayList

class ShareContentBuilder(@JvmField val mediaDownloader: MediaDownloader) {

    /**
     * Resolves the media at url to a file and passes it, with contentType and ext, through
     * MimeTypeMapper; a GIF photo is called with "image" and "gif", a video with "video" and
     * "mp4".
     */
    fun buildSource(
        binding: ShareFragmentBinding,
        url: String,
        contentType: String,
        ext: String
    ): Maybe<Pair<File, String>> {
        // Web URLs are fetched through mediaDownloader. Anything else is treated as a local media
        // file.
        val isHttpUrl = Patterns.WEB_URL.matcher(url).matches()
        val mimeTypeMapper = MimeTypeMapper(this, contentType, ext)

        @Suppress("UNCHECKED_CAST")
        val source: Maybe<Pair<File, String>> = if (isHttpUrl) {
            // flatMap swaps the downloaded file for whatever Maybe the mapper returns; the
            // unchecked cast assumes that Maybe carries a (File, String) pair.
            mediaDownloader.download(url).flatMap { mimeTypeMapper.invoke(it) as Maybe<Pair<File, String>> }
        } else {
            // The local file is seeded on Schedulers.io instead of the calling thread.
            Maybe.just(File(url)).subscribeOn(Schedulers.io()).flatMap { mimeTypeMapper.invoke(it) as Maybe<Pair<File, String>> }
        }

        // Both branches share one error handler, built from contentType, ext and binding.
        @Suppress("UNCHECKED_CAST")
        return source.onErrorResumeNext(io.reactivex.functions.Function { e: Throwable ->
            VideoErrorMapper(contentType, ext, binding).invoke(e) as Maybe<Pair<File, String>>
        })
    }

    /** Prepares the share banner for the capture, on the main thread (it is a view). */
    private fun bannerMapper(binding: ShareFragmentBinding): Completable =
        Completable.fromAction { binding.root.findViewById<View>(R.id.share_banner)?.visibility = View.VISIBLE }
            .subscribeOn(Schedulers.from(ContextCompat.getMainExecutor(binding.root.context)))

    /**
     * Picks a share pipeline from the current card's layout id. Null means there is nothing to
     * share: no current card, an unknown layout, a photo with no selected view mode, or a video
     * layout whose component is not a Video. Failures known up front, such as a missing content
     * view or a then-and-now share with no selected frame, come back as Maybe.error instead.
     */
    fun buildShareSource(
        binding: ShareFragmentBinding,
        dataBinding: ViewDataBinding?,
        is2Photos: Boolean,
        thenNowAroundSafeArea: Boolean
    ): Maybe<Pair<File, String>>? {
        val card = binding.dataSource?.currentComponent?.value ?: return null

        return when (card.layoutId) {
            R.layout.component_text -> {
                val mapper: Completable
                val views = ArrayList<View?>()
                // Without a data binding the placeholder content is captured and no banner step
                // runs; with one, the bound layout's content view is captured after bannerMapper
                // shows the banner. Whichever is added first becomes views[0], the origin the
                // other views are placed against.
                if (dataBinding == null) {
                    views.add(binding.placeholder.getContent())
                    mapper = Completable.complete()
                } else {
                    views.add(dataBinding.root.findViewById<View>(R.id.content))
                    mapper = bannerMapper(binding)
                }
                views.add(binding.bannerView)
                views.add(binding.label)
                views.add(binding.root.findViewById<View>(R.id.share_banner))
                if (!thenNowAroundSafeArea) {
                    views.add(binding.logoView)
                }
                // The visibility overlay is captured only if it is on screen when the source is
                // built.
                if (binding.visibilityBinding.root.visibility == View.VISIBLE) {
                    views.add(binding.visibilityBinding.root)
                }

                val data = binding.viewModel?.fetchedFrames?.value
                if (data != null) {
                    val pager = binding.pager
                    // Only the pager child whose position tag equals currentItem is captured, and
                    // the loop stops at the first match; tagging it with share_frame makes
                    // drawViews place it by its parent's top instead of its own offset.
                    for (j in 0 until pager.childCount) {
                        val itemView = pager.getChildAt(j)
                        if (itemView.getTag(R.id.position) as Int == pager.currentItem) {
                            views.add(itemView)
                            itemView.setTag(R.id.share_frame, true)
                            break
                        }
                    }
                }

                val firstView = views[0]
                if (firstView == null) {
                    Maybe.error<Pair<File, String>>(RuntimeException("Unable to find content view"))
                } else {
                    // offsetY reserves room above the content for the banner, so the capture
                    // height is the content height plus the banner height.
                    val offsetY = binding.root.findViewById<View>(R.id.share_banner)!!.height
                    val contentWidth = firstView.width
                    val contentHeight = firstView.height + offsetY
                    val maxDimen = 1080.0f
                    val context = binding.root.context
                    val pool = Glide.get(context).bitmapPool
                    // Taking the larger ratio makes the shorter side reach 1080: a view 540 wide
                    // and 960 high with a 120 banner gives max(1080/540, 1080/1080) = 2.0, so the
                    // scaled size is 1080 by 2160.
                    val scale = Math.max(maxDimen / contentWidth, maxDimen / contentHeight)
                    val scaledBitmapCallable = ScaledBitmapCallable(pool, contentWidth, scale, contentHeight)
                    val blurFunction = BitmapBlurFunction(context, this, views, scale, offsetY)
                    val blurMapper = BitmapBlurMapper(blurFunction)
                    val saveFunction = BitmapSaveFunction(pool)
                    val subscriber = io.reactivex.functions.Consumer<Bitmap> { saveFunction.invoke(it) }
                    // Maybe.using ties a bitmap to the capture: scaledBitmapCallable supplies it,
                    // blurMapper builds the Maybe from it, and the consumer wrapping saveFunction
                    // gets that same bitmap when the Maybe ends or is disposed; JpegPairMapper
                    // then maps the emitted value.
                    @Suppress("UNCHECKED_CAST")
                    val combinedSource = Maybe.using(scaledBitmapCallable, blurMapper, subscriber)
                        .map { JpegPairMapper().invoke(it) as Pair<File, String> }
                    // andThen subscribes to the capture only after the banner step completes, so
                    // the banner is visible when the views are drawn.
                    mapper.andThen(combinedSource)
                }
            }
            R.layout.component_photo -> {
                val component = card.component
                val mediaType = component?.metadata()?.mimeType
                // GIF photos are shared as the file itself through buildSource rather than redrawn
                // from views.
                if (mediaType == "image/gif" && component is Component.Photo) {
                    buildSource(binding, component.url(), "image", "gif")
                } else if (binding.viewModel?.selectedViewMode?.value != null) {
                    val currentMode = binding.viewModel?.selectedViewMode?.value
                    // A then-and-now share needs selectedFrame set; without it, the localized
                    // photo_share_without_now message is returned as the error.
                    if (currentMode == R.id.then_now && binding.viewModel?.selectedFrame?.value == null) {
                        val error = binding.root.context.getString(R.string.photo_share_without_now)
                        Maybe.error<Pair<File, String>>(RuntimeException(error))
                    } else {
                        val mapper: Completable
                        val views = ArrayList<View?>()
                        if (dataBinding == null) {
                            views.add(binding.placeholder.getContent())
                            mapper = Completable.complete()
                        } else {
                            // Unlike the text branch, a missing content view in the bound layout
                            // fails right away.
                            val contentView = dataBinding.root.findViewById<View>(R.id.content)
                                ?: return Maybe.error<Pair<File, String>>(RuntimeException("Unable to find content view"))
                            views.add(contentView)
                            mapper = bannerMapper(binding)
                        }

                        var shareHeight: Int
                        var shareWidth: Int
                        var extra = 0
                        // Then-and-now doubles the placeholder along one axis: rotation 0 or unset
                        // doubles the width (a 500×600 placeholder gives 1000×600), any other
                        // rotation doubles the height (500×1200); extra stays 0.
                        if (currentMode == R.id.then_now) {
                            val rotation = binding.viewModel?.rotation?.value
                            if (rotation != null) {
                                if (binding.viewModel?.rotation?.value == 0) {
                                    shareWidth = binding.placeholder.width * 2
                                    shareHeight = binding.placeholder.height
                                } else {
                                    shareWidth = binding.placeholder.width
                                    shareHeight = binding.placeholder.height * 2
                                }
                            } else {
                                shareWidth = binding.placeholder.width * 2
                                shareHeight = binding.placeholder.height
                            }
                            views.add(binding.contentFrame)
                            views.add(binding.titleText)
                        } else {
                            val firstView = views[0]
                            if (firstView == null) {
                                return Maybe.error<Pair<File, String>>(RuntimeException("Unable to find content view"))
                            } else {
                                // Square content is shared without the banner height
                                if (firstView.width == firstView.height) {
                                    extra = 0
                                } else {
                                    // A 720×900 view with a 120-high banner is thus shared as
                                    // 720×1020, and the same extra is passed on to
                                    // FrameRenderSubscriber.
                                    extra = binding.root.findViewById<View>(R.id.share_banner)!!.height
                                }
                                shareWidth = firstView.width
                                shareHeight = firstView.height + extra
                            }
                        }
                        views.add(binding.root.findViewById<View>(R.id.share_banner))
                        if (!thenNowAroundSafeArea) {
                            views.add(binding.logoView)
                        }
                        if (binding.visibilityBinding.root.visibility == View.VISIBLE) {
                            views.add(binding.visibilityBinding.root)
                        }

                        val data = binding.viewModel?.fetchedFrames?.value
                        if (data != null) {
                            val pager = binding.pager
                            for (j in 0 until pager.childCount) {
                                val itemView = pager.getChildAt(j)
                                if (itemView.getTag(R.id.position) as Int == pager.currentItem) {
                                    views.add(itemView)
                                    itemView.setTag(R.id.share_frame, true)
                                    break
                                }
                            }
                        }

                        // FrameRenderSubscriber serves as the on-subscribe callback of
                        // Maybe.create, so it gets the computed size, view list, extra and
                        // is2Photos, and runs once for each subscription.
                        val saveFunction = FrameRenderSubscriber(
                            binding,
                            shareWidth,
                            shareHeight,
                            this,
                            views,
                            extra,
                            is2Photos
                        )
                        mapper.andThen(Maybe.create(saveFunction))
                    }
                } else {
                    // A photo with no selected view mode has no share source yet.
                    null
                }
            }
            R.layout.component_video -> {
                val component = card.component
                if (component is Component.Video) {
                    buildSource(binding, component.url(), "video", "mp4")
                } else {
                    null
                }
            }
            else -> null
        }
    }

    companion object {
        /**
         * Draws the given views onto the bitmap, positioned relative to the first view
         * and shifted down by [offsetY].
         */
        @JvmStatic
        fun drawViews(bitmap: Bitmap, views: ArrayList<*>, scale: Float, offsetY: Int) {
            // Every element is cast to View, so the list must hold only non-null views; views[0]
            // is the reference whose left and top map to the bitmap origin.
            val firstView = views[0] as View
            val canvas = Canvas(bitmap)
            for (item in views) {
                val view = item as View
                canvas.save()
                canvas.scale(scale, scale)
                // Pager frames tagged share_frame are placed by their parent's top, with no
                // horizontal shift, because their own left and top are measured inside the pager.
                if (view.getTag(R.id.share_frame) != null) {
                    val parent = view.parent as View
                    canvas.translate(0.0f, (parent.top - firstView.top + offsetY).toFloat())
                } else if (view.id != R.id.share_banner || offsetY == 0) {
                    canvas.translate(
                        (view.left - firstView.left).toFloat(),
                        (view.top - firstView.top + offsetY).toFloat()
                    )
                }
                // Clipping to the view's own size keeps each view from painting outside its bounds
                // on the shared canvas.
                canvas.clipRect(0, 0, view.width, view.height)
                val alpha = view.alpha
                val scaleX = view.scaleX
                val scaleY = view.scaleY
                val translationY = view.translationY
                // Alpha, scale and vertical translation are reset for the draw so a running
                // animation doesn't fade or shift the capture, then restored so the on-screen view
                // is unchanged.
                view.alpha = 1.0f
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                view.translationY = 0.0f
                view.draw(canvas)
                view.alpha = alpha
                view.scaleX = scaleX
                view.scaleY = scaleY
                view.translationY = translationY
                // restore pops this view's scale, translation and clip, so the next view starts
                // from the untransformed canvas.
                canvas.restore()
            }
        }
    }
}
