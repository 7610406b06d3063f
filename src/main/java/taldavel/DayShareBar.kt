/*
 * Adds a Compose share bar over a day-screen memory card and opens that card's share sheet. attach
 * builds one CardStyle, ActionModel and view model per card from the application's component, and
 * the action model's listener calls showShareSheet with those same objects, so the bar and its
 * sheet share one CardStyle. The activity holds a single ShareViewModel, which each sheet points
 * at its own card and clears when dismissed. Inside the sheet, ThenNow appears while that view
 * model's mode is Then & Now; it opens camera 0 through the deprecated Camera API, and
 * CameraPreview draws the camera's preview until a picture lands in the selected frame.
 */
package taldavel

import com.timehop.paywall.PaywallActivity
import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.sharing2.PictureTakenCallback
import com.bumptech.glide.Glide
import com.timehop.component.Media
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
    /**
     * The container's context must be the DayActivity itself, whose application is a
     * TimehopApplication; the casts below throw ClassCastException otherwise.
     */
    fun attach(container: FrameLayout, card: Card) {
        val activity = container.context as FragmentActivity
        val graph = (activity.application as TimehopApplication).appComponent
        val services = SharingServices(activity, SharePresenter(graph.featureFlagRepository, graph.subscriptionCoordinator))
        val dayActivity = activity as DayActivity
        // The LiveData holds just this card, while the card view model is the screen's own, shared
        // by every card.
        val cardStyle = CardStyle(dayActivity, Card.LiveData().apply { value = card }, dayActivity.cardStyle.cardViewModel)
        // The share screen's state lives in the activity, as the bar's Then & Now finds it there.
        ViewModelProvider(activity, graph.viewModelFactoryProvider.get())[ShareViewModel::class.java]
        // lateinit lets the listener below capture actionModel before it is assigned; the lambda
        // runs only on a later tap, after the assignment.
        lateinit var actionModel: ActionModel
        actionModel = ActionModel(cardStyle, graph.featureFlagRepository) { showShareSheet(activity, card, services, cardStyle, actionModel) }
        // Only a Button action becomes a call to action; any other action type, or none, leaves an
        // empty list.
        actionModel.actionButtons.value = listOfNotNull(card.component.action() as? com.timehop.component.metadata.Action.Button)
        // The three lambdas hand over the same services, style and action model that the sheet
        // later receives; the result is cast to TaldaVelViewModel for TaldaVelScreen.
        val viewModel = SharingPresenterProvider({ services }, { cardStyle }, { actionModel }).get() as TaldaVelViewModel
        // Then & Now puts a new photo beside an old one: photo memories offer it.
        actionModel.active.set(card.component.type() == "photo")
        val bar = ComposeView(activity).apply {
            // The colour provider is fetched inside the composable lambda, so it is read when the
            // content composes rather than here.
            setContent { TaldaVelScreen(viewModel, graph.themeColorProvider.get()) }
        }
        // The bar first fills the container; the listener below then shrinks its height to the
        // card image's bottom edge.
        container.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The bar sits over the bottom of the card's picture, where its white labels read.
        container.findViewById<android.view.View>(com.timehop.R.id.card_image)?.addOnLayoutChangeListener { image, _, _, _, _, _, _, _, _ ->
            if (bar.layoutParams.height != image.bottom) bar.post { bar.layoutParams = bar.layoutParams.apply { height = image.bottom } }
        }
    }

    /**
     * Reached through attach's action listener with that bar's services, style and action model;
     * each call builds a new dialog and a new options view model.
     */
    fun showShareSheet(activity: FragmentActivity, card: Card, services: SharingServices, cardStyle: CardStyle, actionModel: ActionModel) {
        val graph = (activity.application as TimehopApplication).appComponent
        // No factory is given, so this returns the instance attach created with the graph's
        // factory, since the activity's store keeps one per class.
        val shareViewModel = ViewModelProvider(activity)[ShareViewModel::class.java]
        // Points the activity-wide share state at this card, replacing whichever card an earlier
        // sheet set.
        shareViewModel.setCard(card)
        // The card is set on the options view model at once, before the sheet's content composes
        // and reads it.
        val options = (SharingPresenterFactory({ services }, { cardStyle }).get() as ShareOptionsViewModel).also { it.card = card }
        // The card's palette colour when it has one, otherwise mocha; the same value goes to
        // Share+ and to the colour selector as its default.
        val bannerColor = card.colorPalette?.primaryColor ?: ColorSelectorData.Color.ColorMocha.colorHex
        // A listener for the same key replaces the earlier one, so only the latest sheet's
        // CardStyle receives a picked colour; a result without a ColorSelectorData is ignored.
        activity.supportFragmentManager.setFragmentResultListener("selected_color", activity) { _, result ->
            BundleCompat.getParcelable(result, "color_data_type", ColorSelectorData::class.java)?.let { cardStyle.colorSelectorDataFlow.value = it }
        }
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(ComposeView(activity).apply {
            setContent {
                // Follows the view mode so that Then & Now appears and disappears as it changes;
                // the value is null until the LiveData emits.
                val mode by remember { shareViewModel.selectedViewMode.asFlow() }.collectAsStateWithLifecycle(null)
                Column(Modifier.background(Color(ColorSelectorData.Color.ColorMocha.colorHex))) {
                    // attach marks Then & Now active only for "photo" cards, and this casts their
                    // component to Media.
                    if (mode == R.id.then_now) ThenNow(card.component as Media, shareViewModel)
                    // A fixed 96dp strip holds the Share+ options above the row of apps.
                    Box(Modifier.height(96.dp)) {
                        SharePlusOptionsView(bannerColor, shareViewModel, cardStyle, actionModel, graph.themeColorProvider.get(),
                            openPaywall = { PaywallActivity.launch(activity, null, PaywallActivity.PaywallSource.UserProfile) },
                            openColorSelector = {
                                ColorSelectorDialogFragment().apply {
                                    arguments = bundleOf("default_banner_color" to bannerColor, "header_text" to activity.getString(R.string.change_color))
                                }.show(activity.supportFragmentManager, "color_selector")
                            })
                    }
                    // The row of apps to share to, driven by the options view model built above.
                    ShareOptionsScreen(options)
                }
            }
        })
        // Marks the share panel fully open (1) while the sheet shows; the dismiss listener sets it
        // back to 0.
        cardStyle.shareOffsetFlow.value = 1f
        // Closing the sheet clears the share screen's card, and with it Then & Now's mode and photo.
        dialog.setOnDismissListener { cardStyle.shareOffsetFlow.value = 0f; shareViewModel.setCard(null) }
        dialog.show()
    }

    /**
     * Then & Now in the share sheet: the memory's photo beside the camera's, which the camera takes
     * into the share screen's selected frame (PictureTakenCallback); its button takes it again.
     */
    @Composable
    private fun ThenNow(media: Media, shareViewModel: ShareViewModel) {
        // One collector for the sheet's life: the frame clears itself once it has no observers left.
        val now by remember { shareViewModel.selectedFrame.asFlow() }.collectAsStateWithLifecycle(null)
        // Starts false; the launcher below writes the user's answer into the same LiveData, so a
        // grant recomposes with a camera.
        val permitted by remember { shareViewModel.hasCameraPermission.asFlow() }.collectAsStateWithLifecycle(false)
        val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { shareViewModel.hasCameraPermission.value = it }
        // The device's first camera, turned as the screen stands upright; released when the sheet goes.
        @Suppress("DEPRECATION")
        val camera = remember(permitted) {
            // Re-run whenever permission changes. With no permission, or when opening throws
            // because the camera is busy or absent, camera stays null and the button asks for
            // permission again.
            if (permitted != true) null else runCatching {
                // For camera 0 with an orientation of 90, both the preview and the saved JPEG are
                // rotated by 90 degrees.
                val info = Camera.CameraInfo().also { Camera.getCameraInfo(0, it) }
                Camera.open(0).apply { setDisplayOrientation(info.orientation); parameters = parameters.apply { setRotation(info.orientation) } }
            }.getOrNull()
        }
        // Keyed on camera, so a new camera after a permission change releases the previous one
        // first.
        DisposableEffect(camera) { onDispose { camera?.release() } }
        // Decoded once per new frame. Anything that is not a ByteArray, or bytes that fail to
        // decode, give null, and the live preview shows instead.
        val picture = remember(now) { (now as? ByteArray)?.let { BitmapFactory.decodeByteArray(it, 0, it.size)?.asImageBitmap() } }
        // Twice as wide as tall and split evenly: the memory's photo comes first, then the new
        // photo or the preview.
        Row(Modifier.fillMaxWidth().aspectRatio(2f)) {
            // The factory lambda runs once when the view is created, so Glide loads the memory's
            // URL only then.
            AndroidView({ ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP; Glide.with(this).load(media.url).into(this) } }, Modifier.weight(1f).fillMaxHeight())
            // key(camera) on the next branch rebuilds the TextureView for a new camera, since its
            // listener keeps the camera it was created with.
            if (picture != null) Image(picture, null, Modifier.weight(1f).fillMaxHeight(), contentScale = ContentScale.Crop)
            else key(camera) { AndroidView({ TextureView(it).apply { surfaceTextureListener = CameraPreview(camera) } }, Modifier.weight(1f).fillMaxHeight()) }
        }
        // One button covers three steps: asking for the camera, clearing a taken photo to retake
        // it, or taking one.
        TextButton(onClick = {
            when {
                // A null camera covers both a refused permission and a failed open, so a tap asks
                // again in either case.
                camera == null -> permission.launch(Manifest.permission.CAMERA)
                // Clearing the frame brings back the live preview and the take-photo label.
                now != null -> shareViewModel.selectedFrame.value = null
                else -> camera.takePicture(null, null, PictureTakenCallback(shareViewModel, camera))
            }
        }) { Text(stringResource(if (now == null) R.string.take_photo else R.string.retake_photo), color = Color.White) }
    }

    /** Shows the camera's preview on the texture once it is there. */
    @Suppress("DEPRECATION")
    private class CameraPreview(private val camera: Camera?) : TextureView.SurfaceTextureListener {
        /**
         * The camera is null when opening failed, and then the texture stays blank.
         */
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            camera?.run { setPreviewTexture(surface); startPreview() }
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        /**
         * Preview stops before the surface goes; returning true lets the TextureView release the
         * surface itself.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            camera?.stopPreview()
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
}
