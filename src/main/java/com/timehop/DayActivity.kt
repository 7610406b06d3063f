package com.timehop

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.component.data.FeatureFlagRepository
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import com.timehop.component.Card
import com.timehop.component.Intro
import com.timehop.component.IntroCard
import com.timehop.component.Media
import com.timehop.component.Outro
import com.timehop.component.OutroCard
import com.timehop.component.Text
import com.timehop.component.bindDynamic
import com.timehop.component.dayCards
import com.timehop.component.setComposeData
import core.UserStreakDataProvider
import dagger.android.AndroidInjection
import day.DayScreenDependencies
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import taldavel.DayShareBar
import ui.theme.ThemeManager

/**
 * The launcher and the day screen: the day's cards one under another, the intro card first and
 * the outro card last. A user without a session is sent to sign in instead.
 */
class DayActivity : FragmentActivity() {

    /** Told when the user picks another theme. */
    fun interface ThemeChangeListener {
        fun onThemeChanged()
    }

    lateinit var dependencies: DayScreenDependencies
    lateinit var themeManager: ThemeManager
    lateinit var subscriptionCoordinator: SubscriptionCoordinator
    lateinit var streakStateStore: StreakStateStore
    lateinit var userStreakDataProvider: UserStreakDataProvider
    lateinit var featureFlagRepository: FeatureFlagRepository
    lateinit var timeSkipFeature: ModuleStateSource
    lateinit var scopeProvider: CoroutineScopeProvider

    /** The screen is drawn anew in the new theme. */
    private val themeChangeListener = ThemeChangeListener { recreate() }
    private lateinit var cardList: LinearLayout

    /** The card in the middle of the screen; the outro card starts its reveal when it gets there. */
    private val onScreen = Card.LiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (!dependencies.sessionManager.isSessionValid()) {
            startActivity(Intent().setClassName(this, "com.timehop.PhoneLoginActivity"))
            finish()
            return
        }
        themeManager.addListener(themeChangeListener)
        cardList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scrollView = ScrollView(this).apply { addView(cardList) }
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val middle = scrollView.scrollY + scrollView.height / 2
            (0 until cardList.childCount).map { cardList.getChildAt(it) }
                .firstOrNull { middle in it.top until it.bottom }?.let { onScreen.value = it.tag as Card }
        }
        setContentView(scrollView)
        loadDay()
    }

    override fun onDestroy() {
        if (::cardList.isInitialized) themeManager.removeListener(themeChangeListener)
        super.onDestroy()
    }

    /** Shows the intro card at once, then the whole day once it has loaded. */
    private fun loadDay() {
        val dayHash = dependencies.dayManager.getDayHash()
        val introCard = IntroCard(dayHash, timeSkipFeature, themeManager, subscriptionCoordinator,
            MutableStateFlow(IntroCard.START), MutableStateFlow(""), scopeProvider)
        show(listOf(introCard))
        introCard.restartAnimation()
        lifecycleScope.launch {
            val components = try {
                dependencies.dayLoader.loadDay(dayHash)
            } catch (e: Exception) {
                introCard.loadingState.value = IntroCard.ERROR
                return@launch
            }
            components.filterIsInstance<Intro>().firstOrNull()?.let { introCard.intro.value = it }
            show(dayCards(introCard, components) { outro ->
                OutroCard(subscriptionCoordinator, streakStateStore, timeSkipFeature, scopeProvider,
                    userStreakDataProvider, featureFlagRepository, outro)
            })
        }
    }

    private fun show(cards: List<Card>) {
        cardList.removeAllViews()
        cards.forEach { card -> cardList.addView(FrameLayout(this).also { it.tag = card; bind(it, card) }) }
    }

    /**
     * Binds the card into its container as Card.bind does; a card that draws nothing itself gets
     * its layout, with the card's text in it.
     */
    private fun bind(container: FrameLayout, card: Card) {
        container.bindDynamic(card)
        if (container.childCount > 0) return
        layoutInflater.inflate(card.layoutId, container, true)
        // A memory's share bar sits over the bottom of its card.
        if (card.component is Media) DayShareBar.attach(container, card)
        if (card is OutroCard) {
            // The outro card fills a screen, its text over the outro's reveal.
            container.addView(ComposeView(this).apply { setComposeData(card.component as Outro, card) },
                0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels))
        }
        container.findViewById<TextView>(R.id.card_text)?.text = when (val component = card.component) {
            is Intro -> ((card as? IntroCard)?.intro?.value ?: component).let { intro ->
                listOf(intro.title, intro.subtitle).filterNot { it.isNullOrEmpty() }.joinToString("\n")
            }
            is Text -> component.text
            is Media -> component.caption.orEmpty()
            is Outro -> component.text
            else -> ""
        }
    }
}
