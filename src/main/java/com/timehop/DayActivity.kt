package com.timehop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.banner.SupportBannerViewModel
import app.videoplayer.VideoPlayerLiveData
import app.videoplayer.VideoPlayerViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.banner.views.BannerScreen
import app.banner.views.SupportBannerView
import app.features.EntitlementStore
import app.features.ThemeColorProvider
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.onboarding.ui.OnboardingFlow
import app.component.data.FeatureFlagRepository
import app.component.data.OutroStreakMapper
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import com.bumptech.glide.Glide
import com.timehop.component.Card
import com.timehop.component.Content
import com.timehop.component.Intro
import com.timehop.component.IntroCard
import com.timehop.component.Media
import com.timehop.component.Outro
import com.timehop.component.OutroCard
import com.timehop.component.Text
import com.timehop.component.bindDynamic
import com.timehop.component.dayCards
import com.timehop.component.setComposeData
import com.timehop.fourdotzero.ui.viewmodels.MemoryActionModel
import core.UserStreakDataProvider
import dagger.android.AndroidInjection
import day.DayScreenDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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
    /** Holding a memory's text hides it; tapping a memory opens it in its own app. */
    lateinit var memoryActions: MemoryActionModel
    /** The cards on screen: a hidden memory's card leaves the list, and the screen follows it. */
    val cards = DayCardList()
    lateinit var entitlementStore: EntitlementStore
    lateinit var themeColorProvider: ThemeColorProvider
    lateinit var supportBanner: SupportBannerViewModel
    /** The feed's video players: at most two, muted and looping, shared by the video cards. */
    lateinit var videoPlayers: VideoPlayerViewModel
    /** The players of the video cards on screen; a card drawn anew gives its player back. */
    val videos = mutableListOf<VideoPlayerLiveData>()
    /** The day banner over the cards follows the card on screen and the day's cards. */
    private val currentCard = MutableStateFlow<Card?>(null)
    private val dayData = MutableLiveData<ArrayList<Card>>()

    /** The screen is drawn anew in the new theme. */
    private val themeChangeListener = ThemeChangeListener { recreate() }
    private lateinit var cardList: LinearLayout

    private companion object {
        /** The banner's strip above the cards. */
        const val BANNER_HEIGHT_DP = 120
    }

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
                .firstOrNull { middle in it.top until it.bottom }?.let {
                cardStyle.cardState.value = it.tag as Card
                currentCard.value = it.tag as Card
            }
        }
        val banner = ComposeView(this).apply {
            setContent {
                Box(Modifier.fillMaxSize()) {
                    BannerScreen(MutableStateFlow(0f), currentCard, entitlementStore, subscriptionCoordinator,
                        MutableStateFlow(0), dayData, {}, timeSkipFeature, featureFlagRepository, MutableStateFlow(1f),
                        themeColorProvider, supportBanner)
                    SupportBannerView(supportBanner.supportBannerFlow().collectAsState(null).value) {
                        supportBanner.onIntent(this@DayActivity, it)
                    }
                }
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (BANNER_HEIGHT_DP * resources.displayMetrics.density).toInt()))
            addView(scrollView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // A day picked on the banner (or elsewhere) is loaded in place of the one on screen.
        lifecycleScope.launch {
            timeSkipFeature.observeState().distinctUntilChangedBy { it.day }.drop(1).collect { loadDay() }
        }
        cards.addOnListChangedCallback(DayCardList.Changed { render() })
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
            // The outro's streak becomes the user's, which the outro card shows.
            if (components.any { it is Outro }) withContext(Dispatchers.IO) { OutroStreakMapper(dependencies.dayLoader)(ArrayList(components)) }
            components.filterIsInstance<Intro>().firstOrNull()?.let { introCard.intro.value = it }
            show(dayCards(introCard, components) { outro ->
                OutroCard(subscriptionCoordinator, streakStateStore, timeSkipFeature, scopeProvider,
                    userStreakDataProvider, featureFlagRepository, outro)
            })
        }
    }

    private fun show(cards: List<Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        render()
    }

    private fun render() {
        videos.forEach { it.removeObservers(this) }
        videos.clear()
        dayData.value = ArrayList(cards)
        // The card at the top is on screen until the list scrolls.
        if (currentCard.value !in cards) currentCard.value = cards.firstOrNull()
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
        // A photo's picture comes from its address, through Glide; a video plays in the picture's
        // place on a player of the feed's pool.
        (card.component as? Media)?.let { media ->
            val image = container.findViewById<ImageView>(R.id.card_image) ?: return@let
            if (media.type != "video") {
                Glide.with(image).load(media.url).into(image)
                return@let
            }
            val texture = TextureView(this)
            (image.parent as ViewGroup).addView(texture, (image.parent as ViewGroup).indexOfChild(image), image.layoutParams)
            image.visibility = View.GONE
            videos += VideoPlayerLiveData(videoPlayers, null, media.url).apply {
                preload = true
                observe(this@DayActivity) { it.setVideoTextureView(texture) }
            }
        }
        (card.component as? Content)?.let { content ->
            container.findViewById<View>(R.id.card_text)?.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) memoryActions.memory.value = content
                memoryActions.onHideTouched(view, event)
            }
            container.setOnClickListener { MemoryActionModel.openNativeContent(it.context, content) }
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

/** The day's cards in screen order; removing or replacing one tells the screen. */
class DayCardList : ArrayList<Card>(), ObservableList<Card> {
    private val callbacks = mutableListOf<ObservableList.OnListChangedCallback<out ObservableList<Card>>>()

    /** A callback that only wants to know that the list changed. */
    class Changed(private val onChange: () -> Unit) : ObservableList.OnListChangedCallback<DayCardList>() {
        override fun onChanged(sender: DayCardList) = onChange()
        override fun onItemRangeChanged(sender: DayCardList, start: Int, count: Int) = onChange()
        override fun onItemRangeInserted(sender: DayCardList, start: Int, count: Int) = onChange()
        override fun onItemRangeMoved(sender: DayCardList, from: Int, to: Int, count: Int) = onChange()
        override fun onItemRangeRemoved(sender: DayCardList, start: Int, count: Int) = onChange()
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<Card>>) {
        callbacks += callback
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<Card>>) {
        callbacks -= callback
    }

    @Suppress("UNCHECKED_CAST")
    private fun changed() = callbacks.forEach { (it as ObservableList.OnListChangedCallback<DayCardList>).onChanged(this) }

    override fun removeAt(index: Int): Card = super.removeAt(index).also { changed() }

    override fun remove(element: Card): Boolean = super.remove(element).also { if (it) changed() }

    override fun set(index: Int, element: Card): Card = super.set(index, element).also { changed() }
}
