/*
 * Binds the share screen's views to a ShareViewModel, a CardStyle data source and four other
 * variables through the androidx data binding library. Each setter and each observed LiveData or
 * ObservableBoolean ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those flags under the object lock, reads only the values whose bits are set, and
 * writes them to the views. Bit 0x4000000 is set by invalidateAll and is part of every group mask,
 * so a full invalidation refreshes every view. Besides plain property writes, it moves the
 * selected card's content view from its RecyclerView item into this layout and back, reshapes the
 * layout around that view with a ConstraintSet, and swaps the frames pager adapter.
 */
package app.share.frame

import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Placeholder
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.features.ThemeColorProvider
import app.sharing.ui.TouchDelegates
import app.ui.ComposeViews
import app.ui.ViewUtils
import callback.ClickCallback
import com.bumptech.glide.Glide
import com.timehop.analytics.Analytics
import com.timehop.analytics.Events
import com.timehop.component.Card
import com.timehop.component.ComponentHelpers
import com.timehop.component.ComponentUtils
import com.timehop.component.Content
import com.timehop.data.ColorSelectorData
import com.timehop.data.Source
import com.timehop.data.SourceImages
import com.timehop.sharing.R
import com.timehop.sharing.ShareLayoutModel
import com.timehop.sharing.ShareViewModel
import io.embrace.android.embracesdk.ViewSwazzledHooks
import java.lang.ref.WeakReference
import java.util.Objects
import pager.ShareFramePagerAdapter
import state.CardStyle
import touch.ImageTouchListener
import widget.TransformableView

/**
 * The primary constructor gets the array of 29 views found by mapBindings and passes fixed slots
 * of it to ShareFragmentBinding. The slot numbers must match the order mapBindings uses: slot 19
 * is the included instruction binding and slots 20 to 28 are the ids listed in viewsWithIds.
 * Changing one side without the other breaks the casts.
 */
class ShareFrameBinding private constructor(
  bindingComponent: DataBindingComponent?,
  root: View,
  os: Array<out Any?>
) : ShareFragmentBinding(
  bindingComponent, root, os[12] as ToggleButton, os[10] as ToggleButton, os[15] as ImageButton,
  os[13] as ImageButton, os[4] as TextView, os[1] as Placeholder,
  os[8] as CheckBox, os[16] as ImageButton, os[25] as TextView,
  os[11] as ComposeView, os[26] as TextView, os[18] as ProgressBar, os[14] as ImageButton,
  os[17] as TextView, os[5] as ViewPager, os[19] as ShareFrameInstructionBinding,
  os[6] as ImageView, os[2] as ImageView, os[7] as CheckBox, os[3] as TextView,
  os[9] as CheckBox, os[24] as FrameLayout
) {
  /**
   * mapBindings walks the root once, filling the 29 slots that the primary constructor then casts,
   * using the include and id tables from the companion object.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(
    bindingComponent, root,
    ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds)
  )

  /**
   * fullyExpanded from the previous pass. It starts false, so the content view is only moved once
   * expansion first reaches exactly 1.0f, and a rebind with an unchanged expansion leaves the view
   * where it is.
   */
  var mOldPlaceholderVisible: Boolean = false
  /**
   * layoutMode and orientation as they were last passed to ShareModeAdapters.bindLayoutMode. They
   * are handed back as the old values on the next call and replaced only after that call.
   */
  var mOldSelectedValue: Int? = null
  var mOldSelectedValue2: Int? = null
  /**
   * These are created the first time the view model is bound and kept afterwards. Later passes
   * only replace their shareModel, so the views keep the same listener instances.
   */
  var mRotateListener: RotateClickListener? = null
  var mCameraFlipListener: CameraFlipClickListener? = null
  var mGalleryListener: GalleryClickListener? = null
  /**
   * -1 marks everything dirty until init calls invalidateAll. Bits 0x1 to 0x80000 belong to local
   * field ids 0 to 19, with id N setting 1 shl N. 0x4000 and 0x100000 to 0x1000000 belong to the
   * six variables, and 0x2000000 to the data source's property 19. Higher bits appear only in the
   * local copy inside executeBindings, where they record which branch a condition took.
   */
  private var mDirtyFlags: Long = -1L
  /**
   * This is view slot 0. The placeholder, card layout and layout-mode blocks all reshape it and
   * keep their state in its view tags.
   */
  val rootLayout: ConstraintLayout
  /**
   * Both callbacks are built once in init, with ids 2 and 1, and are attached to capture and
   * rootLayout only in the full-invalidation pass.
   */
  val captionEditListener: ClickCallback
  val negatedListener: ClickCallback

  /**
   * Clears the tags the layout carried for view lookup. The invalidateAll call at the end makes
   * the first executeBindings write every view.
   */
  init {
    addFrame.setTag(null)
    backgroundToggle.setTag(null)
    cameraFlip.setTag(null)
    capture.setTag(null)
    captureHint.setTag(null)
    placeholder.setTag(null)
    full.setTag(null)
    gallery.setTag(null)
    rootLayout = os[0] as ConstraintLayout
    rootLayout.setTag(null)
    options.setTag(null)
    progress.setTag(null)
    rotate.setTag(null)
    shareBanner.setTag(null)
    shareFrame.setTag(null)
    // Links the included instruction binding to this one. It is run at the end of every
    // executeBindings and is also checked by hasPendingBindings.
    setContainedBinding(shareFrameInstruction)
    shareIcon.setTag(null)
    sourceImage.setTag(null)
    square.setTag(null)
    textInfo.setTag(null)
    thenNow.setTag(null)
    setRootTag(root)
    captionEditListener = ClickCallback(this, 2)
    negatedListener = ClickCallback(this, 1)
    invalidateAll()
  }

  /**
   * Handles local id 18, which executeBindings registers to dataSource.card. A whole-value change
   * (fieldId 0) sets 0x40000, which rebinds the banner, info text, colors, options and card
   * layout.
   */
  fun onChangeCardLiveData(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 11, the data source's controlsHidden ObservableBoolean. It sets 0x800, which
   * drives the mode toggle visibility and the add-frame visibility.
   */
  fun onChangeControlsHidden(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
      return true
    }
    return false
  }

  /**
   * Handles local id 3, the data source's lightboxCard. Bit 8 only appears in the card layout mask
   * 0x4144008, where it selects which RecyclerView is searched.
   */
  fun onChangeLightboxCard(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
      return true
    }
    return false
  }

  /**
   * Every setter follows the same pattern: store the value, set its bit under the lock, notify its
   * property id, then request a rebind. Bit 0x1000000 only appears in the options mask 0x5e44000,
   * so the dismiss action is read only when the ComposeView content is rebuilt.
   */
  override fun setDismissAction(runnable: Runnable?) {
    this.dismissAction = runnable
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 16777216L
    }
    notifyPropertyChanged(13)
    super.requestRebind()
  }

  /**
   * Bit 0x400000 covers the banner color, the toggle tints and the options content. With a null
   * presenter, bannerColor stays 0.
   */
  override fun setPresenter(presenter: ThemeColorProvider?) {
    this.presenter = presenter
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 4194304L
    }
    notifyPropertyChanged(15)
    super.requestRebind()
  }

  /**
   * Bit 0x100000 only appears in the card layout mask 0x4144008. Without a recycler, that block
   * does nothing.
   */
  override fun setRecycler(view: RecyclerView?) {
    this.recycler = view
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 1048576L
    }
    notifyPropertyChanged(16)
    super.requestRebind()
  }

  /**
   * The flags are copied and cleared under the lock, so changes arriving during the pass set bits
   * for the next pass. The first part reads the values into locals and registers observers for
   * them, and the second part writes the views. The old-value fields are updated last. For
   * example, mask 0x4201400 is 0x4000000 (invalidate all) | 0x200000 (view model) | 0x1000
   * (layoutMode, id 12) | 0x400 (orientation, id 10), so its block runs when any of those four
   * changed.
   */
  public override fun executeBindings() {
    var dirtyFlags = 0L
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val recyclerValue = recycler
    val viewModelValue = viewModel
    val presenterValue = presenter
    val shareItemValue = shareItem
    val dismissActionValue = dismissAction
    val dataSourceValue = dataSource
    var showFrames = false
    var addFrameAvailable = false
    var iconRes: Int? = null
    var iconVisibility = 0
    var galleryListener: GalleryClickListener? = null
    var cameraFlipListener: CameraFlipClickListener? = null
    var layoutModeId = 0
    var instructionVisible = false
    var progressColor = 0
    var capturedImage: Any? = null
    var layoutModeListener: View.OnClickListener? = null
    var addFrameListener: CompoundButton.OnCheckedChangeListener? = null
    var noCapture = false
    var backgroundToggleListener: CompoundButton.OnCheckedChangeListener? = null
    var orientationValue: Int? = null
    var rotateIconRes = 0
    var galleryThumbnail: String? = null
    var hintVisibility = 0
    var hintText: String? = null
    var rotateListener: RotateClickListener? = null
    var layoutModeData: LiveData<Int>? = null
    var layoutModeValue: Int? = null
    // This mask is the union of the view-model groups below. If none of its bits is set, every
    // local keeps its default.
    if ((dirtyFlags and 0x7effdf6L) != 0L) {
      // Runs on a new view model or a full invalidation. A null view model leaves all listeners
      // null, and the listener block then sets those nulls on the views, clearing them.
      if ((dirtyFlags and 0x4200000L) != 0L && viewModelValue != null) {
        addFrameListener = viewModelValue.addFrameListener
        rotateListener = mRotateListener
        if (rotateListener == null) {
          rotateListener = RotateClickListener()
          mRotateListener = rotateListener
        }
        rotateListener.shareModel = viewModelValue
        cameraFlipListener = mCameraFlipListener
        if (cameraFlipListener == null) {
          cameraFlipListener = CameraFlipClickListener()
          mCameraFlipListener = cameraFlipListener
        }
        cameraFlipListener.shareModel = viewModelValue
        galleryListener = mGalleryListener
        if (galleryListener == null) {
          galleryListener = GalleryClickListener()
          mGalleryListener = galleryListener
        }
        galleryListener.shareModel = viewModelValue
        layoutModeListener = viewModelValue.layoutModeListener
        backgroundToggleListener = viewModelValue.backgroundToggleListener
      }
      // 0x100000000 (frames shown) and 0x80000000 record the showFrames branch for this pass only.
      // 0x100000000 later decides whether fullyExpanded is read again.
      val showFramesFlags = dirtyFlags and 0x6204022L
      if (showFramesFlags != 0L) {
        val showFramesData = viewModelValue?.showFrames
        // Registering id 1 again on every read keeps the observer on the LiveData of the view
        // model that is bound now.
        updateLiveDataRegistration(1, showFramesData)
        // safeUnbox turns both a missing view model and a null value into false.
        showFrames = ViewDataBinding.safeUnbox(showFramesData?.value)
        if (showFramesFlags != 0L) {
          dirtyFlags = if (showFrames) dirtyFlags or 0x100000000L else dirtyFlags or 0x80000000L
        }
      }
      // 0x4000000000 is set when adding a frame is available. It later gates reading
      // controlsHidden for the add-frame button.
      val addFrameFlags = dirtyFlags and 0x4204804L
      if (addFrameFlags != 0L) {
        val addFrameAvailableData = viewModelValue?.addFrameAvailable
        updateLiveDataRegistration(2, addFrameAvailableData)
        addFrameAvailable = ViewDataBinding.safeUnbox(addFrameAvailableData?.value)
        if (addFrameFlags != 0L) {
          dirtyFlags = if (addFrameAvailable) dirtyFlags or 0x4000000000L else dirtyFlags or 0x2000000000L
        }
      }
      val hintFlags = dirtyFlags and 0x4200010L
      if (hintFlags != 0L) {
        val hintVisibleData = viewModelValue?.hintVisible
        updateLiveDataRegistration(4, hintVisibleData)
        val hintShown = ViewDataBinding.safeUnbox(hintVisibleData?.value)
        if (hintFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (hintShown) 0x1000000000L else 0x800000000L)
        }
        // 4 is View.INVISIBLE, so a hidden hint still keeps its space in the layout; the icon
        // below works the same way.
        hintVisibility = if (!hintShown) 4 else 0
      }
      val iconFlags = dirtyFlags and 0x4200040L
      if (iconFlags != 0L) {
        val iconVisibleData = viewModelValue?.iconVisible
        updateLiveDataRegistration(6, iconVisibleData)
        val iconShown = ViewDataBinding.safeUnbox(iconVisibleData?.value)
        if (iconFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (iconShown) 0x100000000000L else 0x80000000000L)
        }
        iconVisibility = if (!iconShown) 4 else 0
      }
      if ((dirtyFlags and 0x4200080L) != 0L) {
        val currentCardData = viewModelValue?.currentCard
        updateLiveDataRegistration(7, currentCardData)
        val currentCard: Card? = currentCardData?.value
        // Falls back to 0 when there is no current card or palette. The value is used only to tint
        // the progress bar.
        progressColor = currentCard?.colorPalette?.primaryColor ?: 0
      }
      if ((dirtyFlags and 0x4200100L) != 0L) {
        val iconResData = viewModelValue?.iconRes
        updateLiveDataRegistration(8, iconResData)
        iconRes = iconResData?.value
      }
      if ((dirtyFlags and 0x4201400L) != 0L) {
        val orientationData = viewModelValue?.orientation
        layoutModeData = viewModelValue?.layoutMode
        updateLiveDataRegistration(10, orientationData)
        updateLiveDataRegistration(12, layoutModeData)
        orientationValue = orientationData?.value
        layoutModeValue = layoutModeData?.value
        // layoutModeId is needed only by the mode toggles, whose mask leaves out the orientation
        // bit 0x400. A change in orientation alone just refreshes the values passed to
        // bindLayoutMode.
        if ((dirtyFlags and 0x4201000L) != 0L) {
          layoutModeId = ViewDataBinding.safeUnbox(layoutModeValue)
        }
      }
      if ((dirtyFlags and 0x4202000L) != 0L) {
        val hintTextData = viewModelValue?.hintText
        updateLiveDataRegistration(13, hintTextData)
        hintText = hintTextData?.value
      }
      if ((dirtyFlags and 0x4208000L) != 0L) {
        val instructionVisibleData = viewModelValue?.instructionVisible
        updateLiveDataRegistration(15, instructionVisibleData)
        instructionVisible = ViewDataBinding.safeUnbox(instructionVisibleData?.value)
      }
      if ((dirtyFlags and 0x4210000L) != 0L) {
        val galleryThumbnailData = viewModelValue?.galleryThumbnail
        updateLiveDataRegistration(16, galleryThumbnailData)
        galleryThumbnail = galleryThumbnailData?.value
      }
      if ((dirtyFlags and 0x4220000L) != 0L) {
        val rotateIconData = viewModelValue?.rotateIcon
        updateLiveDataRegistration(17, rotateIconData)
        rotateIconRes = ViewDataBinding.safeUnbox(rotateIconData?.value)
      }
      // The mask includes the layoutMode bit 0x1000. When nothing is captured, 0x10000000 is set,
      // which later makes thenNowChecked be computed again.
      val capturedFlags = dirtyFlags and 0x4281000L
      if (capturedFlags != 0L) {
        val capturedData = viewModelValue?.capturedImage
        updateLiveDataRegistration(19, capturedData)
        capturedImage = capturedData?.value
        noCapture = capturedImage == null
        if (capturedFlags != 0L) {
          dirtyFlags = if (noCapture) dirtyFlags or 0x10000000L else dirtyFlags or 0x8000000L
        }
      }
    }
    var fullChecked = false
    var squareChecked = false
    var thenNowChecked = false
    // If layoutMode is null, safeUnbox gives 0 and no toggle is checked. Otherwise at most one of
    // the three ids matches.
    if ((dirtyFlags and 0x4201000L) != 0L) {
      thenNowChecked = layoutModeId == R.id.then_now
      squareChecked = layoutModeId == R.id.square
      fullChecked = layoutModeId == R.id.full
    }
    var expansion = 0.0f
    var lightboxCard: Card? = null
    var controlsHidden = false
    var shareText: String? = null
    var bannerColor = 0
    var controlsVisibility = 0
    var bannerTitle: String? = null
    var source: Source? = null
    var colorSelection: ColorSelectorData? = null
    var primaryColor = 0
    var controlsHiddenObservable: ObservableBoolean? = null
    var card: Card? = null
    var fullyExpanded = false
    // This second group reads from the CardStyle data source and the presenter, not the view
    // model.
    if ((dirtyFlags and 0x7f44809L) != 0L) {
      if ((dirtyFlags and 0x4444001L) != 0L) {
        val colorSelectionData = dataSourceValue?.colorSelection
        updateLiveDataRegistration(0, colorSelectionData)
        colorSelection = colorSelectionData?.value
      }
      if ((dirtyFlags and 0x4144008L) != 0L) {
        val lightboxCardData = dataSourceValue?.lightboxCard
        updateLiveDataRegistration(3, lightboxCardData)
        lightboxCard = lightboxCardData?.value
      }
      // Runs on a new data source, or on 0x2000000, which onChangeStateModel sets when the data
      // source reports property 19. Only exactly 1.0f counts: 0.99f leaves fullyExpanded false, so
      // a partly expanded card keeps its content in the list.
      if ((dirtyFlags and 0x6004000L) != 0L) {
        if (dataSourceValue != null) {
          expansion = dataSourceValue.expansion
        }
        fullyExpanded = expansion == 1.0f
      }
      val controlsFlags = dirtyFlags and 0x4004800L
      if (controlsFlags != 0L) {
        controlsHiddenObservable = dataSourceValue?.controlsHidden
        updateRegistration(11, controlsHiddenObservable)
        // A null data source or a null observable reads as controls shown.
        controlsHidden = controlsHiddenObservable?.get() ?: false
        if (controlsFlags != 0L) {
          dirtyFlags = if (controlsHidden) dirtyFlags or 0x10000000000L else dirtyFlags or 0x8000000000L
        }
        controlsVisibility = if (controlsHidden) 4 else 0
      }
      if ((dirtyFlags and 0x5f44009L) != 0L) {
        val cardData = dataSourceValue?.card
        updateLiveDataRegistration(18, cardData)
        card = cardData?.value
        // The banner bits are reused for bannerColor. The color is resolved only when one of them
        // is set and a presenter exists; otherwise it stays 0.
        val bannerFlags = dirtyFlags and 0x4444001L
        if (bannerFlags != 0L) {
          bannerTitle = card?.banner?.title
        }
        // shareText and source feed textInfo and sourceImage near the end of the pass.
        if ((dirtyFlags and 0x4044000L) != 0L) {
          val component = card?.component
          val metadata = component?.metadata()
          shareText = ComponentHelpers.shareString(component, root.context)
          source = metadata?.source
        }
        if ((dirtyFlags and 0x5e44001L) != 0L) {
          primaryColor = card?.colorPalette?.primaryColor ?: 0
          bannerColor = if (bannerFlags != 0L && presenterValue != null) presenterValue.resolveColor(primaryColor) else 0
        }
      }
    }
    // Set only when nothing is captured. layoutMode is read again here so that thenNowChecked is
    // right even when the mode bits were clean, because the camera-flip rule needs it. For
    // example, if only capturedImage became null while the mode is then_now, thenNowChecked
    // becomes true here and cameraFlip turns visible.
    if ((dirtyFlags and 0x10000000L) != 0L) {
      if (viewModelValue != null) {
        layoutModeData = viewModelValue.layoutMode
      }
      updateLiveDataRegistration(12, layoutModeData)
      if (layoutModeData != null) {
        layoutModeValue = layoutModeData.value
      }
      thenNowChecked = ViewDataBinding.safeUnbox(layoutModeValue) == R.id.then_now
    }
    var addFrameShown = false
    // These bits come from the showFrames and addFrameAvailable branches taken above.
    // fullyExpanded is read again only when frames are shown, and controlsHidden only when a frame
    // can be added.
    if ((dirtyFlags and 0x4100000000L) != 0L) {
      if ((dirtyFlags and 0x100000000L) != 0L) {
        fullyExpanded = (dataSourceValue?.expansion ?: expansion) == 1.0f
      }
      if ((dirtyFlags and 0x4000000000L) != 0L) {
        if (dataSourceValue != null) {
          controlsHiddenObservable = dataSourceValue.controlsHidden
        }
        updateRegistration(11, controlsHiddenObservable)
        if (controlsHiddenObservable != null) {
          controlsHidden = controlsHiddenObservable.get()
        }
        if ((dirtyFlags and 0x4004800L) != 0L) {
          dirtyFlags = if (controlsHidden) dirtyFlags or 0x10000000000L else dirtyFlags or 0x8000000000L
        }
        // The add-frame button follows the controls. A frame that is unavailable overrides this
        // just below.
        addFrameShown = !controlsHidden
      }
    }
    val cameraFlipFlags = dirtyFlags and 0x4281000L
    var cameraFlipVisibility = 0
    if (cameraFlipFlags != 0L) {
      // cameraFlip is VISIBLE (0) only when nothing is captured and the then-now mode is chosen;
      // otherwise it is GONE (8) and takes no space.
      val showCameraFlip = if (noCapture) thenNowChecked else false
      if (cameraFlipFlags != 0L) {
        dirtyFlags = dirtyFlags or (if (showCameraFlip) 0x40000000L else 0x20000000L)
      }
      cameraFlipVisibility = if (showCameraFlip) 0 else 8
    }
    val pagerFlags = dirtyFlags and 0x6204022L
    var pagerVisible = false
    if (pagerFlags != 0L) {
      // The frames pager is active only when frames are shown and the card is fully expanded.
      pagerVisible = if (showFrames) fullyExpanded else false
      if (pagerFlags != 0L) {
        dirtyFlags = if (pagerVisible) dirtyFlags or 0x40000000000L else dirtyFlags or 0x20000000000L
      }
    }
    val addFrameVisibilityFlags = dirtyFlags and 0x4204804L
    var addFrameVisibility = 0
    if (addFrameVisibilityFlags != 0L) {
      // Example: available with controls shown gives VISIBLE (0). Unavailable, or controls hidden,
      // gives INVISIBLE (4).
      if (!addFrameAvailable) {
        addFrameShown = false
      }
      if (addFrameVisibilityFlags != 0L) {
        dirtyFlags = dirtyFlags or (if (addFrameShown) 0x400000000L else 0x200000000L)
      }
      addFrameVisibility = if (addFrameShown) 0 else 4
    }
    var framesAdapter: ShareFramePagerAdapter? = null
    // The framesAdapter LiveData (id 5) is read and registered only when the pager is active in
    // this pass.
    if ((dirtyFlags and 0x40000000000L) != 0L) {
      val framesAdapterData = viewModelValue?.framesAdapter
      updateLiveDataRegistration(5, framesAdapterData)
      framesAdapter = framesAdapterData?.value
    }
    val framesFlags = dirtyFlags and 0x6204022L
    // A null adapter here makes the pager block below detach the current adapter. That block also
    // tests framesFlags, so with clean frame bits the pager is left untouched.
    if (framesFlags == 0L || !pagerVisible) {
      framesAdapter = null
    }
    if ((dirtyFlags and 0x4204804L) != 0L) {
      addFrame.visibility = addFrameVisibility
    }
    // A Color selection uses its own hex. A Themed selection uses bannerColor with white text (-1
    // is opaque white in ARGB). Accent uses a fixed color. A null selection keeps the banner's
    // colors but still updates its text.
    if ((dirtyFlags and 0x4444001L) != 0L) {
      ToggleColors.tint(addFrame, colorSelection, bannerColor)
      ToggleColors.tint(backgroundToggle, colorSelection, bannerColor)
      val banner = shareBanner
      when (colorSelection) {
        is ColorSelectorData.Color -> {
          banner.setBackgroundColor(colorSelection.colorHex)
          banner.setTextColor(G0.w_2.f(colorSelection.colorHex))
        }
        is ColorSelectorData.Themed -> {
          banner.setBackgroundColor(bannerColor)
          banner.setTextColor(-1)
        }
        is ColorSelectorData.Accent -> {
          banner.setBackgroundColor(-2592861)
          banner.setTextColor(-1)
        }
        null -> {}
      }
      banner.text = bannerTitle
    }
    // Runs whenever the view model changes. The three mode toggles share one listener.
    if ((dirtyFlags and 0x4200000L) != 0L) {
      addFrame.setOnCheckedChangeListener(addFrameListener)
      backgroundToggle.setOnCheckedChangeListener(backgroundToggleListener)
      cameraFlip.setOnClickListener(cameraFlipListener)
      full.setOnClickListener(layoutModeListener)
      gallery.setOnClickListener(galleryListener)
      rotate.setOnClickListener(rotateListener)
      square.setOnClickListener(layoutModeListener)
      thenNow.setOnClickListener(layoutModeListener)
    }
    if ((dirtyFlags and 0x4004800L) != 0L) {
      backgroundToggle.visibility = controlsVisibility
      full.visibility = controlsVisibility
      square.visibility = controlsVisibility
      thenNow.visibility = controlsVisibility
    }
    if ((dirtyFlags and 0x4281000L) != 0L) {
      cameraFlip.visibility = cameraFlipVisibility
    }
    // Only the full-invalidation bit reaches this block. It does fixed setup that depends on no
    // variable: the two click callbacks, touch areas for the mode toggles enlarged by
    // padding_standard, and window insets for the root.
    if ((dirtyFlags and 0x4000000L) != 0L) {
      capture.setOnClickListener(captionEditListener)
      TouchDelegates.expandTouchArea(full, full.resources.getDimension(R.dimen.padding_standard))
      rootLayout.setOnClickListener(negatedListener)
      ViewUtils.applyWindowInsets(rootLayout)
      TouchDelegates.expandTouchArea(square, square.resources.getDimension(R.dimen.padding_standard))
      TouchDelegates.expandTouchArea(thenNow, thenNow.resources.getDimension(R.dimen.padding_standard))
    }
    // With no captured image the button shows bg_circle; once an image exists it shows the retake
    // arrow.
    if ((dirtyFlags and 0x4280000L) != 0L) {
      val captureButton = capture
      if (capturedImage == null) {
        captureButton.setImageResource(R.drawable.bg_circle)
        Y1.d_2.a(captureButton, null)
      } else {
        captureButton.setImageResource(R.drawable.ic_retake_arrow)
      }
    }
    if ((dirtyFlags and 0x4202000L) != 0L) {
      d2.b_2.a(captureHint, hintText)
    }
    if ((dirtyFlags and 0x4200010L) != 0L) {
      captureHint.visibility = hintVisibility
    }
    val placeholderFlags = dirtyFlags and 0x6004000L
    if (placeholderFlags != 0L) {
      val contentPlaceholder = placeholder
      // A move happens only when fullyExpanded differs from the last pass. The holder comes from
      // the weak reference that the card layout block stored under R.id.return_id in an earlier
      // pass; if that reference is missing or collected, nothing moves.
      if (fullyExpanded != mOldPlaceholderVisible) {
        // Moves the card's content view between its list item and this layout's placeholder.
        val parent = contentPlaceholder.parent as ConstraintLayout
        if (parent.getTag(R.id.return_id) is WeakReference<*>) {
          val tag = parent.getTag(R.id.return_id) as WeakReference<*>
          if (tag.get() is RecyclerView.ViewHolder) {
            val holder = tag.get() as RecyclerView.ViewHolder
            val itemView = holder.itemView
            if (itemView is ViewGroup) {
              if (fullyExpanded) {
                val content = itemView.findViewById<View>(R.id.content)
                if (content is TransformableView) {
                  content.setIgnoreTransformation(true)
                }
                // The content becomes the first child of this layout, and the placeholder takes
                // its id. Its former index is kept under R.id.position. The holder is marked not
                // recyclable so the RecyclerView does not reuse an item whose content has been
                // moved out.
                if (content != null) {
                  val indexOfChild = itemView.indexOfChild(content)
                  itemView.removeView(content)
                  parent.addView(content, 0)
                  contentPlaceholder.setContentId(content.id)
                  contentPlaceholder.setTag(R.id.position, indexOfChild)
                  holder.setIsRecyclable(false)
                  // The touch listener is also kept in the R.id.layout_listener tag, so collapsing
                  // can clear it again.
                  if (content is ImageView) {
                    val touchListener = ImageTouchListener(content)
                    content.getTag(R.id.layout_listener)
                    content.setTag(R.id.layout_listener, touchListener)
                    content.setOnTouchListener(touchListener)
                    val binding = DataBindingUtil.getBinding<ShareFragmentBinding>(parent)
                    if (binding != null) {
                      // An almost square image, with sides differing by under 10 px (for example
                      // 1080 by 1075), switches any mode other than then-now to square and pads
                      // its top by the banner height. fullMode then follows whether the resulting
                      // mode is full.
                      if (!Objects.equals(binding.viewModel.layoutMode.value, R.id.then_now)
                        && Math.abs(content.width - content.height) < 10) {
                        binding.viewModel.layoutMode.value = R.id.square
                        content.setPaddingRelative(0, binding.shareBanner.height, 0, 0)
                      }
                      touchListener.fullMode = binding.viewModel.layoutMode.value == R.id.full
                    }
                  }
                }
              } else {
                // Collapsing reverses the move. The content goes back into the item at its saved
                // index, the holder becomes recyclable again, the touch listener is removed, and
                // an image is reset to CENTER_CROP with no padding.
                var content: View? = contentPlaceholder.content
                if (content != null) {
                  if (content is TransformableView) {
                    content.setIgnoreTransformation(false)
                  }
                  contentPlaceholder.setContentId(-1)
                  parent.removeView(content)
                  itemView.addView(content, contentPlaceholder.getTag(R.id.position) as Int)
                  holder.setIsRecyclable(true)
                  content.setOnTouchListener(null)
                  content.getTag(R.id.layout_listener)
                  content.setTag(R.id.layout_listener, null)
                  if (content is ImageView) {
                    content.scaleType = ImageView.ScaleType.CENTER_CROP
                    content.setPaddingRelative(0, 0, 0, 0)
                  }
                }
                // If the placeholder held nothing, the item's own content view still gets its
                // transformation turned back on.
                if (content == null) {
                  content = holder.itemView.findViewById<View>(R.id.content)
                }
                if (content is TransformableView) {
                  content.setIgnoreTransformation(false)
                }
              }
            }
          }
        }
      }
    }
    // Each toggle is written only when its checked state differs from the computed one.
    if ((dirtyFlags and 0x4201000L) != 0L) {
      if (full.isChecked != fullChecked) {
        full.isChecked = fullChecked
      }
      if (square.isChecked != squareChecked) {
        square.isChecked = squareChecked
      }
      if (thenNow.isChecked != thenNowChecked) {
        thenNow.isChecked = thenNowChecked
      }
    }
    // A null thumbnail first clears any Glide request on the button, so an earlier load cannot
    // later replace the default icon.
    if ((dirtyFlags and 0x4210000L) != 0L) {
      val galleryButton = gallery
      if (galleryThumbnail != null) {
        Glide.with(galleryButton).load(galleryThumbnail)
          .apply(g6.f_2().d().w(R.drawable.ic_mediastore)).into(galleryButton)
      } else {
        Glide.with(galleryButton).clear(galleryButton)
        galleryButton.setImageResource(R.drawable.ic_mediastore)
      }
    }
    // Acts only for a card whose component action is Content.SHARE and that differs from the card
    // stored in the R.id.component tag, so the same card is laid out once.
    if ((dirtyFlags and 0x4144008L) != 0L) {
      val layout = rootLayout
      if (card != null && recyclerValue != null && (Content.SHARE == card.component.action()
          && card != layout.getTag(R.id.component))) {
        val holder: RecyclerView.ViewHolder?
        if (lightboxCard != null && recyclerValue.parent is View) {
          val lightbox = (recyclerValue.parent as View).findViewById<RecyclerView>(R.id.lightbox)
          holder = lightbox?.findViewHolderForItemId(card.hashCode().toLong())
        } else {
          holder = recyclerValue.findViewHolderForItemId(card.hashCode().toLong())
        }
        if (holder != null) {
          val content = holder.itemView.findViewById<View>(R.id.content)
          val constraintSet = ConstraintSet()
          constraintSet.clone(layout)
          if (content != null) {
            layout.setTag(R.id.component, card)
            if (content is TransformableView) {
              content.setSizeChangeListener(SizeChangeHandler(layout, content))
            }
            // The Rect holds insets, not a position. For example, an item with top 0, right 1080
            // and bottom 1200, whose content has left 20, top 40, right 1060 and bottom 1140,
            // gives left 20, top 40, right 20 and bottom 60. The guidelines are then placed 40 and
            // 20 from the start and 60 and 20 from the end.
            var tag = layout.getTag(R.id.constraint_layout) as Rect?
            if (tag == null) {
              tag = Rect()
            }
            tag.set(content.left, content.top, holder.itemView.right - content.right,
              holder.itemView.bottom - content.bottom - holder.itemView.top)
            layout.setTag(R.id.constraint_layout, tag)
            constraintSet.setGuidelineBegin(R.id.top_guide, tag.top)
            constraintSet.setGuidelineBegin(R.id.left_guide, tag.left)
            constraintSet.setGuidelineEnd(R.id.bottom_guide, tag.bottom)
            constraintSet.setGuidelineEnd(R.id.right_guide, tag.right)
          }
          // A video layout hides the info texts and the frame controls. Other layouts show them
          // unless the photo rules below change that.
          val layoutId = card.layoutId
          val componentVideo = R.layout.component_video
          var infoVisibility = if (layoutId != componentVideo) 0 else 8
          var frameVisibility = if (layoutId == componentVideo) 8 else 0
          val fullVisibility: Int
          val aspectVisibility: Int
          // For a photo without a fixed layout, the full toggle appears only if the content's
          // sides differ by 10 px or more, and the square and then-now toggles appear. A fixed
          // layout hides all of them and the frame controls too. Any other type hides the three
          // mode toggles.
          if ("photo" == card.component.type()) {
            if (!ComponentUtils.hasFixedLayout(card.component)) {
              fullVisibility = if (content != null && Math.abs(content.width - content.height) >= 10) 0 else 4
              aspectVisibility = 0
            } else {
              fullVisibility = 4
              frameVisibility = 8
              aspectVisibility = 4
            }
            infoVisibility = 8
          } else {
            fullVisibility = 4
            aspectVisibility = 4
          }
          constraintSet.setVisibility(R.id.full, fullVisibility)
          constraintSet.setVisibility(R.id.square, aspectVisibility)
          constraintSet.setVisibility(R.id.then_now, aspectVisibility)
          constraintSet.setVisibility(R.id.source_image, infoVisibility)
          constraintSet.setVisibility(R.id.text_info, infoVisibility)
          constraintSet.setVisibility(R.id.add_frame, frameVisibility)
          constraintSet.setVisibility(R.id.share_frame, frameVisibility)
          constraintSet.setVisibility(R.id.then_now_holder, 8)
          constraintSet.setVisibility(R.id.then_now_controls, 8)
          constraintSet.setVisibility(R.id.camera_flip, 8)
          constraintSet.setVisibility(R.id.now_banner, 8)
          constraintSet.setVisibility(R.id.share_banner, 0)
          // In ConstraintSet, side 3 is TOP and 4 is BOTTOM. In both branches the banner's bottom
          // is tied to the top of content_frame. When the full toggle is hidden, the old bottom
          // link is cleared first; otherwise the top link is cleared.
          if (fullVisibility == 4) {
            constraintSet.clear(R.id.share_banner, 4)
            constraintSet.connect(R.id.share_banner, 4, R.id.content_frame, 3)
          } else {
            constraintSet.clear(R.id.share_banner, 3)
            constraintSet.connect(R.id.share_banner, 4, R.id.content_frame, 3)
          }
          constraintSet.applyTo(layout)
          layout.setConstraintSet(null)
          layout.requestLayout()
        }
        // The new holder replaces the stored reference even when it is null. The content of the
        // previously stored item gets its transformation back and loses its size listener.
        val reference = WeakReference(holder)
        val previous = layout.getTag(R.id.return_id)
        layout.setTag(R.id.return_id, reference)
        val previousReference = previous as WeakReference<*>?
        if (previousReference != null && previousReference.get() != null) {
          val previousContent = (previousReference.get() as RecyclerView.ViewHolder).itemView.findViewById<View>(R.id.content)
          if (previousContent is TransformableView) {
            previousContent.setIgnoreTransformation(false)
            previousContent.setSizeChangeListener(null)
          }
        }
      }
    }
    // The adapter gets both the previous and the current layoutMode and orientation, so it can
    // react to what changed.
    val selectionFlags = dirtyFlags and 0x4201400L
    if (selectionFlags != 0L) {
      ShareModeAdapters.bindLayoutMode(mBindingComponent, rootLayout, mOldSelectedValue, mOldSelectedValue2,
        layoutModeValue, orientationValue)
    }
    // The view model, data source, share item, presenter and dismiss action must all be set
    // whenever this mask fires, including the full-invalidation pass.
    if ((dirtyFlags and 0x5e44000L) != 0L) {
      val composeView = options
      val content = ShareOptionsContent(primaryColor, viewModelValue!!, dataSourceValue!!, shareItemValue!!,
        presenterValue!!, dismissActionValue!!)
      ComposeViews.setThemedContent(composeView, j0.a_2(1038336299, content, true))
    }
    // The tint goes to whichever drawable the bar is showing, indeterminate or determinate.
    if ((dirtyFlags and 0x4200080L) != 0L) {
      val progressBar = progress
      if (progressBar.isIndeterminate) {
        progressBar.indeterminateDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
      } else {
        progressBar.progressDrawable.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN)
      }
    }
    if ((dirtyFlags and 0x4220000L) != 0L) {
      rotate.setImageResource(rotateIconRes)
    }
    if (framesFlags != 0L) {
      val framePager = shareFrame
      // Detaching removes the page listener kept in the R.id.page_change_listener tag. It also
      // saves currentItem into the outgoing adapter's currentPosition, so reattaching the same
      // adapter returns to that page.
      if (framesAdapter == null) {
        val oldListener = framePager.getTag(R.id.page_change_listener)
        framePager.setTag(R.id.page_change_listener, null)
        val previousListener = oldListener as ViewPager.OnPageChangeListener?
        if (previousListener != null) {
          framePager.removeOnPageChangeListener(previousListener)
        }
        if (framePager.adapter != null) {
          (framePager.adapter as ShareFramePagerAdapter).currentPosition = framePager.currentItem
        }
        framePager.adapter = null
      } else if (framesAdapter != framePager.adapter) {
        val pagerParent = framePager.parent
        val frameView = if (pagerParent is View) pagerParent.findViewById<View>(R.id.content_frame) else null
        if (frameView is ImageView && frameView.drawable != null) {
          val intrinsicWidth = frameView.drawable.intrinsicWidth
          val intrinsicHeight = frameView.drawable.intrinsicHeight
          framesAdapter.frameWidth = intrinsicWidth
          framesAdapter.frameHeight = intrinsicHeight
        } else {
          val width = framePager.width
          val height = framePager.height
          framesAdapter.frameWidth = width
          framesAdapter.frameHeight = height
        }
        val pageListener = FramePageListener(framesAdapter)
        val oldListener = framePager.getTag(R.id.page_change_listener)
        framePager.setTag(R.id.page_change_listener, pageListener)
        val previousListener = oldListener as ViewPager.OnPageChangeListener?
        if (previousListener != null) {
          framePager.removeOnPageChangeListener(previousListener)
        }
        // The page listener is added only after the adapter and starting page are set, so choosing
        // the starting page does not reach it. Example: selectedPosition -1 with currentPosition 3
        // opens page 3. Each newly attached adapter with frames logs one impression for its first
        // frame.
        framePager.adapter = framesAdapter
        val selected = framesAdapter.selectedPosition
        framePager.currentItem = if (selected == -1) framesAdapter.currentPosition else selected
        val frames = framesAdapter.frames
        if (!frames.isEmpty()) {
          val bundle = Bundle()
          bundle.putString("Frame", frames[0].name)
          Analytics.logEvent(Events.STORY_FRAME_IMPRESSION, bundle)
        }
        framePager.addOnPageChangeListener(pageListener)
      }
    }
    if ((dirtyFlags and 0x4208000L) != 0L) {
      shareFrameInstruction.setShowInstruction(instructionVisible)
    }
    if ((dirtyFlags and 0x4200040L) != 0L) {
      shareIcon.visibility = iconVisibility
    }
    if ((dirtyFlags and 0x4200100L) != 0L) {
      if (iconRes != null) {
        shareIcon.setImageResource(iconRes)
      }
    }
    if ((dirtyFlags and 0x4044000L) != 0L) {
      SourceImages.setSource(sourceImage, source)
      d2.b_2.a(textInfo, shareText)
    }
    // Old values are stored only after every block that compares against them has run.
    if (placeholderFlags != 0L) {
      mOldPlaceholderVisible = fullyExpanded
    }
    if (selectionFlags != 0L) {
      mOldSelectedValue = layoutModeValue
      mOldSelectedValue2 = orientationValue
    }
    // The included instruction binding runs after this one, so setShowInstruction takes effect in
    // the same pass.
    ViewDataBinding.executeBindingsOn(shareFrameInstruction)
  }

  /**
   * Bit 0x800000 is read only by the options content.
   */
  override fun setShareItem(shareItem: ShareLayoutModel?) {
    this.shareItem = shareItem
    synchronized(this) {
      mDirtyFlags = (mDirtyFlags or 8388608L)
    }
    notifyPropertyChanged(17)
    super.requestRebind()
  }

  /**
   * Bit 0x200000 is in every view-model mask, so the next pass re-reads and re-registers every
   * view-model LiveData and rebinds the click listeners.
   */
  override fun setViewModel(view: ShareViewModel?) {
    this.viewModel = view
    synchronized(this) {
      mDirtyFlags = (mDirtyFlags or 2097152L)
    }
    notifyPropertyChanged(18)
    super.requestRebind()
  }

  /**
   * Pending work in the included instruction binding also counts as pending for this binding.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if(mDirtyFlags != 0L) {
        return true
      }
    }
    if(this.shareFrameInstruction.hasPendingBindings()) {
      return true
    }
    return false
  }

  /**
   * The CardStyle itself is registered as local id 14, so its property notifications reach
   * onChangeStateModel. Bit 0x4000 then refreshes everything read from it.
   */
  override fun setDataSource(value: CardStyle?) {
    updateRegistration(14, value)
    this.dataSource = value
    synchronized(this) {
      mDirtyFlags = mDirtyFlags or 16384L
    }
    notifyPropertyChanged(20)
    super.requestRebind()
  }

  /**
   * (0 or 16) shl 22 is 16 shl 22 = 0x4000000, the bit that every group mask contains, so the next
   * pass rewrites all views. The included binding is invalidated too.
   */
  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = (0 or 16 shl 22).toLong()
    }
    shareFrameInstruction.invalidateAll()
    requestRebind()
  }

  fun onChangeBarSource(fieldId: Int) : Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
      return true
    }
    return false
  }

  /**
   * Handles local id 5, the framesAdapter LiveData. Bit 0x20 is in the frames mask 0x6204022.
   */
  fun onChangeShareTitle(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
      return true
    }
    return false
  }

  /**
   * Handles local id 13, the view model's hintText. Bit 0x2000 refreshes only the capture hint's
   * text.
   */
  fun onChangeHintText(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 7, the view model's currentCard. Bit 0x80 only changes the progress bar tint.
   */
  fun onChangeCardComponent(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
      return true
    }
    return false
  }

  /**
   * Handles local id 1, the view model's showFrames. Bit 2 is in the frames mask, so it can attach
   * or detach the pager adapter.
   */
  fun onChangeCardPalette(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
      return true
    }
    return false
  }

  /**
   * The library calls this with the local id given when the source was registered. Each id maps to
   * bit 1 shl id; for example, id 19 (capturedImage) maps to 0x80000. Returning true tells the
   * library a rebind is needed.
   */
  public override fun onFieldChange(localFieldId:Int, obj: Any?, fieldId:Int): Boolean {
    when(localFieldId) {
      0->return onChangeCardLoading(fieldId)
      1->return onChangeCardPalette(fieldId)
      2->return onChangeTapCount(fieldId)
      3->return onChangeLightboxCard(fieldId)
      4->return onChangeProgress(fieldId)
      5->return onChangeShareTitle(fieldId)
      6->return onChangeShareTitleState(fieldId)
      7->return onChangeCardComponent(fieldId)
      8->return onChangeRetakeCount(fieldId)
      9->return onChangeBarSource(fieldId)
      10->return onChangeCaption(fieldId)
      11->return onChangeControlsHidden(fieldId)
      12->return onChangeThenNowState(fieldId)
      13->return onChangeHintText(fieldId)
      14->return onChangeStateModel(fieldId)
      15->return onChangeSquareFlag(fieldId)
      16->return onChangeProcessingState(fieldId)
      17->return onChangeFrameCount(fieldId)
      18->return onChangeCardLiveData(fieldId)
      19-> {
        if(fieldId == 0) {
          synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000L }
          return true
        }
        return false
      }
    }
    return false
  }

  /**
   * Handles local id 15, the view model's instructionVisible. Bit 0x8000 only reaches the included
   * instruction binding.
   */
  fun onChangeSquareFlag(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 16, the gallery thumbnail. Bit 0x10000 reloads the gallery button image.
   */
  fun onChangeProcessingState(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 8, the view model's iconRes. Bit 0x100 sets the share icon image, and a null
   * resource leaves the current image in place.
   */
  fun onChangeRetakeCount(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
      return true
    }
    return false
  }

  /**
   * Handles local id 6, the view model's iconVisible. Bit 0x40 only changes the share icon's
   * visibility.
   */
  fun onChangeShareTitleState(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
      return true
    }
    return false
  }

  /**
   * The included binding gets the same owner, so its LiveData observers follow the same lifecycle.
   */
  override fun setLifecycleOwner(value: LifecycleOwner?) {
    super.setLifecycleOwner(value)
    this.shareFrameInstruction.setLifecycleOwner(value)
  }

  /**
   * Six property ids are accepted and passed to their setters. Any other id returns false, so the
   * caller knows this binding has no such variable.
   */
  override fun setVariable(variableId:Int, view: Any?): Boolean {
    when {
      16 == variableId -> {
        setRecycler(view as RecyclerView?)
      }
      18 == variableId -> {
        setViewModel(view as ShareViewModel?)
      }
      15 == variableId -> {
        setPresenter((view as ThemeColorProvider?))
      }
      17 == variableId -> {
        setShareItem((view as ShareLayoutModel?))
      }
      13 == variableId -> {
        setDismissAction(view as Runnable?)
      }
      20 == variableId -> {
        setDataSource(view as CardStyle?)
      }
      else -> {
        return false
      }
    }
    return true
  }

  /**
   * Handles local id 12, the view model's layoutMode. Bit 0x1000 refreshes the toggles, the
   * camera-flip rule and bindLayoutMode.
   */
  fun onChangeThenNowState(fieldId:Int): Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 10, the view model's orientation. Bit 0x400 is used only by bindLayoutMode.
   */
  fun onChangeCaption(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
      return true
    }
    return false
  }

  /**
   * Handles local id 17, the rotate icon LiveData. Bit 0x20000 resets the rotate button image.
   */
  fun onChangeFrameCount(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 2, the view model's addFrameAvailable. Bit 4 recomputes the add-frame
   * visibility.
   */
  fun onChangeTapCount(fieldId:Int): Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
      return true
    }
    return false
  }

  /**
   * Handles local id 4, the view model's hintVisible. Bit 0x10 changes only the hint's visibility.
   */
  fun onChangeProgress(fieldId:Int):Boolean {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
      return true
    }
    return false
  }

  /**
   * Handles local id 14, the CardStyle itself. A whole-object change sets the same bit as
   * setDataSource. Property 19 sets 0x2000000, which reaches only the expansion-driven work: the
   * content move and the frames pager.
   */
  fun onChangeStateModel(fieldId: Int) : Boolean  {
    if(fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
      return true
    }
    if(fieldId == 19) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000000L }
      return true
    }
    return false
  }

  /**
   * Handles local id 0, the data source's colorSelection. Bit 1 re-tints the toggles and recolors
   * the banner.
   */
  fun onChangeCardLoading(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
      return true
    }
    return false
  }

  /**
   * shareModel must be set before a click; executeBindings does this when a view model is bound.
   * An orientation holding a value other than 1 is reset to 1 together with the ic_rotate_image_90
   * icon. A null orientation, or one already at 1, goes to model.rotate().
   */
  class RotateClickListener : View.OnClickListener {
    var shareModel: ShareViewModel? = null

    override fun onClick(view: View) {
      ViewSwazzledHooks.a_2.a(view)
      val model = shareModel!!
      val orientation = model.orientation
      if (orientation.value != null && orientation.value != 1) {
        orientation.value = 1
        model.rotateIcon.value = R.drawable.ic_rotate_image_90
      } else {
        model.rotate()
      }
    }
  }

  /**
   * Forwards the click to the bound view model's flipCamera, so a view model must be bound before
   * a click.
   */
  class CameraFlipClickListener : View.OnClickListener {
    var shareModel: ShareViewModel? = null

    override fun onClick(view: View) {
      ViewSwazzledHooks.a_2.a(view)
      shareModel!!.flipCamera()
    }
  }

  /**
   * Writes 2 into the bound view model's pendingAction, so a view model must be bound before a
   * click.
   */
  class GalleryClickListener : View.OnClickListener {
    var shareModel: ShareViewModel? = null

    override fun onClick(view: View) {
      ViewSwazzledHooks.a_2.a(view)
      shareModel!!.pendingAction.value = 2
    }
  }

  /**
   * These tables tell mapBindings where views go. The share_frame_instruction include under the
   * root fills slot 19, and the listed ids fill slots 20 to 28. Those are the slots the primary
   * constructor reads.
   */
  companion object {
    private val includedLayouts = ViewDataBinding.IncludedLayouts(29)
    val viewsWithIds: SparseIntArray = SparseIntArray()

    init {
      includedLayouts.setIncludes(0, arrayOf("share_frame_instruction"), intArrayOf(19),
        intArrayOf(R.layout.share_frame_instruction))
      viewsWithIds.put(R.id.top_guide, 20)
      viewsWithIds.put(R.id.left_guide, 21)
      viewsWithIds.put(R.id.bottom_guide, 22)
      viewsWithIds.put(R.id.right_guide, 23)
      viewsWithIds.put(R.id.then_now_holder, 24)
      viewsWithIds.put(R.id.now_banner, 25)
      viewsWithIds.put(R.id.processing, 26)
      viewsWithIds.put(R.id.control_barrier, 27)
      viewsWithIds.put(R.id.then_now_controls, 28)
    }
  }
}
