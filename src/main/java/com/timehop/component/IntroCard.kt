/*
 * Builds the intro card: its subtitle is the day string shown as a short month and day, a
 * main-scope coroutine keeps isUserSubscribed in step with the membership flow, and
 * restartAnimation hides and reshows the content before stepping loadingState from START to TITLE.
 * A click opens the intro screen, and backgroundColor picks the card color from the event year and
 * the current theme.
 */
package com.timehop.component

import android.content.Context
import android.view.View
import androidx.lifecycle.asLiveData
import com.timehop.fourdotzero.R
import com.timehop.ui.data.CustomTheme
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.SubscriptionCoordinator
import androidx.compose.ui.graphics.toArgb
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.membership.isTrialOrAbove
import app.component.data.parseDayCalendar
import navigation.introCardIntent
import ui.theme.ThemeManager
import ui.theme2.AppTheme
import ui.resolveThemeColor

class IntroCard(
    dayHash: String,
    timeSkipFeature: ModuleStateSource,
    private val themeManager: ThemeManager,
    private val subscriptionCoordinator: SubscriptionCoordinator,
    val loadingState: MutableStateFlow<Int>,
    val sponsoredAd: MutableStateFlow<String>,
    private val scopeProvider: CoroutineScopeProvider,
) : Card(R.layout.component_intro, Intro(subtitle = dayHash.getFormattedToLocale())),
    View.OnClickListener {

    /**
     * Values written to loadingState; restartAnimation here sets only START and TITLE.
     */
    companion object {
        const val START = 0
        const val TITLE = 1
        const val SPONSORED_AD = 2
        const val INTRO_COMPLETED = 4
        const val ERROR = -1
    }

    /**
     * Stays null until the first membership option arrives, and is null again whenever that option
     * is null.
     */
    val isUserSubscribed: MutableStateFlow<Boolean?> by lazy { MutableStateFlow<Boolean?>(null) }
    val isContentVisible: MutableStateFlow<Boolean> by lazy { MutableStateFlow(true) }

    init {
        scopeProvider.mainScope().launch {
            subscriptionCoordinator.getMembershipOptionFlow().collect { membershipOption ->
                isUserSubscribed.emit(membershipOption?.isTrialOrAbove())
            }
        }
    }

    val intro = MutableStateFlow(component as Intro)
    val timeSkipDayState = timeSkipFeature.observeState().asLiveData()

    /**
     * An eventYear of -1 gives the fixed color whatever the theme; otherwise Space uses its
     * background and any other theme uses the accent attribute.
     */
    fun Context.backgroundColor(eventYear: Int): Int = when {
        eventYear == -1 -> 0xFFFC5F34.toInt()
        themeManager.getCustomTheme() == CustomTheme.Space -> AppTheme.spaceColors.background.toArgb()
        else -> resolveThemeColor(android.R.attr.colorAccent)
    }

    override fun onClick(v: View) {
        v.context.startActivity(introCardIntent(v.context))
    }

    private var animationJob: Job? = null

    /**
     * Cancelling the previous job first keeps two runs from interleaving their writes.
     */
    fun restartAnimation() {
        animationJob?.cancel()
        animationJob = scopeProvider.mainScope().launch {
            // Reset state to UI is redrawn and animation restarts
            isContentVisible.value = false
            // Without this pause, false then true could be conflated by the StateFlow, so
            // collectors might never see the reset.
            delay(100)
            isContentVisible.value = true
            loadingState.value = START

            // Subscribed users wait longer before the title is shown
            delay(if (isUserSubscribed.value == true) 1500L else 1000L)
            loadingState.value = TITLE
        }
    }
}

/**
 * Parses the day string with parseDayCalendar and formats it as an abbreviated month and day in
 * the default locale.
 */
fun String.getFormattedToLocale(): String {
    return SimpleDateFormat("MMM d", Locale.getDefault()).format(parseDayCalendar(this).time)
}
