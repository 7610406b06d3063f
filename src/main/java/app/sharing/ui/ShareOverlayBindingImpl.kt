/*
 * Binds the sharing sheet layout. Setters and observed objects OR change bits into dirtyFlags, and
 * executeBindings takes and clears those bits under a lock and updates the views whose masks
 * match. The overlay state, read from the share items, drives the copy button's offset and fade,
 * the icon's alpha and blurred image, and the list's visibility and scale. An options state flow
 * toggles that state's active flag. Variables and the overlay state are forwarded to the included
 * share overlay binding, which is rebound last.
 */
package app.sharing.ui

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.timehop.R
import com.timehop.component.Card
import com.timehop.component.Component
import com.timehop.sharing.ShareViewModel
import com.timehop.sharing.SharingSource
import insets.ViewInsets
import app.share.frame.ShareFragmentBinding
import share.ShareItems
import share.ShareLink
import share.ShareOptions

class ShareOverlayBindingImpl : SharingSheetBinding {
	// component last handed to the blurred image loader
	@JvmField
	var previousComponent: Component? = null

	// pending rebind bits
	@JvmField
	var dirtyFlags: Long = -1L

	// views
	@JvmField
	val linearLayout: LinearLayout

	/**
	 * Describes the layout to mapBindings: 12 slots, the share_overlay include at slot 9 inside
	 * root slot 0, and two id-only views at slots 10 and 11.
	 */
	companion object {
		@JvmField
		val includedLayouts: ViewDataBinding.IncludedLayouts
		@JvmField
		val viewsWithIds: SparseIntArray

		init {
			includedLayouts = ViewDataBinding.IncludedLayouts(12)
			includedLayouts.setIncludes(
				0,
				arrayOf("share_overlay"),
				intArrayOf(9),
				intArrayOf(com.timehop.sharing.R.layout.share_overlay)
			)
			viewsWithIds = SparseIntArray()
			viewsWithIds.put(R.id.space_background, 10)
			viewsWithIds.put(R.id.compose_banner, 11)
		}
	}

	constructor(bindingComponent: DataBindingComponent?, root: View) : this(
		bindingComponent,
		root,
		mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds)
	)

	private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
		bindingComponent,
		root,
		bindings[3] as ComposeView?,
		bindings[8] as ComposeView?,
		bindings[5] as ImageButton?,
		bindings[1] as ImageView?,
		bindings[7] as FrameLayout?,
		bindings[6] as ImageButton?,
		bindings[11] as ComposeView?,
		bindings[0] as CoordinatorLayout?,
		bindings[2] as RecyclerView?,
		bindings[9] as ShareFragmentBinding?,
		bindings[10] as ImageView?
	) {
		this.composeTop.setTag(null)
		this.composeBottom.setTag(null)
		this.closeButton.setTag(null)
		this.iconView.setTag(null)
		this.contentFrame.setTag(null)
		this.copyButton.setTag(null)
		this.coordinatorLayout.setTag(null)
		this.recyclerView.setTag(null)
		// The linear layout at slot 4 is held by this class, not passed to the superclass.
		this.linearLayout = bindings[4] as LinearLayout
		this.linearLayout.setTag(null)
		setContainedBinding(this.shareOverlay)
		setRootTag(root)
		invalidateAll()
	}

	override fun invalidateAll() {
		synchronized(this) {
			// This overwrites rather than ORs. 0x2000 is in every mask tested by executeBindings,
			// so this one bit makes the next pass run every branch, including the one-time inset
			// setup.
			dirtyFlags = 0x2000L
		}
		shareOverlay.invalidateAll()
		requestRebind()
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (dirtyFlags != 0L) {
				return true
			}
		}
		if (shareOverlay.hasPendingBindings()) {
			return true
		}
		return false
	}

	/**
	 * Returns false for any id this binding does not handle.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (4 == variableId) {
			setShareLink(variable as ShareLink?)
		} else if (13 == variableId) {
			setOnClose(variable as Runnable?)
		} else if (18 == variableId) {
			setShareTarget(variable as ShareViewModel?)
		} else if (17 == variableId) {
			setSharingSource(variable as SharingSource?)
		} else if (22 == variableId) {
			setShareItems(variable as ShareItems?)
		} else if (8 == variableId) {
			setShareOptions(variable as ShareOptions?)
		} else {
			variableSet = false
		}
		return variableSet
	}

	/**
	 * This setter only stores the link: it sets no dirty bit, requests no rebind, and
	 * executeBindings does not read the value.
	 */
	override fun setShareLink(shareLink: ShareLink?) {
		this.shareLink = shareLink
	}

	/**
	 * Each setter below stores the value, ORs its own bit under the lock, notifies with the
	 * variable's id, and then schedules a rebind that will see the bit.
	 */
	override fun setOnClose(onClose: Runnable?) {
		this.onClose = onClose
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x20L
		}
		notifyPropertyChanged(13)
		super.requestRebind()
	}

	override fun setShareTarget(shareTarget: ShareViewModel?) {
		this.shareTarget = shareTarget
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x40L
		}
		notifyPropertyChanged(18)
		super.requestRebind()
	}

	override fun setSharingSource(sharingSource: SharingSource?) {
		this.sharingSource = sharingSource
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x80L
		}
		notifyPropertyChanged(17)
		super.requestRebind()
	}

	/**
	 * Bit 0x100 is in every overlay-state mask, because the overlay state is read from the share
	 * items.
	 */
	override fun setShareItems(shareItems: ShareItems?) {
		this.shareItems = shareItems
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x100L
		}
		notifyPropertyChanged(22)
		super.requestRebind()
	}

	override fun setShareOptions(shareOptions: ShareOptions?) {
		this.shareOptions = shareOptions
		synchronized(this) {
			this.dirtyFlags = this.dirtyFlags or 0x200L
		}
		notifyPropertyChanged(8)
		super.requestRebind()
	}

	override fun executeBindings() {
		var shareItemsNCopyBottomObjectOlcScrollY: Long
		// Taking and zeroing the bits in one locked step means a setter that runs during this pass
		// marks fresh bits for the next pass, so its change is not lost.
		synchronized(this) {
			shareItemsNCopyBottomObjectOlcScrollY = this.dirtyFlags
			this.dirtyFlags = 0
		}
		val onClose = this.onClose
		val shareTarget = this.shareTarget
		val sharingSource = this.sharingSource
		val shareItems = this.shareItems
		val shareOptions = this.shareOptions
		var dimenBannerSize = 0
		var dimenPaddingNano = 0
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2000L) != 0L) {
			// These are resource ids, not pixel sizes, and they are only passed to the inset
			// helpers.
			dimenBannerSize = R.dimen.banner_size
			dimenPaddingNano = R.dimen.padding_nano
		}
		var jCopyBottomScaleObjectsCopyBottomScaleObjectFloat = 0f
		var copyTranslationY = 0f
		var jCopyBottomAlphaObjectsCopyTopAlphaObjectInt = 0f
		var recyclerVisibility = 0
		var overlayVisible = false
		var jCopyTopTranslation = 0f
		// The state is fetched only when some dependent bit is set. Every later mask that uses it
		// is a subset of this one.
		val query1JOverlayVisibilityObjectComponentComponent =
			if ((shareItemsNCopyBottomObjectOlcScrollY and 0x3f0bL) != 0L) {
				shareItems?.overlayState
			} else {
				null
			}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x3f0bL) != 0L) {
			// Observed as local field 0, so its property changes come back through
			// onOverlayStateChange.
			updateRegistration(0, query1JOverlayVisibilityObjectComponentComponent)
			if ((shareItemsNCopyBottomObjectOlcScrollY and 0x3101L) != 0L) {
				// The button follows the larger of the two progresses. For example, copy 0.3 and
				// overlay 0.7 give 0.7, and a 100 px button gets an offset of -100 + 70 = -30.
				// Height is read at bind time, so before layout the offset is 0.
				jCopyBottomScaleObjectsCopyBottomScaleObjectFloat =
					if (query1JOverlayVisibilityObjectComponentComponent != null) {
						Math.max(
							query1JOverlayVisibilityObjectComponentComponent.copyProgress,
							query1JOverlayVisibilityObjectComponentComponent.overlayProgress
						)
					} else {
						0f
					}
				copyTranslationY = -this.copyButton.height + this.copyButton.height * jCopyBottomScaleObjectsCopyBottomScaleObjectFloat
			}
			if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2509L) != 0L) {
				jCopyBottomAlphaObjectsCopyTopAlphaObjectInt =
					query1JOverlayVisibilityObjectComponentComponent?.overlayProgress ?: 0f
				val iconFlags = shareItemsNCopyBottomObjectOlcScrollY and 0x2501L
				if (iconFlags != 0L) {
					// This is an exact float test: only a progress of exactly 1 hides the list,
					// and INVISIBLE keeps its space.
					val fullyShown = jCopyBottomAlphaObjectsCopyTopAlphaObjectInt == 1f
					if (iconFlags != 0L) {
						shareItemsNCopyBottomObjectOlcScrollY =
							shareItemsNCopyBottomObjectOlcScrollY or (if (fullyShown) 0x8000L else 0x4000L)
					}
					recyclerVisibility = if (fullyShown) View.INVISIBLE else View.VISIBLE
				}
				// Any progress above 0 sets branch bit 0x20000, which enables the card lookup
				// below; a progress of 0 sets 0x10000 instead.
				overlayVisible = jCopyBottomAlphaObjectsCopyTopAlphaObjectInt > 0f
				if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2509L) != 0L) {
					shareItemsNCopyBottomObjectOlcScrollY =
						shareItemsNCopyBottomObjectOlcScrollY or (if (overlayVisible) 0x20000L else 0x10000L)
				}
			}
			if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2901L) != 0L && query1JOverlayVisibilityObjectComponentComponent != null) {
				jCopyTopTranslation = query1JOverlayVisibilityObjectComponentComponent.scaleProgress
			}
		}
		val stateFlags = shareItemsNCopyBottomObjectOlcScrollY and 0x2303L
		var composeBottomCount: Int? = null
		if (stateFlags != 0L) {
			val state = shareOptions?.state
			// Observed as local field 1. A null options object or null state gives a null count.
			ViewDataBindingKtx.updateStateFlowRegistration(this, 1, state)
			composeBottomCount = state?.value as Int?
		}
		var blurComponent: Component? = null
		// The card LiveData is observed as field 3 only while the overlay is visible.
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x20000L) != 0L) {
			val cardData = query1JOverlayVisibilityObjectComponentComponent?.cardData
			updateLiveDataRegistration(3, cardData)
			val card = cardData?.value as Card?
			blurComponent = card?.component
		}
		val componentFlags = shareItemsNCopyBottomObjectOlcScrollY and 0x2509L
		// Forcing null here means a hidden overlay makes the loader clear the icon to the plain
		// background.
		if (componentFlags == 0L || !overlayVisible) {
			blurComponent = null
		}
		// Full-rebind setup: insets, a fixed half alpha on the close button, fitsSystemWindows
		// only in edge-to-edge mode, padding, and handing the list to the included overlay.
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2000L) != 0L) {
			ViewInsets.applySystemBarInsets(this.composeTop)
			ViewInsets.applySystemBarInsets(this.composeBottom)
			BindingAdapters.setViewAlpha(this.closeButton, 0.5f)
			val context = this.contentFrame.context
			if (context != null && ViewInsets.isEdgeToEdge(context)) {
				this.contentFrame.fitsSystemWindows = true
			}
			ViewInsets.applyInsetPadding(dimenPaddingNano, this.copyButton)
			ViewInsets.applyInsetPadding(dimenBannerSize, this.recyclerView)
			ViewInsets.applyInsetPadding(dimenPaddingNano, this.linearLayout)
			shareOverlay.setRecyclerView(this.recyclerView)
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2501L) != 0L) {
			BindingAdapters.setViewAlpha(this.iconView, jCopyBottomAlphaObjectsCopyTopAlphaObjectInt)
			this.recyclerView.setVisibility(recyclerVisibility)
		}
		if (componentFlags != 0L) {
			// A reload happens only when the component differs from the last one; a non-photo
			// component gives a null URL and clears the icon.
			if (blurComponent != this.previousComponent) {
				val photo = blurComponent as? Component.Photo
				BindingAdapters.loadBlurredImage(photo?.url(), this.iconView)
			}
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x3101L) != 0L) {
			if (getBuildSdkInt() >= 11) {
				this.copyButton.translationY = copyTranslationY
			}
			val alpha = jCopyBottomScaleObjectsCopyBottomScaleObjectFloat.coerceIn(0f, 1f)
			this.copyButton.alpha = alpha
			// GONE only at exactly 0, so a fully faded button takes no layout space.
			this.copyButton.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2901L) != 0L) {
			// The list shrinks by up to 20%: a progress of 0.5 gives a scale of 0.9, and 1 gives
			// 0.8. A NaN or infinite progress keeps the previous scale.
			val shrink = 0.2f * jCopyTopTranslation
			if (!jCopyTopTranslation.isInfinite() && !jCopyTopTranslation.isNaN()) {
				val scale = 1f - shrink
				this.recyclerView.scaleX = scale
				this.recyclerView.scaleY = scale
			}
		}
		if (stateFlags != 0L) {
			// Missing options or state count as 0, and a missing overlay state is left alone;
			// values other than -1, 0, 1, 2 and 4 leave active unchanged.
			val intValue: Int = composeBottomCount ?: 0
			if (intValue == -1 || intValue == 0) {
				query1JOverlayVisibilityObjectComponentComponent?.active = false
			} else if (intValue == 1) {
				query1JOverlayVisibilityObjectComponentComponent?.active = true
			} else if (intValue == 2) {
				query1JOverlayVisibilityObjectComponentComponent?.active = false
			} else if (intValue == 4) {
				query1JOverlayVisibilityObjectComponentComponent?.active = true
				// l0 is called with 1 only while the horizontal scroll offset is 0, so an already
				// scrolled list is left as it is.
				if (this.recyclerView.computeHorizontalScrollOffset() == 0) {
					this.recyclerView.l0(1)
				}
			}
		}
		// Values reach the included binding only when their own bit or the full-rebind bit is set.
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2020L) != 0L) {
			shareOverlay.setOnClose(onClose)
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2040L) != 0L) {
			shareOverlay.setShareTarget(shareTarget)
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2080L) != 0L) {
			shareOverlay.setSharingSource(sharingSource)
		}
		if ((shareItemsNCopyBottomObjectOlcScrollY and 0x2101L) != 0L) {
			shareOverlay.setOverlayState(query1JOverlayVisibilityObjectComponentComponent)
		}
		// Recorded after the load decision, so the next pass compares against the component last
		// given to the loader.
		if (componentFlags != 0L) {
			this.previousComponent = blurComponent
		}
		// The included binding runs after it has received this pass's values.
		executeBindingsOn(this.shareOverlay)
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
		super.setLifecycleOwner(lifecycleOwner)
		// The included binding's observers follow the same lifecycle owner.
		shareOverlay.setLifecycleOwner(lifecycleOwner)
	}

	/**
	 * Dispatches by the local id used at registration: 0 for the overlay state, 1 for the options
	 * state flow, and 3 for the card LiveData. Id 2 goes to onShareOverlayChange. Returning true
	 * requests a rebind.
	 */
	override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> {
				return onOverlayStateChange(fieldId)
			}
			1 -> {
				return onShareOptionsStateChange(fieldId)
			}
			2 -> {
				return onShareOverlayChange(fieldId)
			}
			3 -> {
				// Field id 0 means the whole LiveData changed. It sets 0x8, which is part of the
				// icon and blur mask.
				if (fieldId == 0) {
					synchronized(this) {
						this.dirtyFlags = this.dirtyFlags or 0x8L
					}
					return true
				}
				return false
			}
		}
		return false
	}

	fun onShareOptionsStateChange(fieldId: Int): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x2L
			}
			return true
		}
		return false
	}

	fun onShareOverlayChange(fieldId: Int): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x4L
			}
			return true
		}
		return false
	}

	/**
	 * Id 0 marks the whole state dirty, while ids 19, 10 and 5 set narrower bits. Id 10 sets
	 * 0x800, which only re-runs the state fetch and the list scale. Id 19 sets 0x400, which covers
	 * icon alpha, list visibility and blur. Id 5 sets 0x1000, which covers the copy button.
	 */
	fun onOverlayStateChange(fieldId: Int): Boolean {
		if (fieldId == 0) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x1L
			}
			return true
		}
		if (fieldId == 19) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x400L
			}
			return true
		}
		if (fieldId == 10) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x800L
			}
			return true
		}
		if (fieldId == 5) {
			synchronized(this) {
				this.dirtyFlags = this.dirtyFlags or 0x1000L
			}
			return true
		}
		return false
	}
}
