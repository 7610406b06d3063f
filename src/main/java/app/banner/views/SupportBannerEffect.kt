/*
 * Runs three coroutines side by side in the receiver scope, and they live as long as that scope.
 * The first follows page numbers from cardFlow: it stores each page, hands the controller the
 * distance moved, collapses the banner when the page falls on a real card, then refreshes the card
 * data. The second reacts to controllerFlow, and the third plays a scale pulse for each UUID
 * event.
 */
package app.banner.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.O_2
import app.component.data.FeatureFlagRepository
import app.util.toEventFlow
import com.timehop.BannerSession
import com.timehop.BannerState
import com.timehop.component.Card
import com.timehop.component.ComponentUtils
import G.C_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import wg.y_2
import z.D_2
import java.util.UUID

internal fun CoroutineScope.SupportBannerEffect(
    cardFlow: Flow<Int>,
    controller: C_2,
    pagerState: MutableIntState,
    pageIndex: MutableState<Int?>,
    cards: MutableState<List<Card>>,
    bannerRepo: FeatureFlagRepository,
    bannerSession: BannerSession,
    bannerState: MutableState<BannerState>,
    cardsLiveData: O_2<ArrayList<Card>>,
    controllerFlow: Flow<C_2>,
    uuidFlow: Flow<UUID?>,
    scaleAnimation: Animatable<Float, AnimationVector1D>,
) {
    launch {
        cardFlow.collect { newPage ->
            val oldPage = pagerState.intValue
            // The old page must be read before pagerState is overwritten, for example from page 2
            // to page 5 gives 3, and from 5 back to 2 gives -3.
            val scrollBy = newPage - oldPage
            pagerState.intValue = newPage
            controller.a(MutatePriority.Default) { a(scrollBy) }

            // When pageIndex is null the banner check is skipped. Otherwise, with 2 pages per
            // card, page 5 maps to card 2, clamped to the last index. An empty list clamps to 0,
            // and getOrNull then gives null.
            pageIndex.value?.let { pagesPerCard ->
                val card = (newPage / pagesPerCard)
                    .coerceIn(0, (cards.value.size - 1).coerceAtLeast(0))
                    .let(cards.value::getOrNull)

                // A null card or a null component counts as not a card.
                val isCard = card?.component?.let { !ComponentUtils.isPlaceholder(it) } == true
                if (isCard) {
                    updateBannerState(bannerRepo, bannerSession, bannerState, BannerState.Collapsed)
                }
            }

            // This runs for every page, whether or not pageIndex is set.
            updateCards(cardsLiveData, cards)
        }
    }
    // The debounce of 1 ms and the true-only filter let through only settled positive results.
    launch {
        // The emitted controller is ignored; the captured one is read instead.
        y_2(
            controllerFlow
                .map { controller.d.b.k() > 0 }
                .debounce(1)
                .filter { it }
        ).collect {
            if (controller.g() == 0) {
                C_2.i(controller, 1)
            }
        }
    }
    launch {
        uuidFlow
                .toEventFlow(-1)
                .collect {
                    // Both steps run in order, 150 ms in total, and because collect suspends, a
                    // later event waits for the pulse to finish.
                    scaleAnimation.animateTo(1.15f, tween(50, easing = D_2.a))
                    scaleAnimation.animateTo(1.00f, tween(100, easing = D_2.b))
                }
    }
}
