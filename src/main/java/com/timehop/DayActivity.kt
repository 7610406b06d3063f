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
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.videoplayer.VideoPlayerLiveData
import app.videoplayer.VideoPlayerViewModel
import com.google.android.exoplayer2.ExoPlayer
import app.banner.SupportBannerViewModel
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.component.data.FeatureFlagRepository
import app.component.data.userStore
import app.component.data.OutroStreakMapper
import app.coroutines.CoroutineScopeProvider
import app.features.ModuleStateSource
import app.features.StreakStateStore
import app.features.SubscriptionCoordinator
import com.timehop.advertising.AdViewModel
import com.timehop.advertising.nimbus.NimbusCard
import com.timehop.advertising.nimbus.setView
import com.timehop.api.AdReportService
import com.timehop.component.AdUnit
import com.bumptech.glide.Glide
import com.timehop.component.Card
import com.timehop.component.Content
import com.timehop.component.Intro
import com.timehop.component.IntroCard
import com.timehop.component.LocationMarkers
import com.timehop.component.Media
import com.timehop.component.Outro
import com.timehop.component.OutroCard
import com.timehop.component.Text
import com.timehop.component.bindDynamic
import com.timehop.component.dayCards
import com.timehop.component.render
import com.timehop.component.setComposeData
import com.timehop.fourdotzero.ui.viewmodels.MemoryActionModel
import core.UserStreakDataProvider
import dagger.android.AndroidInjection
import day.DayScreenDependencies
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import taldavel.DayShareBar
import kotlinx.coroutines.withContext
import onboarding.viewmodel.OnboardingViewModel
import kotlinx.coroutines.flow.first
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
    /** Holding a memory's text hides it; tapping a memory opens it in its own app. */
    lateinit var memoryActions: MemoryActionModel
    /** The cards on screen: a hidden memory's card leaves the list, and the screen follows it. */
    val cards = DayCardList()
    lateinit var entitlementStore: EntitlementStore
    lateinit var themeColorProvider: ThemeColorProvider
    lateinit var supportBanner: SupportBannerViewModel
    /** The day banner over the cards follows the card on screen and the day's cards. */
    private val currentCard = MutableStateFlow<Card?>(null)
    private val dayData = MutableLiveData<ArrayList<Card>>()

    /** The screen is drawn anew in the new theme. */
    private val themeChangeListener = ThemeChangeListener { recreate() }
    private lateinit var cardList: RecyclerView
    /** The memory actions' hint under the banner (let go too early, or a hide that failed). */
    private lateinit var hint: TextView
    /** The memory text last held, which shakes with the hint. */
    private var held: View? = null
    /** The day's load under way, if any. */
    private var dayLoad: Job? = null
    /** The touch listener that reports the day's ads. */
    private var adTouch: AdTouchListener? = null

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
        cardList = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DayActivity)
            adapter = CardAdapter()
            // A card's ad view can be in one frame only: no second frame is made to animate a change.
            itemAnimator = null
        }
        cardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                cardList.findChildViewUnder(cardList.width / 2f, cardList.height / 2f)?.let {
                    cardStyle.cardState.value = it.tag as Card
                    currentCard.value = it.tag as Card
                }
            }
        })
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
            hint = TextView(this@DayActivity).apply { visibility = View.GONE; setPadding(24, 8, 24, 8) }
            addView(hint)
            // The list's own frame, behind which the ads load their views unseen (AdViewModel).
            addView(FrameLayout(this@DayActivity).apply { addView(cardList) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // A day picked on the banner (or elsewhere) is loaded in place of the one on screen.
        lifecycleScope.launch {
            timeSkipFeature.observeState().distinctUntilChangedBy { it.day }.drop(1).collect { loadDay() }
        }
        cards.addOnListChangedCallback(cardsChanged)
        // As the memory's layout binds them: local follows the held memory (a camera-roll memory
        // is not hidden), and error is the hint, which shakes the held text.
        memoryActions.local.observe(this) {}
        memoryActions.error.observe(this) { message ->
            hint.text = message
            hint.visibility = if (message == null) View.GONE else View.VISIBLE
            held?.let { MemoryActionModel.animateError(it, message) }
        }
        loadDay()
    }

    /** The feed's video players: at most two, pooled, freed when memory runs low. */
    private val videoPlayers by lazy {
        ViewModelProvider(this, (application as TimehopApplication).appComponent.viewModelFactoryProvider.get())[VideoPlayerViewModel::class.java]
    }

    /**
     * The video in the picture's place, muted and looping, on a pooled player while its card is on
     * screen; the player goes back to the pool when the card leaves.
     */
    private fun playVideo(image: ImageView, media: Media) {
        val video = TextureView(this)
        (image.parent as ViewGroup).apply { addView(video, indexOfChild(image), image.layoutParams) }.removeView(image)
        val player = VideoPlayerLiveData(videoPlayers, media.metadata.source.name, media.url).apply { preload = true }
        val show = Observer<ExoPlayer> { it.setVideoTextureView(video) }
        video.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) = player.observe(this@DayActivity, show)
            override fun onViewDetachedFromWindow(view: View) = player.removeObserver(show)
        })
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
        dayLoad?.cancel()
        dayLoad = lifecycleScope.launch {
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
        adTouch?.let { cardList.removeOnItemTouchListener(it) }
        adTouch = AdTouchListener(adViewModel, user, AdReport(adReportService, lifecycleScope))
            .also(cardList::addOnItemTouchListener)
    }

    private fun show(cards: List<Card>) {
        this.cards.clear()
        this.cards.addAll(cards)
        cardsChanged.onChanged(this.cards)
    }

    /** The banner follows the day's cards; the card at the top is on screen until the list scrolls. */
    private fun render() {
        dayData.value = ArrayList(cards)
        if (currentCard.value !in cards) currentCard.value = cards.firstOrNull()
    }

    /** A card added, replaced (ads) or removed (a hidden memory) is shown so in the list. */
    private val cardsChanged = object : ObservableList.OnListChangedCallback<DayCardList>() {
        override fun onChanged(sender: DayCardList) = cardList.adapter!!.notifyDataSetChanged().also { render() }
        override fun onItemRangeChanged(sender: DayCardList, start: Int, count: Int) =
            cardList.adapter!!.notifyItemRangeChanged(start, count).also { render() }
        override fun onItemRangeInserted(sender: DayCardList, start: Int, count: Int) =
            cardList.adapter!!.notifyItemRangeInserted(start, count).also { render() }
        override fun onItemRangeMoved(sender: DayCardList, from: Int, to: Int, count: Int) = onChanged(sender)
        override fun onItemRangeRemoved(sender: DayCardList, start: Int, count: Int) =
            cardList.adapter!!.notifyItemRangeRemoved(start, count).also { render() }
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

    /**
     * Binds the card into its container as Card.bind does; a card that draws nothing itself gets
     * its layout, with the card's text in it.
     */
    private fun bind(container: FrameLayout, card: Card) {
        // A Nimbus ad card shows its ad's own view, as its data binding does.
        container.setOnClickListener(null)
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
        // A location memory shows its map, then one row a place (the maps module's renderer).
        if (card.component is LocationMarkers) container.addView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            render(card.component, card.colorPalette)
        })
        // A photo's picture comes from its address, through Glide; a video plays in its place; a
        // house ad shows its unit's asset.
        container.findViewById<ImageView>(R.id.card_image)?.let {
            when (val component = card.component) {
                is Media -> if (component.type == "video") playVideo(it, component) else Glide.with(it).load(component.url).into(it)
                is AdUnit -> Glide.with(it).load(component.assetUrl).into(it)
            }
        }
        (card.component as? Content)?.let { content ->
            container.findViewById<View>(R.id.card_text)?.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) memoryActions.memory.value = content.also { held = view }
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
            is AdUnit -> component.banner.title
            else -> ""
        }
    }
}

/** The day's cards in screen order; adding, replacing or removing one tells the screen. */
class DayCardList : ArrayList<Card>(), ObservableList<Card> {
    private val callbacks = mutableListOf<ObservableList.OnListChangedCallback<out ObservableList<Card>>>()

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<Card>>) {
        callbacks += callback
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<Card>>) {
        callbacks -= callback
    }

    @Suppress("UNCHECKED_CAST")
    private fun tell(change: ObservableList.OnListChangedCallback<DayCardList>.() -> Unit) =
        callbacks.forEach { change(it as ObservableList.OnListChangedCallback<DayCardList>) }

    override fun add(index: Int, element: Card) {
        super.add(index, element)
        tell { onItemRangeInserted(this@DayCardList, index, 1) }
    }

    override fun removeAt(index: Int): Card = super.removeAt(index).also { tell { onItemRangeRemoved(this@DayCardList, index, 1) } }

    override fun remove(element: Card): Boolean = indexOf(element).let { it >= 0 && removeAt(it) == element }

    override fun set(index: Int, element: Card): Card = super.set(index, element).also { tell { onItemRangeChanged(this@DayCardList, index, 1) } }
}
