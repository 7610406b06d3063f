/*
 * Shows the images of one user content item in a swipeable pager. onCreate takes the content id,
 * title and position from the intent or from saved state. It then searches the current user's
 * issue, across all albums, for the content with that id. On the main thread, the match is bound
 * to the pager, the footer model, the action button and a fresh screenshot watcher. A single tap
 * slides the toolbar and footer in or out, guarded by isAnimating, and hiding also hides the
 * system bars. When navigation reappears, the bars slide back. The action button offers save,
 * then-and-now editing and posting for the image on the current page.
 */
package com.timehop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.data.api.IssueService;
import com.timehop.data.model.v2.Album;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.ViewPhotosBinding;
import com.timehop.rx.AppSchedulers;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.adapters.PhotoPagerAdapter;
import com.timehop.ui.fragment.ViewPhotoFragment;
import com.timehop.ui.viewmodel.ViewPhotosViewModel;
import com.timehop.utilities.Dialogs;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.utilities.UserContentShareHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class ViewPhotosActivity extends BaseContentActivity implements View.OnSystemUiVisibilityChangeListener,
        ViewPhotoFragment.ViewPhotoFragmentListener, ImageViewTouch.OnImageViewTouchSingleTapListener {

    PhotoPagerAdapter photoPagerAdapter;
    IssueService issueClient;
    Scheduler ioThread;
    boolean limitedSession;

    String title;
    String contentId;
    /**
     * startPosition is the page the screen opened on. currentPosition follows the pager and is
     * what bindContent jumps to.
     */
    int startPosition;
    int currentPosition;
    int toolbarHeight;
    int footerHeight;
    boolean isRefreshing;
    boolean isAnimating = false;
    /**
     * True while the toolbar and footer are on screen. It flips at the start of each toggle and is
     * saved across recreation.
     */
    boolean toolbarAndFooterShown = true;
    LocalDate localDate;
    ViewPhotosBinding binding;
    ViewPager viewPager;
    ScreenshotObserver screenshotWatcher;

    /**
     * Opens on the first image.
     */
    public static void start(Context context, String contentId, String title) {
        start(context, contentId, title, 0);
    }

    public static void start(Context context, String contentId, String title, int initialPosition) {
        Intent intent = new Intent(context, ViewPhotosActivity.class);
        intent.putExtra("content_id", contentId);
        intent.putExtra("title", title);
        intent.putExtra("start_position", initialPosition);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (component == null) {
            return;
        }

        component.inject(this);
        binding = ViewPhotosBinding.inflate(getLayoutInflater(), getContentFrame(), true);
        setTitle("");

        // The intent supplies the start position, content id and title. Saved state below replaces
        // the position values, the toolbar visibility and the title after recreation.
        startPosition = getIntent().getIntExtra("start_position", 0);
        currentPosition = startPosition;
        contentId = getIntent().getStringExtra("content_id");
        title = getIntent().getStringExtra("title");

        // Find the user content with the requested id
        issueClient.getIssue(session().currentUser().userId(), isRefreshing)
                .flatMap(issue -> {
                    // Flattens the issue into its albums and each album into its user contents, so
                    // a single stream is scanned in album order. first takes the first match; if
                    // nothing matches, it signals an error to the error handler and nothing is
                    // bound.
                    List<Album> albums = issue.albums();
                    return Observable.from(albums);
                })
                // Stream of albums
                .flatMap(album -> {
                    List<UserContent> userContents = album.userContents();
                    return Observable.from(userContents);
                })
                // Stream of UserContent
                .filter(this::isCurrentContent)
                // Only the one we are looking for
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showContent, AppSchedulers.errorHandler());

        // The lookup result reaches showContent through the main-thread scheduler in a later turn
        // of the loop. So these restored values and setupPager are in place before bindContent
        // reads currentPosition and viewPager.
        if (savedInstanceState != null) {
            startPosition = savedInstanceState.getInt("start_position");
            currentPosition = savedInstanceState.getInt("current_position");
            toolbarAndFooterShown = savedInstanceState.getBoolean("toolbar_and_footer_shown");
            title = savedInstanceState.getString("title");
        }

        setupToolbar();
        setupPager();
    }

    /**
     * Matches by content id. Without a content_id extra, contentId is null and nothing matches.
     */
    Boolean isCurrentContent(UserContent mediaContent) {
        return mediaContent.content().id().equals(contentId);
    }

    void showContent(UserContent content) {
        bindContent(content);
    }

    /**
     * Pages are set before the pager moves to currentPosition. A new screenshot watcher is made per
     * bind and stopped in onPause.
     */
    private void bindContent(UserContent content) {
        ViewPhotosViewModel model = new ViewPhotosViewModel(this, new DateTime(content.content().contentAt()), localDate);

        binding.setModel(model);
        setupActionButton(content);
        photoPagerAdapter.setContent(content);
        // Jumps without animation to the saved or requested page once the pages exist.
        viewPager.setCurrentItem(currentPosition, false);

        screenshotWatcher = new ScreenshotObserver(this, ScreenshotTakenMixpanelEvent.ScreenType.Lightbox, content);
        // Each bind adds a new watcher to the shared list; onPause stops only the one held in the
        // field.
        screenshotObservers.add(screenshotWatcher);
        // Added after the screen came to the front, so injected here rather than on resume.
        getActivityComponent().inject(screenshotWatcher);
        screenshotWatcher.startWatching();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    /**
     * Closes with the same dialog-style exit animation used by slide-out and back.
     */
    void onNavigationClick(View view) {
        finish();
        overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
    }

    private void setupActionButton(UserContent userContent) {
        binding.actionButton.setOnClickListener(view -> onActionButtonClick(userContent, view));
    }

    void onActionButtonClick(UserContent userContent, View view) {
        onShowOptions(userContent);
    }

    @Override public void onPause() {
        super.onPause();
        // Null until content has been bound, so a pause before the lookup finishes has nothing to
        // stop.
        if (screenshotWatcher != null) {
            screenshotWatcher.stopWatching();
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("current_position", currentPosition);
        outState.putInt("start_position", startPosition);
        outState.putBoolean("toolbar_and_footer_shown", toolbarAndFooterShown);
        outState.putString("title", title);
    }

    /**
     * Builds the pager with the title restored in onCreate, tracks page changes into
     * currentPosition and listens for system UI visibility changes.
     */
    private void setupPager() {
        photoPagerAdapter = new PhotoPagerAdapter(this, title);
        viewPager = binding.pager;
        viewPager.setAdapter(photoPagerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.padding_medium));
        viewPager.addOnPageChangeListener(new PageChangeListener());

        final View rootView = binding.getRoot();
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2,
                    int i3, int i4, int i5, int i6, int i7) {
                // Removed on its first call, so the bar heights are measured once, from the first
                // layout.
                rootView.removeOnLayoutChangeListener(this);

                footerHeight = binding.footer.getMeasuredHeight();
                toolbarHeight = binding.toolbar.getMeasuredHeight();

                // If the bars were hidden before recreation, they are pushed off-screen at once by
                // their own heights. A 56 px toolbar, for example, moves to -56, and the footer
                // moves down by its height.
                if(!toolbarAndFooterShown) {
                    binding.footer.setTranslationY(footerHeight);
                    binding.toolbar.setTranslationY(-toolbarHeight);
                }
            }
        });

        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
    }

    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override public void onPageSelected(int position) {
            // Kept so that the page survives recreation through onSaveInstanceState.
            currentPosition = position;
        }
    }

    /**
     * Calls that arrive while a slide runs are dropped. To hide, the toolbar moves up by its
     * height and the footer down by its height; to show, both return to 0, over 200 ms. The flag
     * flips when the slide starts, not when it ends.
     */
    private void toggleToolbar() {
        if (!isAnimating) {
            if(toolbarAndFooterShown) {
                // Only hiding touches the system bars; showing leaves them as the system has them.
                hideSystemUi();
            }

            binding.toolbar.animate()
                    .translationY(toolbarAndFooterShown ? -toolbarHeight : 0)
                    .setDuration(200)
                    .start();

            // Only the footer animation carries the listener, so isAnimating follows the footer;
            // both slides last the same 200 ms.
            binding.footer.animate()
                    .translationY(toolbarAndFooterShown ? footerHeight : 0)
                    .setDuration(200)
                    .setListener(toolbarAnimationListener)
                    .start();

            toolbarAndFooterShown = !toolbarAndFooterShown;
        }
    }

    /**
     * A paused slide clears the guard and a resumed one sets it again, so a paused slide does not
     * block toggles.
     */
    private AnimatorListenerAdapter toolbarAnimationListener = new AnimatorListenerAdapter() {
        @Override public void onAnimationCancel(Animator animation) { isAnimating = false; }
        @Override public void onAnimationEnd(Animator animation) { isAnimating = false; }
        @Override public void onAnimationStart(Animator animation) { isAnimating = true; }
        @Override public void onAnimationPause(Animator animation) { isAnimating = false; }
        @Override public void onAnimationResume(Animator animation) { isAnimating = true; }
    };

    /**
     * The image is the one on the page now showing, found by the pager's index in the content's
     * images list. Each action captures that image.
     */
    @Override public void onShowOptions(UserContent userContent) {
        List<Image> images = userContent.content().images();
        final Image image = images.get(viewPager.getCurrentItem());

        Dialogs.showActionsDialog(this,
                new Dialogs.Action(getString(R.string.save_image), () -> saveImage(userContent, image)),
                new Dialogs.Action(getString(R.string.then_and_now_action), () -> openEditor(userContent, image)),
                new Dialogs.Action(getString(R.string.post_action), () -> openShare(userContent, image))
        );
    }

    void saveImage(UserContent userContent, Image image) {
        UserContentShareHelper.saveImage(this, userContent, title, image, "Error in ViewPhotosActivity Observable", ioThread, analytics);
    }

    void openEditor(UserContent content, Image image) {
        startActivity(EditThenAndNowActivity.getLaunchIntent(this, content, image));
    }

    void openShare(UserContent content, Image image) {
        startActivity(ShareActivity.createIntent(this, content, image));
    }

    /**
     * Sliding a photo away closes the screen, like the navigation button does.
     */
    @Override public void onSlideOut() {
        finish();
        overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
    }

    @Override public void onSingleTapConfirmed() {
        toggleToolbar();
    }

    /**
     * With the bars hidden, back shows them instead of leaving; only a second back exits.
     */
    @Override @TargetApi(21) public void onBackPressed() {
        if(!toolbarAndFooterShown) {
            toggleToolbar();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.default_dialog_in, R.anim.default_dialog_out);
        }
    }

    @Override public void onSystemUiVisibilityChange(int visibility) {
        // Navigation counts as shown when the HIDE_NAVIGATION flag is clear. Hidden bars are toggled
        // back in response, subject to the animation guard in toggleToolbar.
        boolean navigationShown = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if(navigationShown && !toolbarAndFooterShown) {
            toggleToolbar();
        }
    }

    @TargetApi(16)
    private void hideSystemUi() {
        // Below API 16 nothing is hidden here, though the toolbar and footer still slide away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
