/*
 * Builds the fixed list of share options for a card and publishes them, together with a visibility
 * flag and an animation flag, through one state flow. The option list is made once at
 * construction. Save and More are always enabled, and every other option is enabled only when its
 * app is found installed. Visibility follows stateModel.isHidden through a data-binding callback
 * that is added in init and removed in onCleared. The animation flag is the AND of two private
 * boolean flows, collected in viewModelScope.
 */
package app.share.options

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.timehop.component.Card
import com.timehop.sharing.R
import com.timehop.sharing.SharingServices
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ui.card.CardStyle

/**
 * This view model class manages data for all sharing options such as SMS, Facebook, Snapchat, etc.
 */
class ShareOptionsViewModel(
    @JvmField val shareLayoutModel: SharingServices,
    val stateModel: CardStyle,
) : ViewModel() {

    /**
     * The card the options share or save; null until it is assigned.
     */
    var card: Card? = null

    /**
     * Single holder of the UI state; it has no initializer and is assigned in init, so nothing
     * that reads it may run before that assignment.
     */
    val optionsState: MutableStateFlow<ShareOptionsState>

    private val thenFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val nowFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * combine waits for a value from both sources; both are state flows starting at false, so it
     * first emits false and emits true only while both are true (then=true, now=false gives
     * false).
     */
    private val animateForThenAndNowFlow: Flow<Boolean> = combine(thenFlow, nowFlow) { then, now -> then && now }

    /**
     * Declared before init so it already exists when registered; it ignores sender and propertyId
     * and re-reads isHidden on every notification.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // copy keeps the options and the animation flag and only sets visibility: isHidden
            // true gives visible false.
            optionsState.value = optionsState.value.copy(
                visible = !stateModel.isHidden.get(),
            )
        }
    }

    init {
        // isServiceInstalled runs once per option during construction, so an app installed later
        // does not enable its option in this view model.
        val options = listOf(
            ShareOption(
                iconResId = R.drawable.btn_save,
                textResId = R.string.save,
                isEnabled = true,
                saveOption = true,
                testTag = "shareSaveButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_sms_share,
                textResId = R.string.sms,
                isEnabled = isServiceInstalled(R.string.sms),
                saveOption = false,
                testTag = "shareSmsButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_facebook_stories,
                textResId = R.string.facebook_stories,
                isEnabled = isServiceInstalled(R.string.facebook_stories),
                saveOption = false,
                testTag = "shareFacebookStoriesButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_facebook_share,
                textResId = R.string.facebook,
                isEnabled = isServiceInstalled(R.string.facebook),
                saveOption = false,
                testTag = "shareFacebookButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_snapchat,
                textResId = R.string.snapchat,
                isEnabled = isServiceInstalled(R.string.snapchat),
                saveOption = false,
                testTag = "shareSnapchatButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_instagram_stories,
                textResId = R.string.instagram_stories,
                isEnabled = isServiceInstalled(R.string.instagram_stories),
                saveOption = false,
                testTag = "shareFacebookStoriesButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_instagram_share,
                textResId = R.string.instagram,
                isEnabled = isServiceInstalled(R.string.instagram),
                saveOption = false,
                testTag = "shareInstagramButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_twitter_share,
                textResId = R.string.twitter,
                isEnabled = isServiceInstalled(R.string.twitter),
                saveOption = false,
                testTag = "shareTwitterButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_facebook_messenger,
                textResId = R.string.messenger,
                isEnabled = isServiceInstalled(R.string.messenger),
                saveOption = false,
                testTag = "shareMessengerButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_whats_app,
                textResId = R.string.whats_app,
                isEnabled = isServiceInstalled(R.string.whats_app),
                saveOption = false,
                testTag = "shareWhatsAppButton",
            ),
            ShareOption(
                iconResId = R.drawable.ic_share_more,
                textResId = R.string.more,
                isEnabled = true,
                saveOption = false,
                testTag = "shareMoreButton",
            ),
        )

        // Only shareOptions is set here; visible is not read from isHidden at this point and
        // changes only when the callback fires.
        optionsState = MutableStateFlow(
            ShareOptionsState(
                shareOptions = options,
            ),
        )

        // Registered only after optionsState is assigned, because the callback reads
        // optionsState.value.
        stateModel.isHidden.addOnPropertyChangedCallback(propertyCallback)

        viewModelScope.launch {
            // Runs until viewModelScope is cancelled on clear; each combined value is written into
            // a copy of the current state.
            animateForThenAndNowFlow.collect {
                optionsState.value = optionsState.value.copy(
                    animateForThenAndNow = it,
                )
            }
        }
    }

    /** Whether the app behind an option (its label's string id) is installed. */
    private fun isServiceInstalled(service: Int): Boolean = ServiceInstalledCheck(this).invoke(service) as Boolean

    override fun onCleared() {
        // Removes the callback so stateModel stops calling into this view model after it is
        // cleared.
        stateModel.isHidden.removeOnPropertyChangedCallback(propertyCallback)
        super.onCleared()
    }

}
