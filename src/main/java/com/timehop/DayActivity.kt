package com.timehop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.onboarding.ui.OnboardingFlow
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import onboarding.viewmodel.OnboardingViewModel
import ui.card.CardStyle
import ui.theme.ThemeManager

/**
 * The launcher and the day screen: the day's cards one under another, the intro card first and
 * the outro card last. A user without a session signs in or up first, through the onboarding flow.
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
    /** The card on screen is its cardState; the outro card starts its reveal when it gets there. */
    lateinit var cardStyle: CardStyle

    /** The screen is drawn anew in the new theme. */
    private val themeChangeListener = ThemeChangeListener { recreate() }
    private lateinit var cardList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (!dependencies.sessionManager.isSessionValid()) {
            showOnboarding()
            return
        }
        themeManager.addListener(themeChangeListener)
        cardList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val scrollView = ScrollView(this).apply { addView(cardList) }
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            val middle = scrollView.scrollY + scrollView.height / 2
            (0 until cardList.childCount).map { cardList.getChildAt(it) }
                .firstOrNull { middle in it.top until it.bottom }?.let { cardStyle.cardState.value = it.tag as Card }
        }
        setContentView(scrollView)
        loadDay()
    }

    /**
     * The onboarding flow in place of the day; the pages it opens go through AuthHandler, whose
     * result goes back to the flow. Once it completes, the screen starts again with the day.
     */
    private fun showOnboarding() {
        val model = ViewModelProvider(this, (application as TimehopApplication).appComponent.viewModelFactoryProvider.get())[OnboardingViewModel::class.java]
        val authHandler = registerForActivityResult(StartActivityForResult(), model::handleConnectionResult)
        lifecycleScope.launch {
            model.customTabUrl.filterNotNull().collect { authHandler.launch(Intent(this@DayActivity, AuthHandler::class.java).setData(Uri.parse(it))) }
        }
        setContent { OnboardingFlow(model, authHandler = { model.customTabUrl.value = it }, onOnboardingComplete = ::recreate) }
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
