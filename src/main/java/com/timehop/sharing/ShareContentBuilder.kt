package com.timehop.sharing

import actions.BannerAction
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Pair
import android.view.View
import androidx.databinding.ViewDataBinding
import callbacks.ShareEmptyErrorHolder
import com.bumptech.glide.Glide
import com.timehop.component.Component
import completable.ShareEmptyMapper
import completable.ShareScheduler
import completable.ShareSourceMapper
import consumers.ShareSubscriber
import advertising.MediaDownloader
import functions.ShareCallable
import mainthread.MainSchedulers
import mapping.MediaSourceFunction
import maybe.CallbackMaybe
import maybe.ErrorHandledMaybe
import maybe.FlatMappedMaybe
import maybe.JustMaybe
import maybe.MappedMaybe
import maybe.MaybeAfterCompletable
import maybe.ResourceMaybe
import patterns.PatternHolder
import reactive.AsyncCompletable
import reactive.AsyncMaybe
import schedulers.SchedulerPool
import app.share.frame.ShareFragmentBinding
import app.sharing2.BitmapBlurFunction
import app.sharing2.BitmapBlurMapper
import app.sharing2.BitmapSaveFunction
import sharetasks.DownloadedFileMapper
import app.sharing2.FrameRenderSubscriber
import sharetasks.LocalMediaLoader
import sharetasks.LocalMediaLoaderFunction
import app.sharing2.MediaSource
import app.sharing2.ScaledBitmapCallable
import app.sharing2.VideoErrorMapper
import java.io.File
import java.util.ArrayList

class ShareContentBuilder(@JvmField val mediaDownloader: MediaDownloader) {

    fun buildSource(
        binding: ShareFragmentBinding,
        url: String,
        contentType: String,
        ext: String
    ): ErrorHandledMaybe<Pair<File, String>> {
        // URLs that match PatternHolder.pattern are fetched through mediaDownloader. Anything else
        // is treated as a local media reference and loaded through LocalMediaLoader.
        val isHttpUrl = PatternHolder.pattern.matcher(url).matches()

        val source: AsyncMaybe<Pair<File, String>> = if (isHttpUrl) {
            MappedMaybe(mediaDownloader.download(url), ShareCallable(DownloadedFileMapper(this, contentType)))
        } else {
            // The true value only seeds the chain, so the MediaSource mapping and the local load
            // run on SchedulerPool.io instead of the calling thread.
            val flagSource = JustMaybe(true).runOn(SchedulerPool.io)
            val mediaSource = MappedMaybe(flagSource, MediaSourceFunction(MediaSource(url, ext, binding)))
            FlatMappedMaybe(mediaSource, LocalMediaLoaderFunction(LocalMediaLoader(this, contentType, ext)))
        }

        // Both branches share one error and empty handler, built from contentType, ext and
        // binding.
        return ErrorHandledMaybe(source, ShareEmptyErrorHolder(VideoErrorMapper(contentType, ext, binding)))
    }

    fun buildShareSource(
        binding: ShareFragmentBinding,
        dataBinding: ViewDataBinding?,
        is2Photos: Boolean,
        thenNowAroundSafeArea: Boolean
    ): AsyncMaybe<Pair<File, String>>? {
        // Returns null, not a failed source, when no card is bound. It also returns null for
        // unknown layouts, for a photo with no selected view mode, and for a video card whose
        // component is not a Video. Callers must treat null as nothing to share.
        val card = binding.dataSource?.cardData?.value ?: return null

        return when (card.layoutId) {
            R.layout.component_text -> {
                val mapper: AsyncCompletable
                val views = ArrayList<View?>()
                // views[0] must be the content view, because drawViews positions every other view
                // relative to it. Without dataBinding the placeholder content is captured and
                // ShareEmptyMapper is used instead of the banner mapper.
                if (dataBinding == null) {
                    views.add(binding.placeholder.getContent())
                    mapper = ShareEmptyMapper.instance
                } else {
                    views.add(dataBinding.root.findViewById<View>(R.id.content))
                    mapper = ShareScheduler(ShareSourceMapper(BannerAction(binding.shareBanner)), MainSchedulers.main())
                }
                views.add(binding.bannerView)
                views.add(binding.label)
                views.add(binding.shareBanner)
                // When thenNowAroundSafeArea is true the logo is left out of the capture.
                if (!thenNowAroundSafeArea) {
                    views.add(binding.logoView)
                }
                if (binding.visibilityBinding.visibility == View.VISIBLE) {
                    views.add(binding.visibilityBinding)
                }

                // Only runs once frames are fetched. It finds the pager child whose R.id.position
                // tag equals the current page and tags it R.id.share_frame, so drawViews places it
                // by its parent's top.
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

                // findViewById may return null, so a missing content view fails the source here
                // instead of failing while drawing.
                val firstView = views[0]
                if (firstView == null) {
                    AsyncMaybe.failed<Pair<File, String>>(RuntimeException("Unable to find content view"))
                } else {
                    // The banner height is added to the content height and becomes the drawing
                    // offset. For content 540x900 with a 60px banner, the height is 960 and scale
                    // = max(1080/540, 1080/960) = 2.0. The shorter side reaches 1080 and the other
                    // side exceeds it.
                    val offsetY = binding.shareBanner.height
                    val contentWidth = firstView.width
                    val contentHeight = firstView.height + offsetY
                    val maxDimen = 1080.0f
                    val context = binding.root.context
                    val pool = Glide.get(context).bitmapPool
                    val scale = Math.max(maxDimen / contentWidth, maxDimen / contentHeight)
                    val scaledBitmapCallable = ScaledBitmapCallable(pool, contentWidth, scale, contentHeight)
                    val blurFunction = BitmapBlurFunction(context, this, views, scale, offsetY)
                    val blurMapper = BitmapBlurMapper(blurFunction)
                    val saveFunction = BitmapSaveFunction(pool)
                    val subscriber = ShareSubscriber(saveFunction)
                    // The scaled bitmap, the drawing and the save all use the same Glide bitmap
                    // pool. Drawing gets the same views, scale and offsetY used to size the
                    // bitmap.
                    val combinedSource = ResourceMaybe(scaledBitmapCallable, blurMapper, subscriber)
                    // With dataBinding, the banner mapper is scheduled on the main scheduler
                    // because it works on the shareBanner view.
                    MaybeAfterCompletable(combinedSource, mapper)
                }
            }
            R.layout.component_photo -> {
                val component = card.component
                val mediaType = component?.metadata()?.mimeType
                // A GIF photo goes through buildSource, the same path as video, instead of
                // rendering views.
                if (mediaType == "image/gif" && component is Component.Photo) {
                    buildSource(binding, component.url(), "image", "gif")
                } else if (binding.viewModel?.selectedViewMode?.value != null) {
                    val currentMode = binding.viewModel?.selectedViewMode?.value
                    // Then/now needs a selected frame. Without one the share fails with the
                    // localized photo_share_without_now message.
                    if (currentMode == R.id.then_now && binding.viewModel?.selectedFrame?.value == null) {
                        val error = binding.root.context.getString(R.string.photo_share_without_now)
                        AsyncMaybe.failed<Pair<File, String>>(RuntimeException(error))
                    } else {
                        val mapper: AsyncCompletable
                        val views = ArrayList<View?>()
                        if (dataBinding == null) {
                            views.add(binding.placeholder.getContent())
                            mapper = ShareEmptyMapper.instance
                        } else {
                            // Unlike the text branch, a missing content view returns a failed
                            // source from buildShareSource right away.
                            val contentView = dataBinding.root.findViewById<View>(R.id.content)
                                ?: return AsyncMaybe.failed<Pair<File, String>>(RuntimeException("Unable to find content view"))
                            views.add(contentView)
                            mapper = ShareScheduler(ShareSourceMapper(BannerAction(binding.shareBanner)), MainSchedulers.main())
                        }

                        var maxDimenT: Int
                        var maxDimenL: Int
                        var extra = 0
                        // Then/now output holds two placeholders. Rotation 0 or null doubles the
                        // width; any other rotation doubles the height. A 500x600 placeholder at
                        // rotation 0 gives 1000x600.
                        if (currentMode == R.id.then_now) {
                            val rotation = binding.viewModel?.rotation?.value
                            if (rotation != null) {
                                if (binding.viewModel?.rotation?.value == 0) {
                                    maxDimenL = binding.placeholder.width * 2
                                    maxDimenT = binding.placeholder.height
                                } else {
                                    maxDimenL = binding.placeholder.width
                                    maxDimenT = binding.placeholder.height * 2
                                }
                            } else {
                                maxDimenL = binding.placeholder.width * 2
                                maxDimenT = binding.placeholder.height
                            }
                            views.add(binding.contentFrame)
                            views.add(binding.titleText)
                        } else {
                            val firstView = views[0]
                            if (firstView == null) {
                                return AsyncMaybe.failed<Pair<File, String>>(RuntimeException("Unable to find content view"))
                            } else {
                                // Square content is shared without the banner height
                                if (firstView.width == firstView.height) {
                                    extra = 0
                                } else {
                                    extra = binding.shareBanner.height
                                }
                                // A 720x1000 view with an 80px banner gives 720x1080 and extra 80.
                                // A 720x720 view gives 720x720 and extra 0.
                                maxDimenL = firstView.width
                                maxDimenT = firstView.height + extra
                            }
                        }
                        views.add(binding.shareBanner)
                        if (!thenNowAroundSafeArea) {
                            views.add(binding.logoView)
                        }
                        if (binding.visibilityBinding.visibility == View.VISIBLE) {
                            views.add(binding.visibilityBinding)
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

                        val saveFunction = FrameRenderSubscriber(
                            binding,
                            maxDimenL,
                            maxDimenT,
                            this,
                            views,
                            extra,
                            is2Photos
                        )
                        val mapper2 = CallbackMaybe(saveFunction)
                        MaybeAfterCompletable(mapper2, mapper)
                    }
                } else {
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
            // The list must be non-empty and every element a non-null View, or the casts throw.
            val firstView = views[0] as View
            val canvas = Canvas(bitmap)
            for (item in views) {
                val view = item as View
                canvas.save()
                // Scale is applied before translating, so offsets are in unscaled view pixels. At
                // scale 2, a view 30px below the first view lands 60px lower in the bitmap.
                canvas.scale(scale, scale)
                // The tagged pager frame is placed by its parent's top, with no horizontal shift.
                if (view.getTag(R.id.share_frame) != null) {
                    val parent = view.parent as View
                    canvas.translate(0.0f, (parent.top - firstView.top + offsetY).toFloat())
                } else if (view.id != R.id.share_banner || offsetY == 0) {
                    canvas.translate(
                        (view.left - firstView.left).toFloat(),
                        (view.top - firstView.top + offsetY).toFloat()
                    )
                }
                // Clipping keeps each view within its own bounds on the shared canvas.
                canvas.clipRect(0, 0, view.width, view.height)
                // Alpha, scale and translationY are set to identity for the capture, so animation
                // state does not show in it. They are put back afterwards.
                val alpha = view.alpha
                val scaleX = view.scaleX
                val translationY = view.translationY
                view.alpha = 1.0f
                view.scaleX = 1.0f
                view.scaleY = 1.0f
                view.translationY = 0.0f
                view.draw(canvas)
                view.alpha = alpha
                view.scaleX = scaleX
                view.scaleY = scaleX
                view.translationY = translationY
                canvas.restore()
            }
        }
    }
}
