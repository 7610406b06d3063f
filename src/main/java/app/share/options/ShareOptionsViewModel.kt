package app.share.options

import androidx.databinding.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.timehop.component.Card
import com.timehop.sharing.R
import com.timehop.sharing.ShareLayoutModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.state.CardStyle

/**
 * This view model class manages data for all sharing options such as SMS, Facebook, Snapchat, etc.
 */
class ShareOptionsViewModel(
    private val shareLayoutModel: ShareLayoutModel,
    private val stateModel: CardStyle,
) : ViewModel() {

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var card: Card

    val optionsState: MutableStateFlow<ShareOptionsState>

    private val thenFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val nowFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Emits true only while both flows are true. Both start false, so the first combined value is
     * false.
     */
    private val animateForThenAndNowFlow: Flow<Boolean> = combine(thenFlow, nowFlow) { then, now -> then && now }

    /**
     * Keeps visible as the inverse of isHidden. copy leaves the other state fields unchanged.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            optionsState.value = optionsState.value.copy(
                visible = !stateModel.isHidden.get(),
            )
        }
    }

    init {
        // Save and More are always enabled. The rest depend on whether that service is installed.
        // Only Save starts selected.
        val options = listOf(
            ShareOption(
                id = "shareSaveButton",
                iconRes = R.drawable.btn_save,
                textRes = R.string.save,
                enabled = true,
                selected = true,
            ),
            ShareOption(
                id = "shareSmsButton",
                iconRes = R.drawable.ic_sms_share,
                textRes = R.string.sms,
                enabled = shareLayoutModel.isServiceInstalled(R.string.sms),
                selected = false,
            ),
            ShareOption(
                id = "shareFacebookStoriesButton",
                iconRes = R.drawable.ic_facebook_stories,
                textRes = R.string.facebook_stories,
                enabled = shareLayoutModel.isServiceInstalled(R.string.facebook_stories),
                selected = false,
            ),
            ShareOption(
                id = "shareFacebookButton",
                iconRes = R.drawable.ic_facebook_share,
                textRes = R.string.facebook,
                enabled = shareLayoutModel.isServiceInstalled(R.string.facebook),
                selected = false,
            ),
            ShareOption(
                id = "shareSnapchatButton",
                iconRes = R.drawable.ic_snapchat,
                textRes = R.string.snapchat,
                enabled = shareLayoutModel.isServiceInstalled(R.string.snapchat),
                selected = false,
            ),
            ShareOption(
                id = "shareFacebookStoriesButton",
                iconRes = R.drawable.ic_instagram_stories,
                textRes = R.string.instagram_stories,
                enabled = shareLayoutModel.isServiceInstalled(R.string.instagram_stories),
                selected = false,
            ),
            ShareOption(
                id = "shareInstagramButton",
                iconRes = R.drawable.ic_instagram_share,
                textRes = R.string.instagram,
                enabled = shareLayoutModel.isServiceInstalled(R.string.instagram),
                selected = false,
            ),
            ShareOption(
                id = "shareTwitterButton",
                iconRes = R.drawable.ic_twitter_share,
                textRes = R.string.twitter,
                enabled = shareLayoutModel.isServiceInstalled(R.string.twitter),
                selected = false,
            ),
            ShareOption(
                id = "shareMessengerButton",
                iconRes = R.drawable.ic_facebook_messenger,
                textRes = R.string.messenger,
                enabled = shareLayoutModel.isServiceInstalled(R.string.messenger),
                selected = false,
            ),
            ShareOption(
                id = "shareWhatsAppButton",
                iconRes = R.drawable.ic_whats_app,
                textRes = R.string.whats_app,
                enabled = shareLayoutModel.isServiceInstalled(R.string.whats_app),
                selected = false,
            ),
            ShareOption(
                id = "shareMoreButton",
                iconRes = R.drawable.ic_share_more,
                textRes = R.string.more,
                enabled = true,
                selected = false,
            ),
        )

        // The remaining state fields keep their constructor defaults until the callback or
        // collector updates them.
        optionsState = MutableStateFlow(
            ShareOptionsState(
                shareOptions = options,
            ),
        )

        // This must stay after optionsState is assigned, because the callback reads
        // optionsState.value when it fires.
        stateModel.isHidden.addOnPropertyChangedCallback(propertyCallback)

        // The collection runs in viewModelScope and is cancelled when the view model is cleared.
        // Each combined value is copied into animateForThenAndNow.
        viewModelScope.launch {
            animateForThenAndNowFlow.collect {
                optionsState.value = optionsState.value.copy(
                    animateForThenAndNow = it,
                )
            }
        }
    }

    /**
     * Unregistering stops stateModel from holding this view model's callback after clear.
     */
    override fun onCleared() {
        stateModel.isHidden.removeOnPropertyChangedCallback(propertyCallback)
        super.onCleared()
    }

}
