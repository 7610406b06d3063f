/*
 * Pairs a memory's photo with one the user picks from the gallery, and shares the two as a single
 * JPEG. onCreate reads the memory and an optional image from the launch intent, finishing at once
 * if the memory is absent, then binds one State object and an EventHandler to the layout.
 * onActivityResult fills the "now" image from the gallery pick. The share button opens a dialog
 * whose choices call share, which has renderToFile draw both bound views onto one bitmap in the
 * cache directory and passes that file's URI, with two analytics events, to ShareManager.
 */
package com.timehop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.mixpanel.SocialShareMixpanelEvent;
import com.timehop.data.model.v2.Contents;
import com.timehop.data.model.v2.Image;
import com.timehop.data.model.v2.UserContent;
import com.timehop.databinding.EditThenAndNowBinding;
import com.timehop.ui.activity.base.BaseContentActivity;
import com.timehop.ui.fragment.CaptureFragment;
import com.timehop.utilities.Dialogs;
import com.timehop.utilities.ShareManager;
import com.timehop.utilities.Snacker;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The then-and-now editor: a memory's photo ("then") beside a photo of today ("now", picked from
 * the gallery), laid out side by side or stacked, and shared as one image through the
 * ShareManager.
 */
public class EditThenAndNowActivity extends BaseContentActivity {
  /**
   * getLaunchIntent writes these keys and onCreate reads them back, so both sides must use the
   * same strings.
   */
  private static final String EXTRA_USER_CONTENT = "user_content";
  private static final String EXTRA_IMAGE = "image";
  /**
   * onActivityResult matches this code to recognise the gallery pick's answer.
   */
  private static final int REQUEST_GALLERY = 1;

  /**
   * Not assigned in this class; share uses both, and onCreate calls component.inject before the
   * share button is wired.
   */
  ShareManager shareManager;
  Snacker snacker;
  /**
   * Stays null when onCreate returns early because the component or the memory is missing.
   */
  EditThenAndNowBinding binding;
  UserContent userContent;
  /**
   * One instance per activity, read by the binding, the EventHandler and renderToFile.
   */
  final State state = new State();

  /** The memory's primary image is the "then" photo unless {@code image} names another. */
  public static Intent getLaunchIntent(Context context, UserContent userContent, @Nullable Image image) {
    Intent intent = new Intent(context, EditThenAndNowActivity.class);
    intent.putExtra(EXTRA_USER_CONTENT, userContent);
    // A null image is still written; onCreate reads it back as null and falls back to the memory's
    // primary image.
    intent.putExtra(EXTRA_IMAGE, image);
    return intent;
  }

  /** What the binding shows: the capture and camera state (source 0 is the camera, 1 the gallery). */
  public static class State {
    /**
     * onActivityResult sets this once a gallery image is bound, and captureClicked clears it.
     */
    public final ObservableBoolean imageCaptured = new ObservableBoolean(false);
    public final ObservableBoolean isCameraReady = new ObservableBoolean(false);
    public final ObservableBoolean hasFrontAndBackCameras = new ObservableBoolean(false);
    public final ObservableBoolean flashSupported = new ObservableBoolean(false);
    public final ObservableInt flashIcon = new ObservableInt(R.drawable.ic_flash_auto);
    public final ObservableInt source = new ObservableInt(0);
    /**
     * HORIZONTAL puts the photos side by side and VERTICAL stacks them; renderToFile reads it to
     * size and place the output.
     */
    public final ObservableInt orientation = new ObservableInt(LinearLayout.HORIZONTAL);
    public final ObservableField<CaptureFragment.CameraDirection> cameraDirection =
        new ObservableField<>(CaptureFragment.CameraDirection.BACK);
  }

  /** The editor's buttons. */
  public class EventHandler {
    /** A second tap on the capture button drops the "now" photo for another. */
    public void captureClicked(View view) {
      // Nothing happens before a photo is in place; after that, both the flag and the bound image
      // are cleared so another can be picked.
      if (state.imageCaptured.get()) {
        state.imageCaptured.set(false);
        binding.setNowImage(null);
      }
    }

    public void toggleFlashClicked(View view) {
      // Flash only applies to a camera, which this screen's state reports as absent.
    }

    public void toggleOrientation(View view) {
      // Any value other than HORIZONTAL, VERTICAL included, becomes HORIZONTAL.
      state.orientation.set(state.orientation.get() == LinearLayout.HORIZONTAL
          ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public void reverseCameraClicked(View view) {
      // The field starts at BACK and only this line changes it, so get() never returns null here.
      state.cameraDirection.set(state.cameraDirection.get().opposite());
    }

    public void galleryButtonClicked(View view) {
      // ACTION_GET_CONTENT with an image MIME type lets any content provider return one image,
      // which comes back under REQUEST_GALLERY.
      Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
      startActivityForResult(pick, REQUEST_GALLERY);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without a component, the screen stops before injection and before any layout is inflated.
    if (component == null) {
      return;
    }
    component.inject(this);
    userContent = getIntent().getParcelableExtra(EXTRA_USER_CONTENT);
    if (userContent == null) {
      // Opened without a memory there is no "then" photo to pair: nothing to edit.
      finish();
      return;
    }
    // With attachToRoot true, the layout is added inside the base activity's content frame.
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_edit_then_and_now,
        getContentFrame(), true);

    Image thenImage = getIntent().getParcelableExtra(EXTRA_IMAGE);
    if (thenImage == null) {
      thenImage = Contents.primaryImage(userContent.content());
    }
    binding.setState(state);
    binding.setEventHandler(new EventHandler());
    binding.setThenImage(thenImage);
    binding.setYears(new DateTime(userContent.content().contentAt()));
    binding.toolbar.setNavigationOnClickListener(v -> finish());
    binding.buttonShare.setOnClickListener(v -> showShareOptions());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or a result with no URI, leaves the current photo and state unchanged.
    if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null
        && data.getData() != null) {
      state.source.set(1);
      // Only the URL is known for a picked file, so width, height and contentAt are all zero.
      binding.setNowImage(Image.builder().url(data.getData().toString()).width(0).height(0)
          .contentAt(0).build());
      // The flag is set after the image, so captureClicked sees it true only while a photo is
      // bound.
      state.imageCaptured.set(true);
    }
  }

  void showShareOptions() {
    // share matches these exact names in its switch; any name it doesn't match takes the
    // plain-text path.
    Dialogs.showActionsDialog(this,
        new Dialogs.Action(getString(R.string.facebook), () -> share("Facebook")),
        new Dialogs.Action(getString(R.string.instagram), () -> share("Instagram")),
        new Dialogs.Action(getString(R.string.twitter), () -> share("Twitter")),
        new Dialogs.Action(getString(R.string.sms), () -> share("SMS")));
  }

  /** Renders the two photos, in the chosen layout, to one image and hands it to the service. */
  void share(String service) {
    Uri uri;
    try {
      // A failed render logs, shows a snackbar and returns before any event is built or anything
      // is shared.
      uri = Uri.fromFile(renderToFile());
    } catch (IOException | RuntimeException e) {
      analytics.logException(e, "Failed to create then and now image");
      snacker.snack(R.string.image_failed);
      return;
    }
    SocialShareMixpanelEvent mixpanelEvent =
        new SocialShareMixpanelEvent(userContent.content().type(), null, true, service, null);
    // The event name is built from the service name, e.g. "Facebook" gives "shared_to_facebook";
    // the time is in whole seconds, e.g. 12,345 ms becomes 12.
    AbepanelEvent abepanelEvent = new AbepanelEvent("shared_to_" + service.toLowerCase(),
        session().currentUser().userId(), TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
        0, null);
    switch (service) {
      case "Facebook":
        // Only the Facebook path reports success, and only that success shows a confirmation.
        if (shareManager.shareFacebook(uri, mixpanelEvent, abepanelEvent)) {
          snacker.snack(R.string.shared_to_facebook);
        }
        break;
      case "Instagram":
        shareManager.shareInstagram(uri, mixpanelEvent, abepanelEvent);
        break;
      case "Twitter":
        shareManager.shareTwitter(uri, mixpanelEvent, abepanelEvent);
        break;
      default:
        // "SMS" and any unmatched name share the image with empty text.
        shareManager.shareText(uri, "", mixpanelEvent, abepanelEvent);
    }
  }

  private File renderToFile() throws IOException {
    View then = binding.thenImage;
    View now = binding.nowImageCropView;
    boolean sideBySide = state.orientation.get() == LinearLayout.HORIZONTAL;
    // Side by side, views of 300×400 and 200×500 give 500×500; stacked, they give 300×900.
    int width = sideBySide ? then.getWidth() + now.getWidth() : Math.max(then.getWidth(), now.getWidth());
    int height = sideBySide ? Math.max(then.getHeight(), now.getHeight()) : then.getHeight() + now.getHeight();
    // createBitmap rejects zero sizes, which arise when the views have not been laid out, so each
    // side is at least 1 pixel.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // Each photo is clipped to its own view: a cropped photo reaches past its view's edges.
    int saved = canvas.save();
    canvas.clipRect(0, 0, then.getWidth(), then.getHeight());
    then.draw(canvas);
    // Restoring removes the first clip, so the translate and the second clip start from the full
    // canvas.
    canvas.restoreToCount(saved);
    // Moves the origin to the right of the then view, or below it when stacked, so the now view
    // draws at its own 0,0.
    canvas.translate(sideBySide ? then.getWidth() : 0, sideBySide ? 0 : then.getHeight());
    canvas.clipRect(0, 0, now.getWidth(), now.getHeight());
    now.draw(canvas);
    File dir = new File(getCacheDir(), "ThenAndNow");
    // If the folder can't be made, opening the stream below throws an IOException, which share
    // catches.
    dir.mkdirs();
    // The name is fixed, so each render overwrites the one before.
    File file = new File(dir, "then_and_now.jpg");
    // try-with-resources closes the stream even if compress throws.
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }
}
