/*
 * Maps each value from a card flow to a banner alpha and requests the collapsed state whenever
 * that alpha differs from fully opaque; the collector runs in the receiving scope.
 */
package app.banner.views

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.features.FeatureCallbacks
import com.timehop.BannerHost
import com.timehop.BannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.animateBanner(
   cardFlow: Flow<Float>,
   alphaAnimatable: MutableFloatState,
   controller: FeatureCallbacks,
   bannerScope: BannerHost,
   bannerState: MutableState<BannerState>
) {
   cardFlow.onEach {
      // Alpha is the complement of the value, so 0.25 gives 0.75.
      alphaAnimatable.floatValue = 1.0f - it
      // Only a value of exactly 0 leaves alpha at 1 and skips the collapse.
      if (alphaAnimatable.floatValue != 1.0f) {
         updateBannerState(
            controller,
            bannerScope,
            bannerState,
            BannerState.Collapsed
         )
      }
   }.launchIn(this)
}
