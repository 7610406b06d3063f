/*
 * Turns the latest action buttons, then-and-now flag, card, share offset and visibility into one
 * TaldaVelState and emits it through the mapper's offsetState. The share action list is built only
 * when visible, in a fixed order: then-and-now, save, share. The call-to-action button, alpha,
 * video flag and link are computed whatever the visibility. Each call replaces the previously
 * emitted state.
 */
package taldavel

import com.timehop.component.Card
import com.timehop.component.isTimelineAd
import com.timehop.component.metadata.Action
import com.timehop.sharing.R

internal class CombineTaldaVel(private val mapper: TaldaVelMapper) {
    suspend operator fun invoke(
        actionButtons: List<Action.Button>?,
        shouldShowThenNow: Boolean,
        card: Card?,
        shareOffset: Float?,
        isVisible: Boolean
    ) {
        // When hidden, the list is empty even if a card is present.
        val shareAdapterItems: List<ShareAction> = if (!isVisible) {
            listOf()
        } else {
            // True for non-ad components and for timeline ads. A null card or component counts as
            // false, which leaves out both save and share.
            val isShowingTimeline = card?.component?.let { !it.isAd() || it.isTimelineAd() } ?: false
            buildList {
                if (shouldShowThenNow) {
                    add(
                        ShareAction(
                            text = R.string.then_and_now,
                            contentDescription = R.string.then_and_now,
                            shareImageType = ShareBackground.NoBackground(R.drawable.ic_then_now),
                            intent = ShareActionType.ThenAndNow,
                            testTag = "Then And Now Button"
                        )
                    )
                }
                if (isShowingTimeline) {
                    add(
                        ShareAction(
                            text = R.string.save,
                            contentDescription = R.string.save,
                            shareImageType = ShareBackground.Base(R.drawable.btn_save),
                            intent = ShareActionType.Save,
                            testTag = "Save Button"
                        )
                    )
                }
                card?.component?.let {
                    // GIFs get save but no share. The tint falls back to -1 when the card has no
                    // palette.
                    if (isShowingTimeline && it.metadata()?.mimeType != "image/gif") {
                        add(
                            ShareAction(
                                text = R.string.share,
                                contentDescription = R.string.share,
                                shareImageType = ShareBackground.CustomBackground(
                                    drawable = R.drawable.ic_share,
                                    tint = card.colorPalette?.primaryColor ?: -1
                                ),
                                intent = ShareActionType.Share,
                                testTag = "Share Button"
                            )
                        )
                    }
                }
            }
        }
        // Picks the first webview or deeplink button. A missing text becomes an empty string, and
        // no match leaves ctaButton null.
        val ctaButton = actionButtons?.find { (it.type == "webview") || (it.type == "deeplink") }?.let {
            ShareActionButton(it.text.orEmpty(), it.backgroundColor, it.textColor)
        }
        val shareAction = card?.component?.action()
        val animateOpenLink = shareAction != null && shareOffset != 1f
        // Alpha is the inverse of the share offset: 0.25 gives 0.75, and a null offset gives 1.
        val offset: Float = 1f.minus(shareOffset ?: 0f)
        // The end slate is flagged for timeline ads and for components of type video.
        val hasEndSlate = card?.component?.let { component -> component.isTimelineAd() || (component.type() == "video") } ?: false
        // Empty string when the card, component, metadata or link is missing.
        val link = card?.component?.metadata()?.link ?: ""
        mapper.offsetState.emit(
            TaldaVelState(
                isVisible = isVisible,
                alpha = offset,
                shareActionButton = ctaButton,
                taldaVel = shareAdapterItems,
                isVideo = hasEndSlate,
                link = link
            )
        )
    }
}
