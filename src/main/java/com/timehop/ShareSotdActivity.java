/*
 * Builds a share screen for one day story, picking an editor by exact match on the story's variant
 * string: a collage with an editable caption and a photo picker, a friend-and-now pair with layout
 * and reroll controls, or a selfie then-and-now with a row of thumbnails. Each setup method
 * assigns shareHelper, and the share icon bar receives it once the switch in onCreate is done.
 * Edits call shareHelper.markEdited, and most of them also set hasChanges. That flag is sent with
 * the event logged when a screenshot is taken. Collage photo swaps run through a bottom sheet.
 * When the sheet is hidden, the pick ends, the collage is reset and, through submitSubject, any
 * open caption edit is closed.
 */
package com.timehop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.timehop.data.model.story.DayStory;
import com.timehop.data.model.story.FaceImage;
import com.timehop.data.model.story.FriendNow;
import com.timehop.data.model.story.Photo;
import com.timehop.databinding.ActivityShareSotdBinding;
import com.timehop.databinding.ControlsSotdCollageBinding;
import com.timehop.databinding.ControlsSotdFriendNowBinding;
import com.timehop.databinding.IncludeShareIconsBinding;
import com.timehop.databinding.SotdCollageBinding;
import com.timehop.databinding.SotdFriendNowBinding;
import com.timehop.databinding.ViewSelfieThenNowCustomizeBinding;
import com.timehop.mixpanel.AutoMagicMixpanelEvents;
import com.timehop.mixpanel.ScreenshotTakenMixpanelEvent;
import com.timehop.rx.AppSchedulers;
import com.timehop.ui.OnThumbnailChangeListener;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.adapters.GridItemDecoration;
import com.timehop.ui.adapters.PhotoPickerAdapter;
import com.timehop.ui.eventhandler.BaseStoryShareListener;
import com.timehop.ui.eventhandler.SelfieShareListner;
import com.timehop.ui.viewmodel.FriendNowViewModel;
import com.timehop.ui.viewmodel.SelfieThenNowViewModel;
import com.timehop.ui.views.CollageView;
import com.timehop.ui.views.DismissableEditText;
import com.timehop.ui.views.SelfieThumbnail;
import com.timehop.utilities.ImageBuilder;
import com.timehop.utilities.ScreenshotObserver;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class ShareSotdActivity extends BaseContentActivity {

  protected Snacker snacker;
  protected ShareManager shareManager;
  protected ScreenshotObserver screenshotWatcher;

  protected PublishSubject<Void> submitSubject;
  protected BottomSheetBehavior bottomSheet;
  protected Subscription changeSubscription;
  protected PhotoPickerAdapter photoAdapter;
  protected DayStory dayStory;
  protected ActivityShareSotdBinding binding;
  protected ShareListener shareHelper;
  protected boolean hasChanges;
  protected boolean isEditingCaption;
  protected int bottomSheetHeight;

  /**
   * The banner indexes travel as their own extras beside the parcelled story, and only when
   * friendNows is not null. setupFriendNowView reads them back, defaulting to 0, and writes them
   * onto the model.
   */
  public static Intent createIntent(Context context, DayStory dayStory) {
    Intent intent = new Intent(context, ShareSotdActivity.class);
    intent.putExtra("extra_data", dayStory);

    if (dayStory.friendNows != null) {
      intent.putExtra("LEFT_BANNER_INDEX", dayStory.friendNows.leftBannerIndex);
      intent.putExtra("RIGHT_BANNER_INDEX", dayStory.friendNows.rightBannerIndex);
    }

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without a component nothing is injected or inflated, and the screen stays empty.
    if (component == null) {
      return;
    }
    component.inject(this);
    binding = ActivityShareSotdBinding.inflate(getLayoutInflater(), getContentFrame(), true);
    dayStory = getIntent().getParcelableExtra("extra_data");
    hasChanges = false;
    isEditingCaption = false;
    submitSubject = PublishSubject.create();
    bottomSheetHeight = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_height);

    // Common listeners and view setup
    binding.closeButton.setOnClickListener(view -> onCloseClick(view));

    // Each case inflates its content into binding.content and sets shareHelper. A variant string
    // that matches no case inflates nothing here.
    switch (dayStory.variant) {
      case "Collage":
        binding.title.setText(getString(R.string.collage_title));
        setupCollageView();
        break;
      case "Fren and Now":
        binding.title.setText(R.string.friend_now_share_title);
        setupFriendNowView();
        break;
      case "Selfie TN":
        binding.title.setText(dayStory.selfie.title());
        // Selfie titles come from the story and are drawn smaller, at 13 dip.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        setupSelfieView();
        break;
    }

    // The controls are inflated after the switch so that setEvents receives the
    // shareHelper the variant just created.
    IncludeShareIconsBinding controlsBinding =
        IncludeShareIconsBinding.inflate(getLayoutInflater(), binding.shareControlsContainer, true);
    // Raised above its siblings so the share icons draw over the content.
    controlsBinding.getRoot().bringToFront();
    controlsBinding.setTextColor(ContextCompat.getColor(this, R.color.hop_jessica));
    controlsBinding.setBackground(ContextCompat.getColor(this, R.color.hop_titanium));
    controlsBinding.setEvents(shareHelper);
    controlsBinding.setVariant(dayStory.variant);

    screenshotWatcher = new ScreenshotObserver(this, ScreenshotTakenMixpanelEvent.ScreenType.Share);
    getScreenshotObservers().add(screenshotWatcher);
    // Every screenshot of this screen logs a Shared event of type Screenshot, carrying hasChanges
    // as it stands at that moment.
    screenshotWatcher.getCallbackSubject().subscribe(this::trackShared, AppSchedulers.errorHandler());
  }

  void onCloseClick(View view) {
    finish();
  }

  /**
   * The screenshot event itself is not read; only the story, the user id and hasChanges are
   * logged.
   */
  void trackShared(Object event) {
    analytics.trackEvent(AutoMagicMixpanelEvents.Shared.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Type.Screenshot,
        hasChanges));
  }

  /**
   * Back first steps the photo sheet down one state. The library's constants put COLLAPSED right
   * after EXPANDED and HIDDEN right after COLLAPSED, so adding 1 goes from expanded to collapsed,
   * or from collapsed to hidden. A peek height of 0 marks a sheet that was never opened or has
   * already been hidden, and then back also falls through to the default handling.
   */
  @Override
  public void onBackPressed() {
    if (bottomSheet != null) {
      switch (bottomSheet.getState()) {
        case BottomSheetBehavior.STATE_EXPANDED:
        case BottomSheetBehavior.STATE_COLLAPSED:
          // Read before setState, because reaching the hidden state sets the peek height back to
          // 0.
          int oldState = bottomSheet.getPeekHeight();
          bottomSheet.setState(bottomSheet.getState() + 1);

          if (oldState != 0) {
            return;
          }
      }
    }

    super.onBackPressed();
  }

  /**
   * Fills the sheet's three-column grid with the given photos and wires its close button. When the
   * sheet reaches the hidden state, the callback zeroes the peek height, removes the sheet from
   * layout, drops any pending photo pick and runs the caller's onHidden reset.
   */
  private void setupBottomSheet(List<Photo> photos, Runnable onHidden) {
    bottomSheet = BottomSheetBehavior.from(binding.bottomSheet);
    photoAdapter = new PhotoPickerAdapter(photos);
    GridLayoutManager manager = new GridLayoutManager(getBaseContext(), 3);
    binding.photoGrid.setLayoutManager(manager);
    binding.photoGrid.setItemAnimator(new DefaultItemAnimator());
    binding.photoGrid.addItemDecoration(
        new GridItemDecoration(getBaseContext(), R.dimen.padding_micro, manager));
    binding.photoGrid.setNestedScrollingEnabled(true);
    binding.photoGrid.setAdapter(photoAdapter);

    binding.bottomSheetClose.setOnClickListener(this::hideBottomSheet);

    bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
        // do nothing
      }

      @Override
      public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          // A zero peek height is what onBackPressed reads as a closed sheet.
          ShareSotdActivity.this.bottomSheet.setPeekHeight(0);
          ShareSotdActivity.this.binding.bottomSheet.setVisibility(View.GONE);

          if (changeSubscription != null) {
            changeSubscription.unsubscribe();
          }

          onHidden.run();
        }
      }
    });
  }

  /**
   * Goes through the hidden state so that the callback in setupBottomSheet does the cleanup.
   */
  void hideBottomSheet(View view) {
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * Inflates the collage, its caption and the layout radio group into binding.content. Tapping a
   * collage image opens the photo sheet for that slot. A caption tap or the edit icon starts
   * caption editing, and any submitSubject emission ends it. The share helper saves the collage
   * binding as an image.
   */
  private void setupCollageView() {
    SotdCollageBinding collageBinding =
        SotdCollageBinding.inflate(getLayoutInflater(), binding.content, true);

    CollageView collage = collageBinding.collage;
    DismissableEditText caption = collageBinding.txtSubtitle;
    ImageView editIcon = collageBinding.btnEdit;

    collage.setBannerTitle(dayStory.collage.bannerTitle());
    // The first layout spec is dropped: subList(1, size) passes indexes 1 to size-1, so with five
    // specs the collage gets four. The list must hold at least one spec, since subList(1, 0)
    // throws.
    collage.setLayouts(
        ((ArrayList) component.collageLayoutSpecs().get()).subList(1,
            ((ArrayList) component.collageLayoutSpecs().get()).size()));
    collage.setImages(dayStory.collage.photos());

    // Open the photo picker when a photo is clicked
    collage.getOnImageClickSubject()
        .subscribe(
            (index) -> startPhotoChange(caption, editIcon, collage, index),
            AppSchedulers.errorHandler());

    caption.setText(dayStory.collage.caption());
    caption.setEnabled(true);

    // The icon forwards to the caption's click handler, so both start the same edit.
    editIcon.setOnClickListener((view) -> {
      caption.callOnClick();
    });

    caption.setOnClickListener(view -> startCaptionEdit(caption, collageBinding, collage, editIcon, view));

    caption.setOnKeyListener((v, keyCode, event) -> onCaptionKey(v, keyCode, event));
    caption.setOnEditorActionListener((v, actionId, event) -> onCaptionEditorAction(v, actionId, event));
    // The icon hides while the caption has focus and comes back when focus leaves.
    caption.setOnFocusChangeListener((View v, boolean hasFocus) -> {
      editIcon.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
    });

    // Add layout RadioGroup
    final ControlsSotdCollageBinding layoutBinding = ControlsSotdCollageBinding.inflate(getLayoutInflater(),
        binding.content, true);

    // Radio buttons map to collage layouts by their child index in the group.
    layoutBinding.setOnLayoutCheckedListener(
        (button, isChecked) -> onLayoutChecked(collage, layoutBinding, button, isChecked));

    ((RadioButton) layoutBinding.layoutGroup.getChildAt(collage.getSelectedLayoutIndex())).toggle();

    shareHelper = new BaseStoryShareListener(dayStory, component) {
      @Override
      public Observable<File> saveContent() {
        return ImageBuilder.buildCollageImage(collageBinding);
      }
    };

    // Finish caption editing when the caption is submitted
    submitSubject.subscribe(event -> endCaptionEdit(caption, editIcon, collage, event), AppSchedulers.errorHandler());

    // Set up the bottom sheet for image selection
    setupBottomSheet(dayStory.collage.photos(), () -> resetCollage(collage, editIcon, caption));
  }

  /**
   * Opens the photo sheet for the tapped slot. The caption and edit icon stay disabled until
   * resetCollage runs on hide, so a caption edit can't start while a photo is being picked.
   */
  void startPhotoChange(DismissableEditText caption, ImageView editIcon, CollageView collage, Integer position) {
    hideKeyboard(binding.bottomSheet);
    caption.setEnabled(false);
    editIcon.setEnabled(false);
    binding.bottomSheet.setVisibility(View.VISIBLE);

    bottomSheet.setPeekHeight(bottomSheetHeight);
    bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);

    analytics.trackEvent(AutoMagicMixpanelEvents.Customized.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Action.photoChanged));

    // Update the collage when a photo is selected
    if (changeSubscription != null) {
      // Only one pick may be pending. A second slot tap replaces the first subscription, so the
      // chosen photo goes to the latest slot.
      changeSubscription.unsubscribe();
    }
    changeSubscription = photoAdapter.photoClicks().subscribe(
        (photo) -> applyPhotoChange(collage, position, photo),
        AppSchedulers.errorHandler());
  }

  /**
   * Puts the picked photo into the slot, hides the sheet and marks the story edited.
   */
  void applyPhotoChange(CollageView collage, Integer position, Photo photo) {
    collage.replacePhoto(position, photo);
    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);

    shareHelper.markEdited();
    hasChanges = true;
    // Unsubscribing here stops further picks at once. The hidden callback unsubscribes again once
    // the sheet reaches that state, and a repeat unsubscribe has no effect.
    changeSubscription.unsubscribe();
  }

  /**
   * Returns the caption to its centred, non-editing look and lets collage taps open the picker
   * again. It runs on every submitSubject emission, including those from resetCollage when no edit
   * is in progress; repeated runs give the same result.
   */
  void endCaptionEdit(DismissableEditText caption, ImageView editIcon, CollageView collage, Void event) {
    caption.setGravity(Gravity.CENTER);
    caption.setCursorVisible(false);
    editIcon.setVisibility(View.VISIBLE);
    collage.setClickable(true);
    isEditingCaption = false;
  }

  /**
   * Left-aligns the caption with the cursor at the end of its text, and blocks collage taps so the
   * picker can't open while typing. Opening the editor counts as a change right away, even if the
   * text is left as it was.
   */
  void startCaptionEdit(DismissableEditText caption, SotdCollageBinding collageBinding, CollageView collage, ImageView editIcon, View view) {
    caption.setGravity(Gravity.START);
    caption.setSelection(collageBinding.txtSubtitle.getText().length());
    caption.setCursorVisible(true);
    caption.requestFocus();
    collage.setClickable(false);
    showKeyboard(caption);

    isEditingCaption = true;
    editIcon.setVisibility(View.INVISIBLE);
    analytics.trackEvent(AutoMagicMixpanelEvents.Customized.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Action.editCaption));
    hasChanges = true;
    shareHelper.markEdited();
  }

  /**
   * Enter, back and unknown keys all submit. The keyCode argument is not read; only the event's
   * own code is checked. A press can arrive as both a down and an up event, so it may emit twice,
   * which endCaptionEdit absorbs. Returning false lets the EditText go on handling the key.
   */
  boolean onCaptionKey(View v, int keyCode, KeyEvent event) {
    // Submit the caption on enter, back or an unknown key
    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
        || event.getKeyCode() == KeyEvent.KEYCODE_BACK
        || event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN)) {
      submitSubject.onNext((Void) null); // finish caption editing
    }
    return false; // allow key to propagate
  }

  /**
   * The Done action submits the same way the enter key does. Returning false leaves the action to
   * the editor's default handling.
   */
  boolean onCaptionEditorAction(TextView v, int actionId, KeyEvent event) {
    // Submit the caption on the "done" action
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submitSubject.onNext((Void) null); // finish caption editing
    }
    return false; // allow key to propagate
  }

  /**
   * Runs for both the button being checked and the one being unchecked. Only the checked one
   * changes the layout, to its index in the group. The change is marked on both calls, so one
   * switch marks twice.
   */
  void onLayoutChecked(CollageView collage, ControlsSotdCollageBinding layoutBinding, CompoundButton button, boolean isChecked) {
    if (isChecked) {
      collage.setLayoutIndex(layoutBinding.layoutGroup.indexOfChild(button));
    }

    shareHelper.markEdited();
    hasChanges = true;
  }

  /**
   * Runs each time the sheet reaches the hidden state. Crops are reset and the caption and icon
   * are re-enabled. The submit emission then ends any caption edit left open.
   */
  void resetCollage(CollageView collage, ImageView editIcon, DismissableEditText caption) {
    collage.resetCrops();
    editIcon.setEnabled(true);
    caption.setEnabled(true);
    submitSubject.onNext((Void) null); // finish caption editing
  }

  /**
   * Inflates the selfie editor and fills its radio group with one thumbnail per now image.
   * shareHelper is set before the loop because each thumbnail's change listener is built with it.
   */
  private void setupSelfieView() {
    LayoutInflater inflater = getLayoutInflater();
    ViewSelfieThenNowCustomizeBinding selfieBinding =
        ViewSelfieThenNowCustomizeBinding.inflate(inflater, binding.content, true);

    SelfieThenNowViewModel model = new SelfieThenNowViewModel(this, dayStory.selfie);

    // Wait for the layout to finish
    binding.getRoot().post(() -> selfieBinding.setSelfieThenNow(model));


    shareHelper = new SelfieShareListner(dayStory, selfieBinding, component);

    // Add an image to the radio group for each now
    List<FaceImage> nowList = dayStory.selfie.now();
    // An empty now list adds no thumbnails and leaves nothing checked.
    for (int i = 0, now = nowList.size(); i < now; i++) {
      FaceImage thumbnailImage = nowList.get(i);
      RadioGroup radioGroup = selfieBinding.thumbnails;
      SelfieThumbnail thumbnail = (SelfieThumbnail) inflater.inflate(R.layout.selfie_radio_button,
          radioGroup, false);
      radioGroup.addView(thumbnail);
      thumbnail.setFaceImage(thumbnailImage);

      // Select the first
      if (i == 0) {
        // Only the first thumbnail gets an id, and that id is what lets the group check it.
        thumbnail.setId(R.id.default_thumbnail);
        radioGroup.check(R.id.default_thumbnail);
      }

      // Update the selected now
      thumbnail.setOnCheckedChangeListener(new OnThumbnailChangeListener(selfieBinding, shareHelper));
    }

    // Listen to everything but the radio group
    selfieBinding.then.setOnTouchListener(this::onRadioTouch);
    selfieBinding.nowSwitcher.setOnTouchListener(this::onPhotoTouch);
    selfieBinding.selfieFrame.setOnTouchListener(this::onFooterTouch);
  }

  /**
   * The three selfie touch handlers behave alike. Each marks an edit on a finger down through
   * onTouchDown and passes the touch on. Unlike in the other variants, hasChanges is left as it
   * is.
   */
  boolean onRadioTouch(View view, MotionEvent event) {
      return onTouchDown(event);
  }

  boolean onPhotoTouch(View view, MotionEvent event) {
      return onTouchDown(event);
  }

  boolean onFooterTouch(View view, MotionEvent event) {
      return onTouchDown(event);
  }

  /**
   * Restores the banner indexes from the extras, then inflates the friend-and-now frame and its
   * controls into binding.content. Touching either image marks an edit, and the two layout buttons
   * re-rotate the frame. Reroll, or a single tap on the right image, advances the photo. The share
   * helper renders the frame together with the friend's full name.
   */
  private void setupFriendNowView() {
    FriendNow model = dayStory.friendNows;
    // This variant needs dayStory.friendNows: the indexes are written onto it and the view model
    // below is built from it.
    model.leftBannerIndex = getIntent().getIntExtra("LEFT_BANNER_INDEX", 0);
    model.rightBannerIndex = getIntent().getIntExtra(
        "RIGHT_BANNER_INDEX",
        0);

    SotdFriendNowBinding friendNowBinding =
        SotdFriendNowBinding.inflate(getLayoutInflater(), binding.content, true);
    friendNowBinding.frame
        .setBackgroundColor(ContextCompat.getColor(this, R.color.hop_mocha));

    ControlsSotdFriendNowBinding friendNowControls =
        ControlsSotdFriendNowBinding.inflate(getLayoutInflater(), binding.content, true);

    FriendNowViewModel viewModel = new FriendNowViewModel(this, dayStory.friendNows);

    // Set the model
    friendNowBinding.setModel(viewModel);

    // Make both of the images clickable
    friendNowBinding.imageLeft.setClickable(true);
    friendNowBinding.imageRight.setClickable(true);

    friendNowBinding.imageLeft.setOnTouchListener(this::onBannerTouchLeft);
    friendNowBinding.imageRight.setOnTouchListener(this::onBannerTouchRight);

    // Apply the default layout
    viewModel.rotateLayout(friendNowBinding, viewModel.friendNow.defaultLayout());
    viewModel.setSelectedLayoutUi(friendNowControls);

    friendNowControls.btnLand.setOnCheckedChangeListener((button, isChecked) -> onHorizontalChecked(
        friendNowBinding, viewModel, button, isChecked));
    friendNowControls.btnPort.setOnCheckedChangeListener((button, isChecked) -> onVerticalChecked(
        friendNowBinding, viewModel, button, isChecked));
    friendNowControls.btnReroll.setOnClickListener(view -> onRerollClick(
        friendNowBinding, viewModel, view));

    friendNowBinding.imageRight.setSingleTapListener(() -> onFriendPhotoChanged(
        friendNowBinding, viewModel));

    shareHelper = new BaseStoryShareListener(dayStory, component) {
      @Override
      public Observable<File> saveContent() {
        return ImageBuilder.buildFriendNowImage(friendNowBinding.frame,
            story.friendNows.friendUser().fullName());
      }
    };
  }

  /**
   * Touching a banner only marks an edit. Returning false lets the image view still handle the
   * touch.
   */
  boolean onBannerTouchLeft(View view, MotionEvent event) {
      return markEdited();
  }

  boolean onBannerTouchRight(View view, MotionEvent event) {
      return markEdited();
  }

  /**
   * Also called when the button is unchecked; applyLayout acts only on a check.
   */
  void onVerticalChecked(SotdFriendNowBinding friendNowBinding, FriendNowViewModel viewModel, CompoundButton button, boolean isChecked) {
      applyLayout(friendNowBinding, viewModel, isChecked, "vertical");
  }

  void onHorizontalChecked(SotdFriendNowBinding friendNowBinding, FriendNowViewModel viewModel, CompoundButton button, boolean isChecked) {
      applyLayout(friendNowBinding, viewModel, isChecked, "horizontal");
  }

  /**
   * Reroll advances the view model to its next photo inside trackCustomization and logs a reroll
   * event.
   */
  void onRerollClick(SotdFriendNowBinding friendNowBinding, FriendNowViewModel viewModel, View view) {
      trackCustomization(friendNowBinding, viewModel, AutoMagicMixpanelEvents.Customized.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Action.reroll));
  }

  /**
   * A single tap on the right image does the same as reroll but logs a photo change.
   */
  void onFriendPhotoChanged(SotdFriendNowBinding friendNowBinding, FriendNowViewModel viewModel) {
      trackCustomization(friendNowBinding, viewModel, AutoMagicMixpanelEvents.Customized.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Action.photoChanged));
  }

  // Convenience methods

  private boolean onTouchDown(MotionEvent event) {
    // Only ACTION_DOWN marks the edit, so a drag or a tap marks once rather than on every move.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      // Mark the content as changed as soon as the touch starts
      shareHelper.markEdited();
    }

    // Return false to let touches pass through
    return false;
  }

  /**
   * Returns false so it can serve directly as a touch listener's result.
   */
  private boolean markEdited() {
    shareHelper.markEdited();
    hasChanges = true;

    return false;
  }

  private void trackCustomization(SotdFriendNowBinding friendNowBinding,
      FriendNowViewModel viewModel, AutoMagicMixpanelEvents.Customized event) {
    // Both callers rely on this call for the photo advance; the event is logged after it.
    viewModel.nextPhoto(friendNowBinding);

    hasChanges = true;

    analytics.trackEvent(event);
    shareHelper.markEdited();
  }

  /**
   * Unchecks are ignored, so switching layouts rotates, logs and marks once, for the newly checked
   * button.
   */
  private void applyLayout(SotdFriendNowBinding friendNowBinding, FriendNowViewModel viewModel, boolean isChecked, String layout) {
    if (isChecked) {
      viewModel.rotateLayout(friendNowBinding, layout);

      hasChanges = true;

      analytics.trackEvent(
          AutoMagicMixpanelEvents.Customized.newInstance(dayStory, timehopSession.userId(), AutoMagicMixpanelEvents.Action.layoutChanged));
      shareHelper.markEdited();
    }
  }
}
