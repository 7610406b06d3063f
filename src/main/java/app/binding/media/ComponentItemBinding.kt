/*
 * Binds a Component, a ColorPalette and a CardStyle to a card header layout made of a container,
 * avatar, source icon, reblog text, info text and options button. Setters and observer callbacks
 * only record what changed as bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, recomputes only the values whose inputs are dirty, and writes them to the
 * views. Taps on the container reach _internalCallbackOnClick through mCallback1. The style's
 * expanded flag and its header's optionsHidden are re-registered on every rebind, so their later
 * changes set further bits.
 */
package app.binding.media

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.analytics.Analytics
import app.binding.click.ClickListener
import app.binding.style.CardHeaderViewModel
import app.binding.style.CardStyle
import app.binding.text.TextBindingAdapter
import app.sharing.ui.BindingAdapters
import app.tracking.ComponentTracking
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.timehop.component.Component
import com.timehop.component.ComponentHelpers
import com.timehop.component.ComponentUtils
import com.timehop.component.Container
import com.timehop.component.Content
import com.timehop.component.Feed
import com.timehop.component.LocationMarkers
import com.timehop.component.metadata.Actor
import com.timehop.component.metadata.ColorPalette
import com.timehop.data.Source
import com.timehop.data.setSourceIcon
import g6.f_2
import Q5.i_2
import X5.n_2
import java.util.Locale
import ui.avatar.LetterAvatarDrawable

class ComponentItemBinding : ComponentCardBindingBase, ClickListener.Listener {
    /**
     * Input bits are 0x1 expanded, 0x2 style, 0x4 optionsHidden, 0x8 component, 0x10 palette, 0x20
     * style alpha and 0x40 full rebind; bits from 0x80 up are set only inside executeBindings to
     * record which branch was taken. It starts at -1 so every bit reads dirty until the
     * constructor's invalidateAll sets it to 0x40.
     */
    var mDirtyFlags: Long = -1
    // callbacks
    val mCallback1: ClickListener

    /**
     * Maps six views out of root; the index order in the private constructor must match the
     * layout's mapping.
     */
    constructor(
        bindingComponent: DataBindingComponent, root: View
    ) : this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null)) {
    }

    private constructor(
        bindingComponent: DataBindingComponent,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[0] as ConstraintLayout,
        bindings[3] as ImageView,
        bindings[2] as ImageView,
        bindings[4] as TextView,
        bindings[1] as ImageView,
        bindings[5] as TextView
    ) {
        container.setTag(null)
        optionsButton.setTag(null)
        avatar.setTag(null)
        reblogText.setTag(null)
        sourceIcon.setTag(null)
        infoText.setTag(null)
        setRootTag(root)
        // listeners
        mCallback1 = ClickListener(this, 1)
        // Must run after mCallback1 is assigned, because the first bind attaches it as the
        // container's click listener.
        invalidateAll()
    }

    /**
     * Does nothing without a style and header, or when the component is not Content or is
     * LocationMarkers. With options shown it opens the content; with options hidden it logs a
     * "Header" tap and selects this component only if nothing is selected yet and it is not a
     * Feed.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg0: View) {
        val Component: Component? = component
        val Style: CardStyle? = card
        if (Style != null) {
            val header = Style.header
            if (header != null && Component !is LocationMarkers && Component is Content) {
                // Comparing against true makes a null optionsHidden value behave like false, so
                // the content opens.
                if (true != header.optionsHidden.value) {
                    CardHeaderViewModel.openContent(callbackArg0.context, Component)
                } else {
                    val trackingName = ComponentTracking.trackingName(Component)
                    if (trackingName != null) {
                        Analytics.logTap(trackingName, ComponentTracking.trackingType(Component), "Header")
                    }
                    val selectedContent = header.selectedContent
                    if (selectedContent.value == null && Component !is Feed) {
                        header.selectedItem.value = null
                        selectedContent.value = Component
                    }
                }
            }
        }
    }

    /**
     * Replaces all pending bits with 0x40; every section mask in executeBindings includes 0x40, so
     * all values are recomputed and the click listener is reattached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Ids 7, 14 and 20 are the same ids notified by the matching setters; any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (7 == variableId) {
            setComponent(variable as Component?)
        } else if (14 == variableId) {
            setPalette(variable as ColorPalette?)
        } else if (20 == variableId) {
            setStyle(variable as CardStyle?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setComponent(Component: Component?) {
        this.component = Component
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    override fun setPalette(Palette: ColorPalette?) {
        this.palette = Palette
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * The style is observed in slot 1, replacing any earlier style, so its property changes arrive
     * in onFieldChange; component and palette are not observed.
     */
    override fun setStyle(Card: CardStyle?) {
        updateRegistration(1, Card)
        this.card = Card
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Slot 0 is the expanded ObservableBoolean, 1 the style, 2 the optionsHidden LiveData;
     * returning true asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onStateChanged(fieldId)
            }
            1 -> {
                `object` as CardStyle?
                return onViewModelChanged(fieldId)
            }
            2 -> {
                `object` as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onViewModelChanged(fieldId: Int): Boolean {
        // Field 0 marks the whole style as changed.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        // alpha of the card changed
        if (fieldId == 19) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    fun onStateChanged(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            // Taking and clearing under the lock means changes that arrive during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val Component: Component? = component
        val Palette: ColorPalette? = palette
        val Style: CardStyle? = card
        var sourceLabel: String? = null
        var reblogString: String? = null
        var infoString: String? = null
        var reblogVisibility = 0
        var source: Source? = null
        var metadataMissing = false
        // 0x7e covers every input except expanded.
        if (dirtyFlags and 0x7eL != 0L) {
            // 0x48 is component or full rebind; the reblog, info and source values depend only on
            // the component.
            if (dirtyFlags and 0x48L != 0L) {
                reblogString = ComponentHelpers.reblogString(Component, root.context)
                val showReblog = ComponentHelpers.getShowReblog(Component)
                infoString = ComponentHelpers.infoString(Component, root.context)
                dirtyFlags = dirtyFlags or if (showReblog) 0x1000L else 0x800L
                val metadata = Component?.metadata()
                reblogVisibility = if (showReblog) View.VISIBLE else View.GONE
                source = metadata?.source
            }
            // 0x6a is component, style, alpha or full rebind; metadata presence feeds the collapse
            // and visibility decision below.
            if (dirtyFlags and 0x6aL != 0L) {
                metadataMissing = (Component?.metadata()) == null
                dirtyFlags = dirtyFlags or if (metadataMissing) 0x400L else 0x200L
            }
        }
        var alpha = 0.0f
        var containerAlpha = 0.0f
        var optionsVisibility = 0
        var inverseAlpha = 0.0f
        if (dirtyFlags and 0x6fL != 0L) {
            if (dirtyFlags and 0x43L != 0L) {
                val expanded: ObservableBoolean? = Style?.expanded
                // Re-registering on each pass makes a newly set style's expanded flag the one
                // observed; a null style leaves slot 0 with nothing.
                updateRegistration(0, expanded)
                val isExpanded = expanded?.get() ?: false
                dirtyFlags = dirtyFlags or if (isExpanded) 0x100L else 0x80L
                // The container fades to fully opaque when collapsed and to transparent when
                // expanded.
                containerAlpha = if (!isExpanded) 1.0f else 0.0f
            }
            if (dirtyFlags and 0x4eL != 0L) {
                val header = Style?.header
                val optionsHidden = header?.optionsHidden
                updateLiveDataRegistration(2, optionsHidden)
                // safeUnbox turns a null optionsHidden into false.
                optionsVisibility = ComponentHelpers.hideOptions(
                    Component,
                    ViewDataBinding.safeUnbox(optionsHidden?.value)
                )
            }
            if (dirtyFlags and 0x62L != 0L) {
                if (Style != null) {
                    alpha = Style.alpha
                }
                // A style alpha of 0.25 gives inverseAlpha 0.75; with no style alpha stays 0 and
                // inverseAlpha is 1.
                inverseAlpha = 1.0f - alpha
            }
        }
        var collapsed = false
        // 0x200 is set only when metadata exists, so isCollapsed is asked only for components with
        // metadata.
        if (dirtyFlags and 0x200L != 0L) {
            collapsed = ComponentUtils.isCollapsed(Component)
        }
        if (dirtyFlags and 0x6aL != 0L) {
            if (metadataMissing) {
                collapsed = true
            }
            dirtyFlags = dirtyFlags or if (collapsed) 0x4000L else 0x2000L
        } else {
            collapsed = false
        }
        // Starts true only when the component is not collapsed and the style alpha is exactly 1.0;
        // with no style the local alpha of 0 keeps it false.
        var hidden = dirtyFlags and 0x2000L != 0L && (if (Style != null) Style.alpha else alpha) == 1.0f
        var containerVisibility = 0
        if (dirtyFlags and 0x6aL != 0L) {
            // A collapsed component, or one without metadata, always hides the container.
            if (collapsed) {
                hidden = true
            }
            dirtyFlags = dirtyFlags or if (hidden) 0x10000L else 0x8000L
            containerVisibility = if (hidden) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x40L != 0L) {
            container.setOnClickListener(mCallback1)
        }
        if (dirtyFlags and 0x6aL != 0L) {
            container.visibility = containerVisibility
        }
        // Skipping an equal alpha avoids restarting the 100 ms fade on rebinds that do not change
        // it.
        if (dirtyFlags and 0x43L != 0L) {
            val containerView: View = container
            if (containerView.alpha != containerAlpha) {
                containerView.animate().alpha(containerAlpha).setDuration(100L).withLayer()
            }
        }
        if (dirtyFlags and 0x62L != 0L) {
            BindingAdapters.setViewAlpha(container, inverseAlpha)
        }
        if (dirtyFlags and 0x4eL != 0L) {
            optionsButton.visibility = optionsVisibility
        }
        // 0x58 is component, palette or full rebind; the palette colours the letter avatar.
        if (dirtyFlags and 0x58L != 0L) {
            val avatarView: ImageView = avatar
            if (Component == null) {
                // A null component cancels any pending load but leaves the avatar's visibility as
                // it was.
                Glide.with(avatarView).clear(avatarView)
            } else if (Component.metadata() != null && Component.metadata()!!.showAvatar && Component.actor() != null) {
                avatarView.visibility = View.VISIBLE
                val request: RequestBuilder<Drawable> = Glide.with(avatarView).asDrawable()
                    .load(Component.actor()!!.avatarUrl)
                    .apply(((f_2().J(DownsampleStrategy.b, n_2()) as f_2).h() as f_2).g(i_2.a))
                val initial = Actor.getChar(Component.actor())
                // a letter avatar stands in for the image when the actor has an initial
                (if (initial != '\u0000') {
                    // The initial is uppercased with the device's default locale before being
                    // drawn.
                    request.m(
                        LetterAvatarDrawable(
                            avatarView.context,
                            Palette,
                            initial.toString().uppercase(Locale.getDefault())
                        )
                    ) as RequestBuilder<Drawable>
                } else {
                    request
                }).into(avatarView)
            } else {
                avatarView.visibility = View.GONE
            }
        }
        if (dirtyFlags and 0x48L != 0L) {
            TextBindingAdapter.setText(reblogText, reblogString)
            reblogText.visibility = reblogVisibility
            setSourceIcon(sourceIcon, source)
            TextBindingAdapter.setText(infoText, infoString)
            if (Component != null) {
                val metadata = Component.metadata()
                if (metadata != null) {
                    val metadataSource = metadata.source
                    if (metadataSource != null) {
                        if (metadataSource == Source.Photos) {
                            // Photos is shown as "Local"; any other source uses its enum name with
                            // the first letter lowercased, so "XYZ" becomes "xYZ".
                            sourceLabel = "Local"
                        } else {
                            var name = metadataSource.name
                            // The length check keeps an empty name from failing on name[0].
                            if (name.length > 0) {
                                name = Character.toLowerCase(name[0]) + name.substring(1)
                            }
                            sourceLabel = name
                        }
                    }
                }
                if (sourceLabel != null && Component !is Container) {
                    val isLocation = Component is LocationMarkers
                }
            }
        }
    }
}
