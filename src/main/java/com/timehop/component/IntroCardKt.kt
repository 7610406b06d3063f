/*
 * Drives an intro card's loading sequence from data-binding inputs: a Compose content host, a
 * "collecting memories" label, a title rewritten for a time-skip day, and a state-driven image
 * animation. introAnimation picks the loading and loaded images, then starts a main-thread
 * coroutine that plays one step for the new state: 0 plays the loading intro, 1 brings the card in
 * and then starts the success sequence, 2 plays a longer success layout with a progress countdown,
 * 4 snaps to the settled layout, and -1 shows a failure tilt. Steps 1 and 2 each write 4 into the
 * card's loadingState after a delay. A single file-level job is cancelled before each new step
 * starts.
 */
package com.timehop.component

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import anim.ViewAnimations
import com.bumptech.glide.Glide
import com.timehop.application.HapticVibrationProvider
import com.timehop.features.TimeSkipDay
import com.timehop.fourdotzero.R
import databinding.IntroCardBinding
import image.AnimatedGif
import intro.IntroContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.features.TimeSkipState
import app.ui.ViewUtils
import app.ui.VisibilityAnimationListener
import ui.setComposeContent

/**
 * Shows the intro content while isContentVisible is true; when it is false, resets the card's
 * views through the binding attached to this view and clears the flag. previousContent starts true
 * when the subscription state is already known and is saveable, so it survives recreation;
 * neverEqualPolicy makes every write count as a change.
 */
fun ComposeView.bindCompose(
    oldIsUserSubscribed: Boolean?,
    oldIsContentVisible: Boolean?,
    isUserSubscribed: Boolean?,
    isContentVisible: Boolean?,
) {
    setComposeContent {
        var previousContent by rememberSaveable { mutableStateOf(isUserSubscribed != null, neverEqualPolicy()) }
        SideEffect {
            // Runs after each composition; visibility going from known to null marks that content
            // was shown before.
            if (oldIsContentVisible != null && isContentVisible == null) previousContent = true
        }

        if (isContentVisible == true) {
            IntroContent(isUserSubscribed ?: false, previousContent)
        } else if (isContentVisible == false) {
            // findBinding returns null when this view is not a binding root, and the reset is then
            // skipped.
            val binding = DataBindingUtil.findBinding<IntroCardBinding>(this)
            if (binding != null) {
                binding.resetIntroView()
            }
            previousContent = false
        }
    }
}

fun TextView.collectingMemoriesText(state: TimeSkipState?) {
    // A null state and a null day both fall back to the plain collecting text.
    val resId = when(state?.day) {
        TimeSkipDay.Yesterday -> R.string.collecting_yesterday_memories
        TimeSkipDay.Today -> R.string.collecting_memories
        TimeSkipDay.Tomorrow -> R.string.collecting_tomorrow_memories
        null -> R.string.collecting_memories
    }
    text = context.getString(resId)
}

/**
 * Shared by every call to introAnimation, so each new step cancels whichever step was launched
 * last.
 */
private var introJob: Job? = null

fun introAnimation(
    view: ImageView,
    oldIsVisible: Boolean?,
    oldState: Int?,
    oldTimeSkip: TimeSkipState?,
    isUserSubscribed: Boolean?,
    newState: Int?,
    timeSkip: TimeSkipState?,
) {
    // && binds tighter than ||: the call exits on a repeat bind (same state and visibility already
    // known) or while the subscription is unknown. For example, oldState 1, newState 1 and
    // oldIsVisible false return early, but the same states with oldIsVisible null still play.
    if (oldState == newState && oldIsVisible != null || isUserSubscribed == null) return

    // The time-skip day wins over the subscription, so a subscribed user on Yesterday gets the
    // backward images and the 1000 ms delay, not 1400 ms.
    var loading = R.drawable.timehop_loading
    var loaded = R.drawable.timehop_loaded
    var finalStateDelay = 1000L
    if (timeSkip?.day == TimeSkipDay.Yesterday) {
        loading = R.drawable.spinning_timeskip_backwards
        loaded = R.drawable.flying_timeskip_backwards
    } else if (timeSkip?.day == TimeSkipDay.Tomorrow) {
        loading = R.drawable.spinning_timeskip_forward
        loaded = R.drawable.flying_timeskip_forward
    } else if (isUserSubscribed == true) {
        loading = R.drawable.plus_loading
        loaded = R.drawable.plus_loaded
        finalStateDelay = 1400L
    }

    val (loadingRes, loadedRes) = loading to loaded

    if (newState == null) {
        // A null state stops the animations without touching the binding.
        ViewAnimations.cancelAll(view)
    } else {
        val binding = DataBindingUtil.findBinding<IntroCardBinding>(view)
        if (binding != null) {
            val slideTranslation = view.resources.getDimension(R.dimen.slide_translation)

            introJob?.cancel()

            introJob = MainScope().launch {
                when (newState) {
                    0 -> {
                        // Hides the views and places the title 300 px above the title text.
                        // isUserSubscribed is non-null here because of the early return, so the
                        // wait is 1000 ms when subscribed and 600 ms otherwise.
                        binding.resetIntroView()
                        binding.titleView.y = binding.titleText.y - 300
                        binding.titleView.visibility = View.VISIBLE
                        delay(if (isUserSubscribed) 1000 else 600)
                        view.playLoadingIntro(binding, slideTranslation, loadingRes)
                    }
                    1 -> {
                        binding.cardView.animate().rotation(0f).withLayer().alpha(1f).translationY(0f).setStartDelay(50)
                        // The success sequence starts from the spinner's end action, so the loaded
                        // image waits until the spinner has settled.
                        binding.spinnerView.animate().withLayer().alpha(1f).translationY(0f).withEndAction {
                            view.launchSuccessSequence(loadedRes, finalStateDelay, binding)
                        }
                        binding.titleText.animate().withLayer().alpha(0f).translationY(-slideTranslation)
                        view.visibility = View.VISIBLE
                    }
                    2 -> {
                        // dy moves the card's bottom up to the icon's top: icon top 400 and card
                        // bottom 900 give dy -500.
                        val dy = binding.iconView.top.toFloat() - binding.cardView.bottom / 1.0f

                        binding.spinnerView.visibility = View.INVISIBLE
                        binding.cardView.animate().translationY(dy).setStartDelay(700)
                        // Puts the title's bottom at the card's shifted top: card top 600, dy -500
                        // and title bottom 150 give a translation of -50.
                        binding.titleView.animate().translationY(binding.cardView.top /1.0f + dy - binding.titleView.bottom)
                            .setStartDelay(700)
                        binding.successImage.visibility = View.VISIBLE
                        binding.successImage.animate().withLayer().alpha(1f).setStartDelay(900)
                        binding.iconView.visibility = View.VISIBLE
                        binding.iconView.animate().withLayer().alpha(1f).setStartDelay(1000)
                        binding.progressBar.animate().withLayer().alpha(1f).setStartDelay(900)
                        binding.titleText.animate().withLayer().alpha(0f).setStartDelay(700)
                        // The bar counts from 100 down to 0 over 2800 ms after a 700 ms start
                        // delay, so it ends at 3500 ms, the same moment the state below is set to
                        // 4.
                        ObjectAnimator.ofInt(binding.progressBar, "progress", 100, 0).apply {
                            startDelay = 700
                            duration = 2800
                        }.start()

                        // A child of introJob, so cancelling the job for a newer state also drops
                        // this write.
                        launch {
                            delay(3500L)
                            binding.card?.loadingState?.value = 4
                        }

                        view.abeLaunchedVibration()
                        view.showSuccessImage(loadedRes)
                        view.visibility = View.VISIBLE
                    }
                    4 -> {
                        // Snaps to the final layout without animation. A non-empty sponsoredAd
                        // gets the success image and icon at the same offsets that step 2 animates
                        // to; a null or empty ad gets the spinner instead. The image view itself
                        // ends INVISIBLE.
                        ViewAnimations.cancelAll(view)
                        binding.loadingView.visibility = View.VISIBLE
                        val ad = binding.card?.sponsoredAd?.value
                        if (!ad.isNullOrEmpty()) {
                            binding.successImage.visibility = View.VISIBLE
                            binding.successImage.alpha = 1f
                            binding.iconView.visibility = View.VISIBLE
                            binding.iconView.alpha = 1f
                            val dy = binding.iconView.top.toFloat() - binding.cardView.bottom / 1.0f
                            binding.cardView.translationY = dy
                            binding.titleView.translationY = binding.cardView.top /1.0f + dy - binding.titleView.bottom
                            binding.titleText.alpha = 0f
                            binding.spinnerView.visibility = View.INVISIBLE
                        } else {
                            binding.spinnerView.alpha = 1f
                            binding.successImage.visibility = View.INVISIBLE
                            binding.iconView.visibility = View.INVISIBLE
                        }
                        binding.cardView.alpha = 1f
                        binding.spinnerView.translationY = 0f
                        binding.progressBar.visibility = View.GONE
                        view.visibility = View.INVISIBLE
                    }
                    -1 -> {
                        // Failure state: tilts the card 10 degrees, swaps in the fiddlesticks text
                        // when the title animation starts, and brings the footer and overlay back
                        // to their resting places.
                        ViewAnimations.cancelAll(view)
                        binding.cardView.animate().withLayer()
                            .rotation(10f)
                            .setStartDelay(100)
                        binding.spinnerView.alpha = 0f
                        binding.spinnerView.translationY = slideTranslation
                        // Slides the title left by half its width while tilting it -10 degrees; a
                        // width of 400 gives a translationX of -200.
                        binding.titleText.animate().withLayer()
                            .withStartAction {
                                binding.titleText.setText(R.string.oh_fiddlesticks)
                            }
                            .translationX(binding.titleText.width / -2.toFloat())
                            .rotation(-10f)
                            .setStartDelay(100)
                        binding.footerView.animate().withLayer().alpha(1f).translationY(0f).setStartDelay(200)
                        binding.overlayView.animate().withLayer().alpha(1f).translationY(0f).setStartDelay(200)
                    }
                    else -> ViewAnimations.cancelAll(view)
                }
            }
        }
    }
}

/**
 * Sets every part to a hidden starting pose before animating the title in. The overlay and footer
 * start offset by their own heights, and the card, spinner and title start offset by
 * slideTranslation.
 */
private fun ImageView.playLoadingIntro(
    binding: IntroCardBinding,
    slideTranslation: Float,
    loadingRes: Int,
) {
    binding.loadingView.visibility = View.VISIBLE
    binding.cardView.alpha = 0f
    binding.cardView.rotation = 0f
    binding.cardView.translationY = slideTranslation
    binding.spinnerView.visibility = View.VISIBLE
    binding.spinnerView.alpha = 0f
    binding.spinnerView.translationY = slideTranslation
    binding.overlayView.alpha = 0f
    binding.overlayView.translationY = binding.overlayView.height.toFloat()
    binding.footerView.alpha = 0f
    binding.footerView.translationY = binding.footerView.height.toFloat()
    binding.successImage.alpha = 0f
    binding.iconView.alpha = 0f
    binding.progressBar.alpha = 0f
    binding.titleText.alpha = 0f
    binding.titleText.rotation = 0f
    binding.titleText.translationX = 0f
    binding.titleText.translationY = slideTranslation
    binding.titleText.animate().withLayer()
        .rotation(0f)
        .translationX(0f)
        .alpha(1f)
        .translationY(0f)
        .withStartAction {}
        .setStartDelay(100)

    // On API 28 and above the resource is set directly and its AnimatedImageDrawable must be
    // started by hand; older versions load the frames as an AnimatedGif through Glide.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        setImageResource(loadingRes)
        (drawable as AnimatedImageDrawable?)?.start()
    } else {
        loadGif(loadingRes)
    }
    val alpha = AlphaAnimation(0f, 1f)

    alpha.duration = 200L
    // fillAfter keeps the view at full alpha after the 200 ms fade ends.
    alpha.fillAfter = true
    alpha.setAnimationListener(VisibilityAnimationListener(this))
    startAnimation(alpha)
}

/**
 * Does nothing unless the context is a ComponentActivity. launchWhenStarted suspends while the
 * activity is not started, so the write of 4 happens finalStateDelay (1000 or 1400 ms) after the
 * image shows. This runs in the activity's lifecycleScope, so cancelling introJob does not stop
 * it.
 */
private fun ImageView.launchSuccessSequence(
    loadedRes: Int,
    finalStateDelay: Long,
    binding: IntroCardBinding,
) {
    val activity = context as? ComponentActivity ?: return
    activity.lifecycleScope.launchWhenStarted {
        abeLaunchedVibration()
        showSuccessImage(loadedRes)
        delay(finalStateDelay)
        binding.card?.loadingState?.value = 4
    }
}

/**
 * Shared by steps 1 and 2 and follows the same API split as the loading image.
 */
private fun ImageView.showSuccessImage(loadedRes: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        setImageResource(loadedRes)
        (drawable as AnimatedImageDrawable?)?.start()
    } else {
        loadGif(loadedRes)
    }
}

private fun ImageView.loadGif(resId: Int) {
    // Skips the load when ViewUtils reports the context's activity as finishing.
    if (!ViewUtils.isActivityFinishing(context)) {
        Glide.with(this)
            .`as`(AnimatedGif::class.java)
            .load(resId)
            .F(true)
            .M()
            .into(this)
    }
}

private fun ImageView.abeLaunchedVibration() {
    // Fires a short haptic 400 ms later in its own MainScope, so cancelling introJob does not
    // cancel it.
    MainScope().launch {
        delay(400)
        HapticVibrationProvider.vibrate(context, HapticVibrationProvider.VibrationType.Short)
    }
}

fun TextView.introTitleText(state: TimeSkipState?, title: String?) {
    // A null title becomes empty, and splitting "" yields one word, so the title stays unchanged.
    var text = title ?: ""

    val addWhiteSpace = Regex("\\s+")
    val titleWords = addWhiteSpace.split(text).toMutableList()

    // On Yesterday or Tomorrow the second word becomes the uppercase day name: "Your today
    // memories" becomes "Your YESTERDAY memories". Today, a null state and a null day keep the
    // text as given.
    text = run {
        when (state?.day) {
            TimeSkipDay.Yesterday -> {
                val yesterdayString = context.getString(R.string.yesterday).uppercase()
                combineTextFor(text, titleWords, yesterdayString)
            }
            TimeSkipDay.Today -> text
            TimeSkipDay.Tomorrow -> {
                combineTextFor(text, titleWords, context.getString(R.string.tomorrow).uppercase())
            }
            else -> text
        }
    }
    this.text = text
}

// Puts the day name in place of the title's second word unless the title already contains it.
private fun combineTextFor(text: String, titleWords: MutableList<String>, dayString: String): String {
    var newText = text

    // The check is case-sensitive against the uppercase name and needs more than two words, so
    // "Hello there" stays unchanged. Rejoining with single spaces collapses any whitespace runs.
    if (!newText.contains(dayString) && titleWords.size > 2) {
        titleWords[1] = dayString
        newText = titleWords.joinToString(" ")
    }

    return newText
}

/**
 * Used by bindCompose when content hides and by step 0. It only hides the containers and zeroes
 * three alphas, leaving translations and rotations to playLoadingIntro.
 */
private fun IntroCardBinding.resetIntroView() {
    loadingView.visibility = View.INVISIBLE
    titleView.visibility = View.INVISIBLE
    cardView.alpha = 0f
    spinnerView.alpha = 0f
    titleText.alpha = 0f
}
