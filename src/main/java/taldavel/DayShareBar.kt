package taldavel

import com.timehop.paywall.PaywallActivity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.share.options.ShareOptionsScreen
import app.share.options.ShareOptionsViewModel
import app.share.options.SharingPresenterFactory
import app.sharing.plus.SharePlusOptionsView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.timehop.DayActivity
import com.timehop.TimehopApplication
import com.timehop.component.Card
import com.timehop.data.ColorSelectorData
import com.timehop.sharing.R
import com.timehop.sharing.SharePresenter
import com.timehop.sharing.ShareViewModel
import com.timehop.sharing.SharingServices
import sharemodel.ActionModel
import ui.card.CardStyle
import ui.colorselector.ColorSelectorDialogFragment

/**
 * The share bar of a memory card on the day screen (Then & Now, Save, Share, the card's call to
 * action), and the share sheet that its Share opens: the Share+ options over the row of apps.
 */
object DayShareBar {
    fun attach(container: FrameLayout, card: Card) {
        val activity = container.context as FragmentActivity
        val graph = (activity.application as TimehopApplication).appComponent
        val services = SharingServices(activity, SharePresenter(graph.featureFlagRepository, graph.subscriptionCoordinator))
        val dayActivity = activity as DayActivity
        val cardStyle = CardStyle(dayActivity, Card.LiveData().apply { value = card }, dayActivity.cardStyle.cardViewModel)
        // The share screen's state lives in the activity, as the bar's Then & Now finds it there.
        ViewModelProvider(activity, graph.viewModelFactoryProvider.get())[ShareViewModel::class.java]
        lateinit var actionModel: ActionModel
        actionModel = ActionModel(cardStyle, graph.featureFlagRepository) { showShareSheet(activity, card, services, cardStyle, actionModel) }
        actionModel.actionButtons.value = listOfNotNull(card.component.action() as? com.timehop.component.metadata.Action.Button)
        val viewModel = SharingPresenterProvider({ services }, { cardStyle }, { actionModel }).get() as TaldaVelViewModel
        // Then & Now puts a new photo beside an old one: photo memories offer it.
        actionModel.active.set(card.component.type() == "photo")
        val bar = ComposeView(activity).apply {
            setContent { TaldaVelScreen(viewModel, graph.themeColorProvider.get()) }
        }
        container.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The bar sits over the bottom of the card's picture, where its white labels read.
        container.findViewById<android.view.View>(com.timehop.R.id.card_image)?.addOnLayoutChangeListener { image, _, _, _, _, _, _, _, _ ->
            if (bar.layoutParams.height != image.bottom) bar.post { bar.layoutParams = bar.layoutParams.apply { height = image.bottom } }
        }
    }

    fun showShareSheet(activity: FragmentActivity, card: Card, services: SharingServices, cardStyle: CardStyle, actionModel: ActionModel) {
        val graph = (activity.application as TimehopApplication).appComponent
        val shareViewModel = ViewModelProvider(activity)[ShareViewModel::class.java]
        shareViewModel.setCard(card)
        val options = (SharingPresenterFactory({ services }, { cardStyle }).get() as ShareOptionsViewModel).also { it.card = card }
        val bannerColor = card.colorPalette?.primaryColor ?: ColorSelectorData.Color.ColorMocha.colorHex
        activity.supportFragmentManager.setFragmentResultListener("selected_color", activity) { _, result ->
            BundleCompat.getParcelable(result, "color_data_type", ColorSelectorData::class.java)?.let { cardStyle.colorSelectorDataFlow.value = it }
        }
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(ComposeView(activity).apply {
            setContent {
                Column(Modifier.background(Color(ColorSelectorData.Color.ColorMocha.colorHex))) {
                    Box(Modifier.height(96.dp)) {
                        SharePlusOptionsView(bannerColor, shareViewModel, cardStyle, actionModel, graph.themeColorProvider.get(),
                            openPaywall = { PaywallActivity.launch(activity, null, PaywallActivity.PaywallSource.UserProfile) },
                            openColorSelector = {
                                ColorSelectorDialogFragment().apply {
                                    arguments = bundleOf("default_banner_color" to bannerColor, "header_text" to activity.getString(R.string.change_color))
                                }.show(activity.supportFragmentManager, "color_selector")
                            })
                    }
                    ShareOptionsScreen(options)
                }
            }
        })
        cardStyle.shareOffsetFlow.value = 1f
        dialog.setOnDismissListener { cardStyle.shareOffsetFlow.value = 0f }
        dialog.show()
    }
}
