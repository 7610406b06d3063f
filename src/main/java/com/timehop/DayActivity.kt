package com.timehop

import ads.AdvertisingSettings
import advertising.AdReport
import advertising.AdTouchListener
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.onboarding.ui.OnboardingFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.data.FeatureFlagRepository
import app.component.data.userStore
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import com.timehop.advertising.AdViewModel
import com.timehop.advertising.nimbus.NimbusCard
import com.timehop.advertising.nimbus.setView
import com.timehop.api.AdReportService
import com.timehop.component.AdUnit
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import taldavel.DayShareBar
import onboarding.viewmodel.OnboardingViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import ui.card.CardStyle
import ui.theme.ThemeManager

/**
 * The launcher and the day screen: the day's cards one under another, the intro card first and
 * the outro card last, with the day's ads between the memories. A user without a session signs in
 * or up first, through the onboarding flow.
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
    lateinit var adViewModel: AdViewModel
    lateinit var adReportService: AdReportService
    lateinit var advertisingSettings: AdvertisingSettings

    /** The screen is drawn anew in the new theme. */
    private val themeChangeListener = ThemeChangeListener { recreate() }
    private lateinit var cardList: RecyclerView
    private val cards = CardList()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        if (!dependencies.sessionManager.isSessionValid()) {
            showOnboarding()
            return
        }
        themeManager.addListener(themeChangeListener)
        cardList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DayActivity)
            adapter = CardAdapter()
            // A card's ad view can be in one frame only: no second frame is made to animate a change.
            itemAnimator = null
        }
        cardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                cardList.findChildViewUnder(cardList.width / 2f, cardList.height / 2f)?.let { cardStyle.cardState.value = it.tag as Card }
            }
        })
        setContentView(cardList)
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
            loadAds(dayHash)
        }
    }

    /**
     * The day's ad units, which the ad view model places between the memories as the day is
     * scrolled; a touch held on an ad card's banner reports the ad.
     */
    private suspend fun loadAds(dayHash: String) {
        val metrics = resources.displayMetrics
        val carrier = getSystemService(TelephonyManager::class.java)?.networkOperatorName.orEmpty()
        val units = try {
            withContext(Dispatchers.IO) {
                // No limit on ad tracking is known here, and no bidder token (Audience Network is
                // not in the build).
                dependencies.dayLoader.dayService.ads(dayHash, (metrics.widthPixels / metrics.density).toInt(),
                    (metrics.heightPixels / metrics.density).toInt(), advertisingSettings.getId(), "0",
                    advertisingSettings.getUserAgent(), Build.MANUFACTURER, carrier, "").blockingGet()
            }
        } catch (e: Exception) {
            Timber.w(e, "The day's ads did not load")
            return
        }
        adViewModel.placements.addAll(units)
        adViewModel.userItems = cards.count { it.component !is Intro && it.component !is Outro }
        adViewModel.attachToDay(cardList, cards)
        val user = applicationContext.userStore.data.first().data
        cardList.addOnItemTouchListener(AdTouchListener(adViewModel, user, AdReport(adReportService, lifecycleScope)))
    }

    private fun show(cards: List<Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        cardList.adapter?.notifyDataSetChanged()
    }

    /** Each card in a frame of its own, bound as it scrolls in. */
    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            FrameLayout(parent.context).apply { layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val frame = holder.itemView as FrameLayout
            frame.tag = cards[position]
            bind(frame, cards[position])
        }
    }

    /** The day's cards; the list is told of each card added or replaced later (ads). */
    private inner class CardList : ArrayList<Card>() {
        override fun add(index: Int, element: Card) {
            super.add(index, element)
            cardList.adapter?.notifyItemInserted(index)
        }

        override fun set(index: Int, element: Card): Card =
            super.set(index, element).also { cardList.adapter?.notifyItemChanged(index) }

        override fun remove(element: Card): Boolean {
            val index = indexOf(element)
            return super.remove(element).also { if (it) cardList.adapter?.notifyItemRemoved(index) }
        }
    }

    /**
     * Binds the card into its container as Card.bind does; a card that draws nothing itself gets
     * its layout, with the card's text in it.
     */
    private fun bind(container: FrameLayout, card: Card) {
        // A Nimbus ad card shows its ad's own view, as its data binding does.
        if (card is NimbusCard) container.setView(card) else container.bindDynamic(card)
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
            is AdUnit -> component.banner.title
            else -> ""
        }
    }
}
