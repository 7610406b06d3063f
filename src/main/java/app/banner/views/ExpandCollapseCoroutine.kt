/*
 * Requests banner state changes from the current card's component: Collapsed if it is collapsible,
 * Expanded if it is expandable and the time-skip day is Today; a null card does nothing.
 */
package app.banner.views

import androidx.compose.runtime.MutableState
import app.features.TimeSkipState
import com.timehop.BannerHost
import com.timehop.BannerState
import com.timehop.component.Card
import com.timehop.component.ComponentsRepo
import com.timehop.features.TimeSkipDay
import app.features.FeatureCallbacks

suspend fun expandCollapse(
   cardStateValue: MutableState<Card?>,
   controller: FeatureCallbacks,
   bannerScope: BannerHost,
   bannerState: MutableState<BannerState>,
   timeSkipState: MutableState<TimeSkipState>
) {
   cardStateValue.value?.apply {
      if (ComponentsRepo.isCollapsible(component)) {
         updateBannerState(
            controller,
            bannerScope,
            bannerState,
            BannerState.Collapsed
         )
      }
      // Checked after the collapse, so a component that is both collapsible and expandable ends
      // with Expanded requested last when the day is Today.
      if (ComponentsRepo.isExpandable(component) && timeSkipState.value.day == TimeSkipDay.Today) {
         updateBannerState(
            controller,
            bannerScope,
            bannerState,
            BannerState.Expanded
         )
      }
   }
}
