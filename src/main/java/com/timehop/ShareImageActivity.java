/*
 * Shows the shared content inside one of four share layouts, lets the user switch layouts through
 * a radio group, and renders the chosen layout's frame into a JPEG that is then offered to a
 * share-destination dialog. setShareLayout is the one place that replaces mShareLayout and
 * mShareLayoutType together, so the menu, camera controls and analytics always read a matching
 * pair. A share runs as an Rx chain from export directory to written file. Its subscription is
 * kept so onDestroy can cancel it, and its outcome drives the media scan, the dialog and whether
 * Done can be tapped again.
 */
package com.timehop;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.UserContent;
import com.timehop.mixpanel.SocialShareMixpanelEvent;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.ShareObservables;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.ShareDestinationDialogFragment;
import com.timehop.ui.viewmodel.UserContentViewModel;
import com.timehop.ui.views.CameraControlsView;
import com.timehop.ui.views.EightyEightShareLayout;
import com.timehop.ui.views.NormalShareLayout;
import com.timehop.ui.views.PolaroidShareLayout;
import com.timehop.ui.views.RadioImageViewGroup;
import com.timehop.ui.views.ShareLayout;
import com.timehop.ui.views.ThenAndNowShareLayout;
import com.timehop.utilities.FileObservables;
import com.timehop.utilities.Toaster;

import icepick.Icicle;

import java.io.File;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

public class ShareImageActivity extends TimehopActivity {

    /**
     * The dialog is shown under this tag, and onPrepareOptionsMenu looks it up by the same tag to
     * keep Done disabled while it is attached.
     */
    public static final String SHARE_DESTINATION = "share destination";

    private static final String KEY_USER_CONTENT = "user_content";
    private static final String KEY_ALBUM = "album";

    @InjectView(R.id.toolbar) Toolbar mToolbar;
    @InjectView(R.id.share_image_dest_image) ViewGroup mDestImage;
    @InjectView(R.id.share_image_camera_controls) CameraControlsView mCameraControls;
    @InjectView(R.id.share_image_share_layout_container) ViewGroup mShareLayoutContainer;
    @InjectView(R.id.share_image_toolbar_container) ViewGroup mToolbarContainer;
    @InjectView(R.id.share_image_layout_radiogroup) RadioImageViewGroup mLayoutRadioGroup;

    private ShareObservables mShareObservables = new ShareObservables();
    private UserContentViewModel mViewModel;

    private UserContent mUserContent;
    /**
     * Starts as NORMAL and is saved across recreation by the Icicle helper. Only setShareLayout
     * assigns it, which keeps it matched to mShareLayout.
     */
    @Icicle ShareLayout.Type mShareLayoutType = ShareLayout.Type.NORMAL;
    private ShareLayout mShareLayout;
    /**
     * Stays null until the first share. Each later share overwrites it, so onDestroy cancels only
     * the most recent chain.
     */
    private Subscription mShareSubscription;

    /**
     * Both extras are read back in onCreate with getParcelableExtra under the same keys, so the
     * keys and the types must stay in step.
     */
    public static Intent getLaunchIntent(Context context, Album album, UserContent userContent) {
        final Intent intent = new Intent(context, ShareImageActivity.class);
        intent.putExtra(KEY_ALBUM, album);
        intent.putExtra(KEY_USER_CONTENT, userContent);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_share_image);
        setSupportActionBar(mToolbar);
        setTitle("Share");

        // Kept in a field because share uses it for the dialog's text and trackShare uses it for
        // the event's content type.
        mUserContent = getIntent().getParcelableExtra(KEY_USER_CONTENT);
        final Album album = getIntent().getParcelableExtra(KEY_ALBUM);
        mViewModel = new UserContentViewModel(this, album, mUserContent);

        // Must follow building mViewModel, because setShareLayout hands the view model to the new
        // layout. It also uses the container and camera-control views.
        setShareLayout(mShareLayoutType);
        mLayoutRadioGroup.setOnItemCheckedListener(new RadioImageViewGroup.OnItemCheckedListener() {
            @Override public void onItemChecked(RadioImageViewGroup group, int checkedId) {
                onLayoutChecked(checkedId);
            }
        });

        // disable "Then and Now" if the device does not contain a front- or rear-facing camera
        final boolean backCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
        final boolean frontCamera = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        // The button is disabled only when both features are absent. A device with just a front
        // camera keeps it enabled.
        if (!(backCamera || frontCamera)) {
            findViewById(R.id.share_layout_then_now_button).setEnabled(false);
            findViewById(R.id.share_layout_then_now_button).setAlpha(0.2f);
        }
        // disable options that rely on having an image
        if (mViewModel.getImageUri() == null) {
            findViewById(R.id.share_layout_88mph_button).setEnabled(false);
            findViewById(R.id.share_layout_88mph_button).setAlpha(0.2f);
            findViewById(R.id.share_layout_polaroid_button).setEnabled(false);
            findViewById(R.id.share_layout_polaroid_button).setAlpha(0.2f);
        }
    }

    /**
     * Any id other than the three named buttons, including the normal button's, falls through to
     * NORMAL.
     */
    private void onLayoutChecked(int checkedId) {
        switch (checkedId) {
            case R.id.share_layout_then_now_button:
                setShareLayout(ShareLayout.Type.THEN_AND_NOW);
                break;
            case R.id.share_layout_polaroid_button:
                setShareLayout(ShareLayout.Type.POLAROID);
                break;
            case R.id.share_layout_88mph_button:
                setShareLayout(ShareLayout.Type.EIGHTY_EIGHT_MPH);
                break;
            default:
                setShareLayout(ShareLayout.Type.NORMAL);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no share was ever started. Unsubscribing stops a pending write from calling
        // back into a destroyed activity.
        if (mShareSubscription != null) {
            mShareSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_image, menu);
        return true;
    }

    public CameraControlsView getCameraControls() {
        return mCameraControls;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem doneItem = menu.findItem(R.id.share_image_done);

        Fragment shareDialogFragment = getSupportFragmentManager().findFragmentByTag(SHARE_DESTINATION);
        boolean shareDialogVisible = shareDialogFragment != null;

        // Done is enabled only when the layout reports it is ready and no destination dialog is
        // attached. For example, a ready layout while the dialog is showing still gives a disabled
        // item.
        doneItem.setEnabled(mShareLayout.isShareReady() && !shareDialogVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share_image_done) {
            share();
            // Disabled right away so a second tap can't start a second export. It is re-enabled
            // only when the menu is prepared again, such as on error or on a layout change.
            item.setEnabled(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void share() {
        final View frame = mShareLayout.getFrame();
        // The bitmap takes the frame's current on-screen size, so the frame must already be laid
        // out.
        final Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        // JPEG has no alpha, so see-through parts of the frame are filled white before drawing
        // instead of ending up with an undefined colour.
        bitmap.eraseColor(Color.WHITE);
        final Canvas canvas = new Canvas(bitmap);
        frame.draw(canvas);

        // The export directory feeds writeJpeg through flatMap. observeOn moves the results to the
        // main thread, so the toast, menu and dialog calls below run there.
        mShareSubscription = FileObservables.getExportDirectory()
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File outputDir) {
                        return mShareObservables.writeJpeg(outputDir, bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndlessObserver<File>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Encountered exception while saving share bitmap");

                        // Re-prepares the menu so the item disabled when Done was tapped can be enabled again.
                        invalidateOptionsMenu();
                        Toaster.toast(ShareImageActivity.this, "Oops, something went wrong!");
                    }

                    @Override
                    public void onNext(File file) {
                        // inform the media scanner of a new media file
                        MediaScannerConnection.scanFile(
                                ShareImageActivity.this, new String[]{file.getPath()}, new String[]{"image/*"}, null);

                        // The dialog gets the content's share text, a file URI for the written
                        // JPEG and its MIME type. Its tag is the one onPrepareOptionsMenu checks.
                        ShareDestinationDialogFragment.newInstance(
                                mUserContent.share(), Uri.fromFile(file), "image/*")
                                .show(getSupportFragmentManager(), SHARE_DESTINATION);
                    }
                });
    }

    /**
     * Read by setShareLayout to show the camera controls and by trackShare for the selfie flag.
     */
    public boolean isThenAndNow() {
        return mShareLayoutType == ShareLayout.Type.THEN_AND_NOW;
    }

    /**
     * The view injector binds this to the more button through a debouncing listener.
     */
    @OnClick(R.id.share_layout_more_button)
    void onMoreClicked() {
        final String kTypeformUrl = "https://survey.example/to/placeholder";
        startActivity(WebViewActivity.getLaunchIntent(this, kTypeformUrl, "Sharing Survey", true));
    }

    /**
     * Each call builds a new layout instance, even for the same type, so state held by the old one
     * is dropped. A new view model is not made; the same one is reused.
     */
    private void setShareLayout(ShareLayout.Type type) {
        switch (type) {
            case POLAROID:
                mShareLayout = new PolaroidShareLayout(this);
                break;
            case EIGHTY_EIGHT_MPH:
                mShareLayout = new EightyEightShareLayout(this);
                break;
            case THEN_AND_NOW:
                mShareLayout = new ThenAndNowShareLayout(this);
                break;
            default:
                mShareLayout = new NormalShareLayout(this);
                break;
        }
        mShareLayoutType = type;

        // MATCH_PARENT in both directions makes the layout fill the container, which sets the
        // frame size later captured in share.
        mShareLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mShareLayout.setViewModel(mViewModel);

        // Clearing first keeps exactly one layout in the container.
        mShareLayoutContainer.removeAllViews();
        mShareLayoutContainer.addView(mShareLayout);

        mCameraControls.setVisibility(isThenAndNow() ? View.VISIBLE : View.GONE);

        // Re-prepares the menu so Done reflects the new layout's isShareReady.
        invalidateOptionsMenu();
    }

    public void trackShare(String service) {
        final String type = mUserContent.content().type();
        final boolean selfie = isThenAndNow();
        // The enum constant's name serves as the filter value; for example, POLAROID gives
        // "POLAROID" with the selfie flag false.
        final String webFilter = mShareLayoutType.name();
        // The layout is the event's frame; the event has no place for the sticker.
        TimehopBaseApplication.get(this).analyticsManager.trackEvent(
                new SocialShareMixpanelEvent(type, webFilter, selfie, service, null));
    }

    public ViewGroup getToolbarContainer() {
        return mToolbarContainer;
    }
}
