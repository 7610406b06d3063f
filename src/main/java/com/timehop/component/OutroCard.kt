/*
 * Backs the outro card with flows for streak pause state, membership level, the time-skip feature
 * flag and time-skip state, and handles unpausing a streak. Collecting combinedUserStreakData
 * stores the latest streak count in streakCounter, which resumeStreak then logs, so the logged
 * count is current only once that flow has emitted. resumeStreak shows an unpause dialog, unpauses
 * after a delay, then dismisses the dialog or shows an error. setComposeData renders OutroView
 * only when both the outro and the card are non-null.
 */
package com.timehop.component

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import core.UserStreakDataProvider
import app.features.StreakStateStore
import app.features.ModuleStateSource
import app.features.SubscriptionCoordinator
import app.outro.OutroView
import app.ui.setComposeContent
import com.timehop.analytics.Mixpanel
import com.timehop.analytics.stats.PlusFeaturesStats
import com.timehop.data.FeatureFlags
import com.timehop.features.StreakState
import com.timehop.fourdotzero.R
import dialogs.StreakUnpauseDialog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.membership.isTrialOrAbove
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider

class OutroCard(
    subscriptionCoordinator: SubscriptionCoordinator,
    private val ralnoLinRepository: StreakStateStore,
    private val timeSkipFeature: ModuleStateSource,
    private val scopeProvider: CoroutineScopeProvider,
    userStreakDataProvider: UserStreakDataProvider,
    featureFlagsRepo: FeatureFlagRepository,
    outro: Component
) : BaseOutroCard(R.layout.component_outro, outro) {

  /**
   * Stays 0 until combinedUserStreakData emits.
   */
  private var streakCounter = 0

  val isStreakPaused =
      ralnoLinRepository.streakStateFlow().map { streakState -> streakState == StreakState.Paused }
  /**
   * Emits null when there is no membership option, and otherwise whether it is trial or above.
   */
  val isUserSubscribedFlow =
      subscriptionCoordinator.getMembershipOptionFlow().map { it?.let { it.isTrialOrAbove() } }
  val isTimeSkipEnabled =
      featureFlagsRepo.isEnabled(FeatureFlags.ENTITLEMENT_TIME_SKIP, false)
  val timeSkipDayFlow =
      timeSkipFeature.observeState().onEach { delay(100) }

  val combinedUserStreakData =
      userStreakDataProvider.combinedUserStreakData.onEach { streak ->
        streakCounter = streak.streakCount
        // Each emission is held for 1.5 s after the count is recorded, which delays downstream
        // delivery.
        delay(1500)
      }

  fun launchToday(context: Context) {
    timeSkipFeature.stop(context)
  }

  fun resumeStreak(fragmentManager: FragmentManager) {
    scopeProvider.mainScope().launch {
      Mixpanel.log("Streak - Unpaused", "source" to "streak", "streak" to streakCounter)
      PlusFeaturesStats.logUnPauseStreak()

      // Replace any dialog still showing with a new one
      synchronized(StreakUnpauseDialog) {
        StreakUnpauseDialog.run {
          // Dismisses any previous dialog before the new one is stored, so only one tracked
          // instance remains.
          if (instance != null) dismissCurrent()
          instance = StreakUnpauseDialog().also {
            it.show(fragmentManager, StreakUnpauseDialog::class.java.name)
          }
        }
      }

      try {
        // Unpausing starts one second after the dialog is shown.
        delay(1000)
        ralnoLinRepository.unpauseStreak()
        StreakUnpauseDialog.dismissCurrent()
      } catch (t: Throwable) {
        // Cancellation is rethrown so that cancelling the scope is not reported as an unpause
        // error.
        if (t is CancellationException) throw t
        PlusFeaturesStats.logStreakUnPauseError()
        StreakUnpauseDialog.showError(fragmentManager)
      }
    }
  }
}

fun ComposeView.setComposeData(outro: Outro?, outroCard: OutroCard?) {
  setComposeContent {
    if (outro != null && outroCard != null) {
      OutroView(outro, outroCard)
    }
  }
}
