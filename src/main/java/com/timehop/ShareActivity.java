/*
 * Builds a shareable image from one piece of user content. A StoryFrameView preview sits above a
 * horizontal list whose adapter two tabs switch between frame choices and collage layouts.
 * onCreate wires the views, picks the starting layout in setupInitialCollage, and collects image
 * Uris from the user's issues into orderedUris for the photo picker. Tapping a collage slot opens
 * the picker, whose choice Picasso loads into that slot, and each loaded image re-checks whether
 * sharing is allowed. Every share action renders the preview to a file through generateShareImage,
 * then passes the file and analytics events on to ShareManager, or records them directly when
 * saving.
 */
package com.timehop;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.analytics.mixpanel.EnteredShareFlowMixpanelEvent;
import com.timehop.mixpanel.SocialShareMixpanelEvent;
import com.timehop.data.AssetManager;
import com.timehop.data.ImageExtractor;
import com.timehop.data.api.IssueService;
import com.timehop.data.model.assets.StoryFrame;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.ActivityShareBinding;
import com.timehop.display.FrameDrawables;
import com.timehop.rx.AppSchedulers;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.adapters.BaseShareControlAdapter;
import com.timehop.ui.fragment.PhotoPickerFragment;
import com.timehop.ui.fragment.ShareSheetFragment;
import com.timehop.ui.views.CollageImage;
import com.timehop.ui.views.CollageLayoutSpec;
import com.timehop.ui.views.StoryFrameView;
import com.timehop.utilities.ImageBuilder;
import com.timehop.utilities.PaintUtils;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;
import com.timehop.utilities.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Acts as the share sheet's event handler (showShareDialog passes this), so the sheet's buttons
 * call the on...Share and onSave methods below.
 */
public class ShareActivity extends BaseContentActivity
    implements ShareListener {
  /**
   * Intent extra keys; whether KEY_USER_IMAGE is present decides if album content shows one image
   * or a whole-album collage.
   */
  private static final String KEY_USER_CONTENT = "user_content";
  private static final String KEY_USER_IMAGE = "user_image";
  /**
   * Used both to show the share sheet and to find it again in dismissShareDialog.
   */
  private static final String SHARE_DIALOG_TAG = "share_dialog";
  IssueService shareApi;
  /**
   * Passed to getIssues and parsed with Long.parseLong for every analytics event, so it must hold
   * a decimal number or event building throws NumberFormatException.
   */
  String userIdText;
  StoryFrameView collageView;
  ActivityShareBinding binding;
  Picasso picasso;
  ShareActivity.StoryFrameAdapter frameAdapter;
  ShareActivity.CollageAdapter collageAdapter;
  HashSet<Uri> selectedUris;
  /**
   * Picker candidates in first-seen order; the set drops duplicate Uris, so an image found both in
   * the album and in the issue feed is listed once.
   */
  LinkedHashSet<Uri> orderedUris;
  UserContent userContent;
  /**
   * True until the collage tab is first shown, which then applies the layout at index 2 once;
   * setupInitialCollage clears it for albums so their chosen layout is kept.
   */
  boolean tabSwitchPending;
  Uri sharedFileUri;
  /**
   * Both subscriptions are released in onDestroy.
   */
  Subscription imageTapSubscription;
  Subscription imageLoadedSubscription;
  GridLayoutManager gridLayoutManager;
  Snacker snacker;
  AssetManager frameRepository;
  ShareManager socialSharer;
  ShareSheetFragment shareDialog;
  /**
   * Guards against overlapping renders: each share handler checks it, generateShareImage clears it
   * and the render's termination sets it back. Separate from the share button state set by
   * setShareEnabled.
   */
  final ObservableBoolean shareEnabled = new ObservableBoolean(true);
  final ObservableBoolean shareInProgress = new ObservableBoolean(false);

  /**
   * onCreate reads this extra unconditionally, so the content must always be supplied.
   */
  public static Intent createIntent(Context context, UserContent userContent) {
    Intent intent = new Intent(context, ShareActivity.class);
    intent.putExtra(KEY_USER_CONTENT, userContent);
    return intent;
  }

  /**
   * Adding the image makes album content show only this image in the first layout instead of a
   * collage of the album.
   */
  public static Intent createIntent(Context context, UserContent userContent, Image image) {
    Intent intent = createIntent(context, userContent);
    intent.putExtra(KEY_USER_IMAGE, image);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // All setup depends on the injection component; without it onCreate sets up nothing.
    if (component != null) {
      component.inject(this);
      this.tabSwitchPending = true;
      this.orderedUris = new LinkedHashSet<>();

      binding = ActivityShareBinding.inflate(getLayoutInflater(), getContentFrame(), true);
      // The button stays disabled until the collage is valid or setupInitialCollage enables it for
      // single-image content.
      setShareEnabled(false);
      selectedUris = new HashSet<>();
      userContent = getIntent().getParcelableExtra(KEY_USER_CONTENT);

      binding.shareButton.setOnClickListener(this::showShareDialog);
      binding.toolbar.setNavigationOnClickListener(__ -> onCloseClicked(__));
      // Tab order matters: onTabContentChanged treats position 0 as frames and every other
      // position as collages.
      binding.tabs.addTab(
          binding.tabs.newTab()
              .setCustomView(R.layout.tab_item_icon)
              .setIcon(
                  FrameDrawables.createTabIcon(
                      this, R.drawable.ic_frames, R.drawable.bg_border_rounded, R.color.hop_sky)));
      binding.tabs.addTab(
          binding.tabs.newTab()
              .setCustomView(R.layout.tab_item_icon)
              .setIcon(
                  FrameDrawables.createTabIcon(
                      this, R.drawable.ic_collage, R.drawable.bg_border_rounded, R.color.hop_sky)));
      binding.tabs.addOnTabSelectedListener(
          new TabLayout.OnTabSelectedListener() {
            // Slides the options list down by its own height over 150 ms and swaps the adapter
            // only when that animation ends, so the swap happens while the list is hidden.
            @Override public void onTabSelected(TabLayout.Tab tab) {
              ViewCompat.animate(binding.optionsList)
                  .translationY(binding.optionsList.getHeight())
                  .setDuration(150L)
                  .withEndAction(() -> onTabContentChanged(tab))
                  .start();

              // The tab icons are state-aware drawables, so setting state_selected switches the
              // icon to its selected look.
              tab.getIcon().setState(new int[] {android.R.attr.state_selected});

              // Re-checks validity on every tab change, because a collage layout can need more
              // images than are loaded.
              setShareEnabled(collageView.isValid());
            }

            // contentLength holds the selected index of the adapter now shown, not a count; it is
            // used to scroll the selection into view.
            void onTabContentChanged(TabLayout.Tab tab) {
              int contentLength;
              if (tab.getPosition() == 0) {
                binding.optionsList.setAdapter(frameAdapter);
                binding.optionsTitle.setText(R.string.frame_it);
                contentLength = frameAdapter.getSelectedIndex();
              } else {
                // On the first visit to the collage tab only, applies the layout at index 2 and
                // toggles the image borders.
                if (tabSwitchPending) {
                  tabSwitchPending = false;
                  selectCollage(2);
                  collageView.toggleImageBorders();
                }
                binding.optionsList.setAdapter(collageAdapter);
                binding.optionsTitle.setText(R.string.collage_it);
                contentLength = collageAdapter.getSelectedIndex();
              }

              // Slides the list back up, then scrolls only after it is in place.
              ViewCompat.animate(binding.optionsList)
                  .translationY(0f)
                  .setDuration(150L)
                  .withEndAction(() -> scrollToPosition(contentLength))
                  .start();
            }

            // Scrolls only when the selection lies past the last visible item: with item 5 last
            // visible and item 8 selected it scrolls to 8; with item 3 selected it leaves the list
            // where it is.
            void scrollToPosition(int contentLength) {
              if (gridLayoutManager.findLastVisibleItemPosition() < contentLength) {
                binding.optionsList.scrollToPosition(contentLength);
              }
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
              tab.getIcon().setState(new int[] {-android.R.attr.state_selected});
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
              // unused
            }
          });

      // The one preview view shared by both adapters, the share renderer and the picker callbacks;
      // it fills previewContainer.
      collageView = new StoryFrameView(this);
      collageView.setLayoutParams(
          new ViewGroup.MarginLayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

      binding.previewContainer.addView(collageView);

      frameAdapter =
          new ShareActivity.StoryFrameAdapter(
              frameRepository,
              analytics,
              session().currentUser().userId(),
              userIdText,
              getResources().getDimensionPixelSize(R.dimen.padding_smallmed),
              collageView);
      // Span count 2 with horizontal orientation gives two rows that scroll sideways.
      gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
      binding.optionsList.setLayoutManager(gridLayoutManager);
      // Adds equal spacing around each option and a rounded border over the selected one, which
      // the decoration finds through each view's tag.
      binding.optionsList.addItemDecoration(
          new ShareActivity.ItemSpacingDecoration(
              getResources().getDimensionPixelSize(R.dimen.story_frame_padding),
              PaintUtils.createBorderPaint(
                  getResources().getDimensionPixelSize(R.dimen.stroke_small),
                  ContextCompat.getColor(this, R.color.hop_sky))));
      binding.optionsList.setHasFixedSize(true);
      binding.optionsList.setAdapter(frameAdapter);
      // Must exist before setupInitialCollage runs, because selectCollage writes its selected
      // index.
      collageAdapter =
          new ShareActivity.CollageAdapter(
              component.collageLayoutSpecs().get(),
              getResources().getDimensionPixelSize(R.dimen.padding_medium),
              collageView);
      // Runs after both adapters and the preview exist, since it may select a layout, load images
      // and switch tabs.
      setupInitialCollage();
      this.analytics.trackEvent(EnteredShareFlowMixpanelEvent.newInstance());
      collageView.setYearsText(new DateTime(userContent.content().contentAt()));

      // Slot taps open the photo picker; each finished image load re-checks whether sharing can be
      // enabled.
      imageTapSubscription =
          collageView
              .getImageTappedSubject()
              .subscribe(this::openPhotoPicker, AppSchedulers.logError());

      imageLoadedSubscription =
          this.collageView
              .getImageLoadedSubject()
              .subscribe(this::refreshCollage, AppSchedulers.logError());

      // Collect every image of the user's issues as picker candidates
      shareApi
          .getIssues(session().currentUser().userId(), userIdText)
          .subscribeOn(Schedulers.io())
          .flatMap(issue -> Observable.from(issue.albums())
              .flatMap(album -> Observable.from(album.userContents())
                  .flatMap(content -> content.content().images() != null
                      ? Observable.from(content.content().images()).map(image -> image.url())
                      : Observable.<String>empty())))
          .map(url -> Uri.parse(url))
          .observeOn(mainScheduler)
          .subscribe(this::addSelectedUri, AppSchedulers.logError());
    }
  }

  /**
   * Does nothing unless the activity is resumed.
   */
  void showShareDialog(View view) {
    if (resumed) {
      shareDialog = ShareSheetFragment.newInstance(true);
      shareDialog.setBackgroundTint(
          ContextCompat.getColor(this, R.color.hop_titanium));
      // The sheet's buttons call back into this activity's ShareListener methods.
      shareDialog.setEventHandler(this);
      shareDialog.show(getSupportFragmentManager(), SHARE_DIALOG_TAG);
    }
  }

  void onCloseClicked(View v) {
    finish();
  }

  /**
   * Marks the tapped slot as selected and opens the picker with the candidate Uris, preselecting
   * the slot's current image. Each picked Uri is loaded into that slot, and completion of the
   * click stream clears the selection.
   */
  void openPhotoPicker(CollageImage tappedView) {
    collageView.setSelectedImage(tappedView);

    PhotoPickerFragment frag = PhotoPickerFragment.newInstance(orderedUris, selectedUris);
    component.inject(frag);
    frag.setSelectedPhoto(tappedView.getImageUri());
    frag
        .getPhotoClickListener()
        .subscribe(
            uri -> loadImage(tappedView, uri),
            AppSchedulers.logErrorWithMessage("Error in tapping image"),
            this::clearSelectedImage);

    frag.show(getSupportFragmentManager(), "photo_picker_fragment");
  }

  /**
   * Records the Uri on the slot before loading, so later picker calls can preselect it; the slot
   * must also serve as a Picasso Target.
   */
  void loadImage(CollageImage targetView, Uri uri) {
    targetView.setImageUri(uri);
    picasso.load(uri).into((Target) targetView);
  }

  void clearSelectedImage() {
    collageView.setSelectedImage(null);
  }

  /**
   * Called on each image load; enables sharing once the preview reports itself valid.
   */
  void refreshCollage(Void v) {
    setShareEnabled(collageView.isValid());
  }

  /**
   * Adding a Uri already in the set leaves its original position unchanged.
   */
  void addSelectedUri(Uri uri) {
    orderedUris.add(uri);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Without these calls the preview's subjects would keep calling back into a destroyed
    // activity.
    imageLoadedSubscription.unsubscribe();
    imageTapSubscription.unsubscribe();
  }

  /**
   * Changes only the button's look and enabled state; the shareEnabled field used by the share
   * sheet is separate.
   */
  private void setShareEnabled(boolean enabled) {
    binding.shareButton.setEnabled(enabled);
    if (enabled) {
      binding.shareButton.setTextColor(ContextCompat.getColor(this, R.color.hop_sky));
      binding.shareButton.setAlpha(1f);
    } else {
      binding.shareButton.setTextColor(ContextCompat.getColor(this, R.color.hop_titanium));
      binding.shareButton.setAlpha(.2f);
    }
  }

  /**
   * Chooses between three starting states: a whole-album collage, a single image chosen by the
   * caller, or the content's own image or a generated text image in the first layout.
   */
  private void setupInitialCollage() {
    List<CollageLayoutSpec> layouts = component.collageLayoutSpecs().get();

    if (userContent.content().album() != null) {
      // An album already decides its layout here, so the first visit to the collage tab must not
      // replace it with the index 2 layout.
      tabSwitchPending = false;
      // Flattens the album's image URLs in order, skipping contents with no image list; toBlocking
      // is used because the lists are already in memory.
      List<Uri> uris =
          Observable.from(userContent.content().album().userContents())
              .flatMap(content -> content.content().images() != null
                  ? Observable.from(content.content().images()).map(image -> image.url())
                  : Observable.<String>empty())
              .map(url -> Uri.parse(url))
              .toList()
              .toBlocking()
              .single();
      if (uris != null) {
        this.orderedUris.addAll(uris);
        //if current user content is an album and there's no existing image we show the whole album
        if (!getIntent().hasExtra(KEY_USER_IMAGE)) {
          // Picks the last layout, scanning in list order, whose slot count does not exceed the
          // number of album images. The scan stops at the first layout that needs more. With slot
          // counts 1, 2, 4 and three images, pos ends at 1, the two-slot layout. The first layout
          // is taken even when the album has fewer images than it has slots.
          int pos = -1;
          for (CollageLayoutSpec l : layouts) {
            if (pos >= 0 && uris.size() < l.imageSpecs.size()) break;
            pos++;
          }

          // Sets the preview layout and the collage adapter's selection together.
          selectCollage(pos);
          collageView.toggleImageBorders();
          // Empties every slot before filling it, so no image from an earlier layout remains.
          collageView.resetImages();
          // Fills only as many slots as the chosen layout has, so any extra album images stay
          // available in the picker but are not shown. Only the first layout can have more slots
          // than uris holds; those slots stay empty.
          showImages(uris, Math.min(uris.size(), layouts.get(pos).imageSpecs.size()));

          // Switches to the collage tab, which shows the collage adapter; the layout chosen above
          // stays because tabSwitchPending is already false.
          binding.tabs.getTabAt(1).select();
        } else {
          //if there's an existing image, we show only that image
          collageView.setCollageLayout(layouts.get(0));
          // Sharing is enabled at once, without waiting for the image to finish loading.
          showSingleImage(getIntent().getParcelableExtra(KEY_USER_IMAGE));
          setShareEnabled(true);
        }
      }
    } else {
      collageView.setCollageLayout(layouts.get(0));

      // No full size image: show a generated placeholder and disable the tabs.
      Image image = ImageExtractor.getFullSizeImage(userContent.content());
      if (image != null) {
        showSingleImage(image);
      } else {
        // With no full-size image, slot 0 shows a bitmap generated from the content on a titanium
        // background.
        collageView.at(0)
            .setImageBitmap(ImageBuilder.buildTextImage(this, userContent), null, -1f, -1f);

        collageView.at(0)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.hop_titanium));
        // Dims the collage tab and makes every tab unclickable; the TabLayout's first child holds
        // the tab views, so only the frame tab stays in use.
        binding.tabs.getTabAt(1).getCustomView().setAlpha(.2f);

        ViewGroup tabsContainer = ((ViewGroup) binding.tabs.getChildAt(0));
        tabsContainer.setEnabled(false);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
          tabsContainer.getChildAt(i).setClickable(false);
        }
      }

      setShareEnabled(true);
    }
  }

  /**
   * Removes slot 0's background before loading the image, then fills that single slot.
   */
  private void showSingleImage(Image fullSizeImage) {
    ViewUtils.setBackground(collageView.at(0), null);
    showImages(Collections.singletonList(Uri.parse(fullSizeImage.url())), 1);
  }

  /**
   * imageCount must not exceed uris.size() or the layout's slot count, since both lists are
   * indexed from 0 to imageCount minus 1.
   */
  private void showImages(List<Uri> uris, int imageCount) {
    for (int i = 0; i < imageCount; i++) {
      collageView.at(i).setImageUri(uris.get(i));
      picasso.load(uris.get(i)).into((Target) collageView.at(i));
    }
  }

  /**
   * Keeps the preview layout and the collage adapter's highlighted item in step.
   */
  private void selectCollage(int index) {
    List<CollageLayoutSpec> layouts = component.collageLayoutSpecs().get();
    collageView.setCollageLayout(layouts.get(index));
    collageAdapter.setSelectedIndex(index);
  }

  /**
   * doOnTerminate runs on both success and error, so shareEnabled comes back either way once the
   * render ends.
   */
  private Observable<File> generateShareImage() {
    shareEnabled.set(false);
    return ImageBuilder.buildShareImage(collageView).doOnTerminate(this::enableSharing);
  }

  void enableSharing() {
    shareEnabled.set(true);
  }

  /**
   * The timestamp is in whole seconds, truncated: 1,500 ms becomes 1.
   */
  private AbepanelEvent buildAbepanelEvent(String event, Object options) {
    return new AbepanelEvent(
        event,
        session().currentUser().userId(),
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
        Long.parseLong(userIdText),
        options);
  }

  /**
   * The sheet is dismissed even when the tap is ignored because a render is already running.
   */
  @Override public void onFacebookShare(View v) {
    dismissShareDialog();
    if (shareEnabled.get()) {
      generateShareImage()
          .subscribe(
              (File file) -> shareToFacebook(v, file),
              this::onFacebookShareError);
    }
  }

  /**
   * Always sends shared_to_facebook; it also sends story_frame_shared with the frame label and
   * service when a label is present.
   */
  void shareToFacebook(View view, File file) {
    this.sharedFileUri = Uri.fromFile(file);
    final List<AbepanelEvent> abepanelEvents = new ArrayList<>();
    AbepanelEvent sharedToFacebookEvent = buildAbepanelEvent("shared_to_facebook", null);
    abepanelEvents.add(sharedToFacebookEvent);

    if (frameAdapter.getFrameLabel() != null) {
      Map<String, String> frameShareOptions = new HashMap<>();
      frameShareOptions.put("name", this.frameAdapter.getFrameLabel());
      frameShareOptions.put("service", "Facebook");
      AbepanelEvent frameShareEvent =
          buildAbepanelEvent("story_frame_shared", frameShareOptions);
      abepanelEvents.add(frameShareEvent);
    }

    // Shows the confirmation only when ShareManager reports success.
    if (this.socialSharer.shareFacebook(sharedFileUri,
         new SocialShareMixpanelEvent(
             userContent.content().type(),
             this.frameAdapter.getFrameLabel(),
             false,
             "Facebook",
             this.collageAdapter.getCollageLabel()),
         abepanelEvents.toArray(new AbepanelEvent[0]))
    ) {
      this.snacker.snack(view.getResources().getString(R.string.shared_to_facebook));
    }
  }

  void onFacebookShareError(Throwable e) {
    analytics.logException(e, "Error generating image");
    snacker.snack(R.string.image_failed);
  }

  @Override public void onInstagramShare(View v) {
    dismissShareDialog();

    if (shareEnabled.get()) {
      generateShareImage()
          .subscribe(this::shareToInstagram, this::onInstagramShareError);
    }
  }

  /**
   * Same event set as Facebook, with no confirmation shown afterwards.
   */
  void shareToInstagram(File file) {
    this.sharedFileUri = Uri.fromFile(file);
    final List<AbepanelEvent> abepanelEvents = new ArrayList<>();
    AbepanelEvent sharedToInstagramEvent = buildAbepanelEvent("shared_to_instagram", null);
    abepanelEvents.add(sharedToInstagramEvent);

    if (frameAdapter.getFrameLabel() != null) {
      Map<String, String> frameShareOptions = new HashMap<>();
      frameShareOptions.put("name", this.frameAdapter.getFrameLabel());
      frameShareOptions.put("service", "Instagram");
      AbepanelEvent frameShareEvent =
          buildAbepanelEvent("story_frame_shared", frameShareOptions);
      abepanelEvents.add(frameShareEvent);
    }

    this.socialSharer.shareInstagram(sharedFileUri,
        new SocialShareMixpanelEvent(
            userContent.content().type(),
            this.frameAdapter.getFrameLabel(),
            false,
            "Instagram",
            this.collageAdapter.getCollageLabel()),
        abepanelEvents.toArray(new AbepanelEvent[0]));
  }

  void onInstagramShareError(Throwable e) {
    analytics.logException(e, "Error generating image");
    snacker.snack(R.string.image_failed);
  }

  @Override public void onTwitterShare(View v) {
    dismissShareDialog();
    if (shareEnabled.get()) {
      generateShareImage()
          .subscribe(this::shareToTwitter, this::onTwitterShareError);
    }
  }

  void shareToTwitter(File file) {
    this.sharedFileUri = Uri.fromFile(file);

    final List<AbepanelEvent> abepanelEvents = new ArrayList<>();

    AbepanelEvent sharedToTwitterEvent = buildAbepanelEvent("shared_to_twitter", null);
    abepanelEvents.add(sharedToTwitterEvent);

    if (frameAdapter.getFrameLabel() != null) {
      Map<String, String> frameShareOptions = new HashMap<>();
      frameShareOptions.put("name", this.frameAdapter.getFrameLabel());
      frameShareOptions.put("service", "Twitter");
      AbepanelEvent frameShareEvent =
          buildAbepanelEvent("story_frame_shared", frameShareOptions);
      abepanelEvents.add(frameShareEvent);
    }

    this.socialSharer.shareTwitter(sharedFileUri,
        new SocialShareMixpanelEvent(
            userContent.content().type(),
            this.frameAdapter.getFrameLabel(),
            false,
            "Twitter",
            this.collageAdapter.getCollageLabel()),
        abepanelEvents.toArray(new AbepanelEvent[0]));
  }

  void onTwitterShareError(Throwable e) {
    analytics.logException(e, "Error generating image");
    snacker.snack(R.string.image_failed);
  }

  @Override public void onShareMore(View v) {
    dismissShareDialog();
    if (shareEnabled.get()) {
      generateShareImage()
          .subscribe(this::shareMore, this::onShareMoreError);
    }
  }

  /**
   * Logs saved_to_device with service "More" and passes the content's prefill text along with the
   * image.
   */
  void shareMore(File file) {
    this.sharedFileUri = Uri.fromFile(file);

    final List<AbepanelEvent> abepanelEvents = new ArrayList<>();

    AbepanelEvent savedToDeviceEvent = buildAbepanelEvent("saved_to_device", null);
    abepanelEvents.add(savedToDeviceEvent);

    if (frameAdapter.getFrameLabel() != null) {
      Map<String, String> frameShareOptions = new HashMap<>();
      frameShareOptions.put("name", this.frameAdapter.getFrameLabel());
      frameShareOptions.put("service", "More");
      AbepanelEvent frameShareEvent =
          buildAbepanelEvent("story_frame_shared", frameShareOptions);
      abepanelEvents.add(frameShareEvent);
    }

    this.socialSharer.shareText(sharedFileUri,
        userContent.share().getPrefill().text(),
        new SocialShareMixpanelEvent(
            userContent.content().type(),
            this.frameAdapter.getFrameLabel(),
            false,
            "More",
            this.collageAdapter.getCollageLabel()),
        abepanelEvents.toArray(new AbepanelEvent[0]));
  }

  void onShareMoreError(Throwable e) {
    analytics.logException(e, "Error generating image");
    snacker.snack(R.string.image_failed);
  }

  @Override public void onSave(View view) {
    dismissShareDialog();
    if (shareEnabled.get()) {
      generateShareImage()
          .subscribe(this::saveToGallery, this::onSaveError);
    }
  }

  /**
   * Unlike the other targets, records its analytics directly instead of through ShareManager, and
   * confirms before recording.
   */
  void saveToGallery(File file) {
    this.sharedFileUri = Uri.fromFile(file);
    snacker.snack(R.string.saved_to_gallery);

    this.analytics.trackEvent(new SocialShareMixpanelEvent(
            userContent.content().type(),
            this.frameAdapter.getFrameLabel(),
            false,
            "Save",
            this.collageAdapter.getCollageLabel()));
    AbepanelEvent savedToDeviceEvent = buildAbepanelEvent("saved_to_device", null);
    this.analytics.trackUserAbepanelEvent(savedToDeviceEvent);
    if (frameAdapter.getFrameLabel() != null) {
      Map<String, String> frameShareOptions = new HashMap<>();
      frameShareOptions.put("name", this.frameAdapter.getFrameLabel());
      frameShareOptions.put("service", "Save");
      AbepanelEvent frameShareEvent =
          buildAbepanelEvent("story_frame_shared", frameShareOptions);
      this.analytics.trackUserAbepanelEvent(frameShareEvent);
    }
  }

  void onSaveError(Throwable e) {
    analytics.logException(e, "Error generating image");
    snacker.snack(R.string.image_failed);
  }

  public void onShareDismissed() {
    // do nothing
  }

  /** Nothing here is edited in place: the collage is rendered when it is shared. */
  @Override public void markEdited() {
  }

  /**
   * Gives the share sheet the render guard, so it can reflect whether a share can start.
   */
  @Override public ObservableBoolean saveEnabled() {
    return shareEnabled;
  }

  @Override public ObservableBoolean stateSaved() {
    return shareInProgress;
  }

  /**
   * Looks the sheet up by tag instead of using the shareDialog field, so it works when no sheet is
   * showing.
   */
  private void dismissShareDialog() {
    ShareSheetFragment frag =
        (ShareSheetFragment) getSupportFragmentManager().findFragmentByTag(SHARE_DIALOG_TAG);
    if (frag != null) {
      frag.dismiss();
    }
  }

  /**
   * Lists the collage layouts. Position 0 has no variation and always reapplies its layout; on any
   * other position, a repeat click toggles the image borders.
   */
  protected static class CollageAdapter extends BaseShareControlAdapter {
    protected final List<CollageLayoutSpec> collages;

    public CollageAdapter(List<CollageLayoutSpec> collages, int padding,
        StoryFrameView collageViewPreview) {
      super(padding);
      setFrame(collageViewPreview);
      this.collages = collages;
    }

    /**
     * Reports the selected layout's slot count as text, so a four-slot layout gives "4";
     * selectedIndex must be a valid position.
     */
    public String getCollageLabel() {
      return String.valueOf(collages.get(selectedIndex).imageSpecs.size());
    }

    /**
     * A non-empty payload marks a selection-only update from notifyItemChanged(pos, true), so the
     * icon is not rebuilt and only the tag and variation mark change.
     */
    @Override public void onBindViewHolder(ViewHolder holder, int position,
        List<Object> payloads) {
      boolean isSelected = this.selectedIndex == position;
      CollageLayoutSpec layout = collages.get(position);
      // ItemSpacingDecoration draws the selection border from this tag.
      holder.imageView.setTag(isSelected);

      if (payloads.isEmpty()) {
        holder.setImageDrawable(
            FrameDrawables.createIcon(holder.imageView.getContext(), collages.get(position).iconResId));
      }

      if (position == 0) {
        int padding = holder.imageView.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        ViewCompat.setPaddingRelative(holder.imageView, padding, padding, padding, padding);
        holder.setHasVariation(false);
        holder.imageView.setOnClickListener( v -> onCollageSelected (layout, v));
      } else {
        holder.setHasVariation(isSelected);
        holder.imageView.setOnClickListener(__ -> onCollageClicked(holder, layout, __));
      }
    }

    /**
     * Reapplies the layout on every click; it refreshes the old and new items only when the
     * selection moves to 0.
     */
    void onCollageSelected(CollageLayoutSpec layout, View __) {
      this.frame.setCollageLayout(layout);
      this.frame.invalidate();
      if (selectedIndex != 0) {
        notifyItemChanged(selectedIndex, true);
        selectedIndex = 0;
        notifyItemChanged(selectedIndex, true);
      }
    }

    /**
     * Uses the holder's current adapter position rather than the bound one. A previous index of -1
     * means nothing was selected, so there is no old item to refresh.
     */
    void onCollageClicked(ViewHolder holder, CollageLayoutSpec layout, View __) {
      if (holder.getAdapterPosition() != selectedIndex) {
        int previous = selectedIndex;
        selectedIndex = holder.getAdapterPosition();
        if (previous > -1) {
          notifyItemChanged(previous, true);
        }

        notifyItemChanged(holder.getAdapterPosition(), true);
        this.frame.setCollageLayout(layout);
      } else {
        this.frame.toggleImageBorders();
        holder.animate();
      }
    }

    @Override public int getItemCount() {
      return collages.size();
    }

    @Override public long getItemId(int position) {
      return collages.get(position).hashCode();
    }
  }

  /**
   * Gives every item equal spacing and draws a rounded stroke over each child whose tag is Boolean
   * TRUE.
   */
  protected static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private final Paint strokePaint;
    private final RectF bounds;

    public ItemSpacingDecoration(int spacing, Paint strokePaint) {
      this.spacing = spacing;
      this.strokePaint = strokePaint;
      this.bounds = new RectF();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
        RecyclerView.State state) {
      outRect.bottom = spacing;
      outRect.top = spacing;
      outRect.left = spacing;
      outRect.right = spacing;
    }

    @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      super.onDrawOver(c, parent, state);

      RecyclerView.LayoutManager lm = parent.getLayoutManager();

      // Children are read from the layout manager by the same indexes the RecyclerView counts, and
      // views without a tag are skipped.
      for (int i = 0; i < parent.getChildCount(); i++) {
        View view = lm.getChildAt(i);

        if (view != null) {
          Object isSelected = view.getTag();

          if (Boolean.TRUE.equals(isSelected)) {
            bounds.set(
                view.getLeft(),
                view.getTop(),
                view.getRight(),
                view.getBottom());

            // The corner radius equals the stroke width, so a 2 px stroke draws 2 px corners.
            c.drawRoundRect(bounds, strokePaint.getStrokeWidth(), strokePaint.getStrokeWidth(),
                strokePaint);
          }
        }
      }
    }
  }

  /**
   * Position 0 is the clear-frame item; positions 1 to n map to frames at position minus 1.
   */
  protected static class StoryFrameAdapter extends BaseShareControlAdapter {
    protected AssetManager frameRepository;
    protected AnalyticsManager analytics;
    protected int userId;
    protected String userIdText;

    protected List<StoryFrame> frames;

    /**
     * Which variation of the selected frame is shown; it resets to 0 on a new selection and cycles
     * on repeated clicks.
     */
    protected int variationIndex;

    public StoryFrameAdapter(AssetManager frameRepository,
        AnalyticsManager analytics, int userId, String userIdText,
        int padding, StoryFrameView collageViewPreview) {
      super(padding);
      setFrame(collageViewPreview);
      this.frameRepository = frameRepository;
      this.analytics = analytics;
      this.userId = userId;
      this.userIdText = userIdText;
      frames = frameRepository.getFrameList();
      variationIndex = 0;
      // The list is null until the frames have been fetched (getItemCount below counts on it).
      for (int i = 0; frames != null && i < frames.size(); i++) {
        StoryFrame frame = frames.get(i);
        if (frame.preselected) {
          // clear frame is 0 and is not in the list, so add 1
          selectedIndex = i + 1;

          collageViewPreview.setBorder(Color.parseColor(frame.borderColor));
          frameRepository.loadAsset(frame.variations.get(variationIndex), collageViewPreview);
          break;
        }
      }
    }

    /**
     * Index 0 gives "none"; otherwise the frame's label plus its variation, so variation 2 gives
     * the label followed by "_2".
     */
    public String getFrameLabel() {
      if (selectedIndex == 0) {
        return "none";
      } else {
        return frames.get(selectedIndex - 1).mixpanelLabel + "_" + variationIndex;
      }
    }

    @Override public void onBindViewHolder(ViewHolder holder, int position,
        List<Object> payloads) {
      boolean isSelected = this.selectedIndex == position;
      holder.imageView.setTag(isSelected);

      // The clear item gets a fixed drawable and padding instead of a loaded thumbnail.
      if (position == 0) {
        Drawable clearFrame =
            AppCompatResources.getDrawable(holder.imageView.getContext(), R.drawable.ic_clear_frame);

        holder.imageView.setImageDrawable(clearFrame);
        int padding = holder.imageView.getResources().getDimensionPixelSize(R.dimen.padding_medium);
        ViewCompat.setPaddingRelative(holder.imageView, padding, padding, padding, padding);
        holder.imageView.setOnClickListener(v -> onClearFrameClicked (holder, position, v));
      } else {
        StoryFrame frame = frames.get(position - 1);
        // Thumbnails load only on a full bind, not on selection-only updates.
        if (payloads.isEmpty()) {
          frameRepository.loadAsset(frame.thumbnail, holder);
        }

        // The variation mark appears only on a selected frame that has more than one variation.
        holder.setHasVariation(isSelected && frame.variations.size() > 1);

        holder.imageView.setOnClickListener(v -> onFrameClicked(position, holder, frame, v));
      }
    }

    /**
     * Selects the clear item, refreshes the old and new items, resets the variation and removes
     * the frame from the preview.
     */
    void onClearFrameClicked(ViewHolder holder, int position, View v) {
      int previous = selectedIndex;
      selectedIndex = holder.getAdapterPosition();
      if (previous > -1) {
        notifyItemChanged(previous, true);
      }

      notifyItemChanged(position, true);
      variationIndex = 0;

      this.frame.clearFrame();
      this.frame.invalidate();
    }

    /**
     * A new frame is selected with variation 0 and its border colour. A repeat click advances the
     * variation and wraps, so three variations go 0, 1, 2, 0. The chosen variation is then loaded
     * into the preview and an impression is logged with the frame's label, without the variation.
     */
    void onFrameClicked(int position, ViewHolder holder, StoryFrame frame, View v) {
      if (position != selectedIndex) {
        int previousSelection = selectedIndex;
        selectedIndex = holder.getAdapterPosition();
        if (previousSelection > -1) {
          notifyItemChanged(previousSelection, true);
        }

        notifyItemChanged(position, true);
        variationIndex = 0;
        this.frame.setBorder(Color.parseColor(frame.borderColor));
      } else {
        variationIndex++;

        if (variationIndex >= frame.variations.size()) {
          variationIndex = 0;
        }

        holder.animate();
      }

      frameRepository.loadAsset(frame.variations.get(variationIndex), this.frame);

      Map<String, String> frameSelectOptions = new HashMap<>();
      frameSelectOptions.put("name", frame.mixpanelLabel);
      AbepanelEvent frameSelectedEvent =
          new AbepanelEvent("story_frame_impression", userId,
              TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), Long.parseLong(
              userIdText), frameSelectOptions);
      this.analytics.trackUserAbepanelEvent(frameSelectedEvent);
    }

    /**
     * One more than the frame count for the clear item, so a null list still shows the clear item.
     */
    @Override public int getItemCount() {
      return (frames != null ? frames.size() : 0) + 1;
    }

    @Override public long getItemId(int position) {
      // The clear item always has id 0; frame ids come from their hashCode.
      return position == 0 ? 0 : frames.get(position - 1).hashCode();
    }
  }
}
