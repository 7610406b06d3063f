/*
 * Static helpers for data binding: one clamps a view's alpha into 0..1, and the other loads an
 * image URL through Glide with a darkening overlay, or clears the view to a theme background color
 * when the URL is null.
 */
package app.sharing.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import image.ColorFilterTransformation
import theme.ThemeColors

object BindingAdapters {
	@JvmStatic
	fun setViewAlpha(view: View, alpha: Float) {
		view.alpha = alpha.coerceIn(0f, 1f)
	}

	@JvmStatic
	fun loadBlurredImage(url: String?, imageView: ImageView) {
		// Failures from the theme lookup or from building the request are caught here rather than
		// thrown out of the binding pass.
		runCatching {
			val backgroundColor = ThemeColors.resolveColor(android.R.attr.colorForegroundInverse, imageView)

			if (url != null) {
				Glide.with(imageView)
					.load(url)
					.h()
					.x(ColorDrawable(backgroundColor))
					.L(darkeningOverlay, X5.l_2())
					.into(imageView)
			} else {
				// Clearing cancels any earlier request for this view, so a late result cannot
				// cover the plain background.
				Glide.with(imageView).clear(imageView)
				imageView.setBackgroundColor(backgroundColor)
			}
		}.onFailure {
			gi.a_2.a.e(it, "Error loading blur image")
		}
	}

	@JvmField
	val darkeningOverlay = ColorFilterTransformation(PorterDuffColorFilter(Color.argb(0x7d, 0, 0, 0), PorterDuff.Mode.DARKEN))
}
