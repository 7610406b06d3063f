/*
 * Screen for sharing one conversation to Facebook, Twitter, Instagram or any app that accepts an
 * image. On create it reuses or builds a cached pipeline that, for a local photo, resizes and
 * uploads the photo to obtain a conversation id, then downloads a preview image into a temp file;
 * DownloadObserver stores that file and enables posting. Content other than a photo is also drawn
 * to a JPEG for Instagram. The switches store their choices in properties, and the post button
 * calls postConversation. That method may first ask the Facebook session for publish permission
 * and continue from the session callback; it then opens Instagram if needed, records the share and
 * finishes.
 */
package com.timehop;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.Session;
import com.facebook.SessionState;
import com.squareup.picasso.Picasso;
import com.timehop.data.qualifiers.IoScheduler;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ServiceDataSource;
import com.timehop.data.model.Service;
import com.timehop.data.model.conversation.Conversation;
import com.timehop.data.model.conversation.type.LocalPhoto;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.AuthToken;
import com.timehop.data.qualifiers.ShareToFacebook;
import com.timehop.data.qualifiers.ShareToInstagram;
import com.timehop.data.qualifiers.ShareToTwitter;
import com.timehop.data.response.UploadLocalPhotoResponse;
import com.timehop.facebook.FacebookSession;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.RxLifecycleHelper;
import com.timehop.stathat.StatHatService;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.ConnectServiceDialogFragment;
import com.timehop.ui.views.CharacterCountActionView;
import com.timehop.ui.views.ImageSwitch;
import com.timehop.ui.views.RenderTextView;
import com.timehop.ui.views.RenderTextView_;
import com.timehop.utilities.ImageResizer;
import com.timehop.utilities.Toaster;

import icepick.Icicle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import rx.Observable;
import rx.Scheduler;
import rx.exceptions.OnErrorThrowable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class ShareConversationActivity extends TimehopActivity implements CompoundButton.OnCheckedChangeListener, Session.StatusCallback {
  /**
   * Intent extra key: getLaunchIntent writes the conversation under it and onCreate reads it back.
   */
  private static final String CONVERSATION = "conversation";

  @Inject TimehopLegacyService mTimehopService;
  @Inject ServiceDataSource mServiceDataSource;
  @IoScheduler @Inject Scheduler mIoScheduler;

  @Inject @ShareToFacebook Property<Boolean> mShareToFacebookProperty;
  @Inject @ShareToInstagram Property<Boolean> mShareToInstagramProperty;
  @Inject @ShareToTwitter Property<Boolean> mShareToTwitterProperty;
  @Inject @AuthToken Property<String> mAuthTokenProperty;
  @Inject ImageResizer mImageResizer;
  @Inject Picasso mPicasso;
  @Inject FacebookSession mSession;
  @Inject StatHatService mStatHatService;

  /**
   * Regular members
   */
  @InjectView(R.id.share_edittext) EditText mCaptionEditText;
  @InjectView(R.id.facebook_switch) ImageSwitch mFacebookSwitch;
  @InjectView(R.id.twitter_switch) ImageSwitch mTwitterSwitch;
  @InjectView(R.id.instagram_switch) ImageSwitch mInstagramSwitch;

  @InjectView(R.id.conversation_preview_imageview) ImageView mConversationPreviewImageView;
  @InjectView(R.id.conversation_preview_progressbar) View mProgressBar;
  @InjectView(R.id.share_more_button) View mMoreButton;

  /**
   * These fields are saved and restored through the Icicle helper. mFile is the downloaded
   * preview, and mInstagramRenderPath stays null until renderInstagramBitmap succeeds.
   */
  @Icicle String mInstagramRenderPath;
  @Icicle Conversation mConversation;
  @Icicle File mFile;
  @Icicle boolean mDisplayedConnectDialog;
  @Icicle boolean mPendingPermissionRequest;

  /**
   * Created when the activity object is built. Both the downloaded preview and the Instagram
   * render are written to this directory.
   */
  private final File exportDir = new File(Environment.getExternalStorageDirectory(), "Timehop");

  /**
   * Holds the share pipeline and the post-enabled state. onCreate reuses it when it already has a
   * pipeline.
   */
  private RetainedState mRetainedState;

  /**
   * Session status callback, registered only between onResume and onPause. It acts only while a
   * publish request is pending and the session reports OPENED_TOKEN_UPDATED. It clears the flag,
   * then posts if publish_actions was granted and shows a toast if not. In both cases it
   * re-enables the post button that postConversation disabled.
   */
  @Override public void call(Session session, SessionState state, Exception exception) {
    if (mPendingPermissionRequest && state.equals(SessionState.OPENED_TOKEN_UPDATED)) {
      mPendingPermissionRequest = false;
      if (session.isPermissionGranted("publish_actions")) {
        postConversation();
      } else {
        Toaster.toast(this, getString(R.string.please_grant_permission));
      }
      mRetainedState.postEnabled.onNext(true);
    }
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_share_conversation);
    setTitle(getString(R.string.share));

    // The activity must be started with this extra (see getLaunchIntent). mConversation is then
    // used without null checks during creation and by every handler.
    mConversation = (Conversation) getIntent().getSerializableExtra(CONVERSATION);

    mRetainedState = getRetainedState(RetainedState.class);
    // A pipeline that already exists is kept, so a recreated activity resubscribes to the same
    // cached result instead of uploading and downloading again.
    if (mRetainedState.shareObservable == null) {
      mRetainedState.shareObservable = createObservable();
    }

    // A new DownloadObserver is subscribed on every create. Because of cache(), it receives the
    // file (or error) already produced, or waits for it.
    bindObservable(mRetainedState.shareObservable).subscribe(new DownloadObserver());

    // Non-photo content is rendered to an image for Instagram
    if (mConversation.getContent().getViewType() != R.id.content_type_photo) {
      renderInstagramBitmap();
    }

    // finish() does not end this method, so initViews still runs when there is no open session.
    if (mSession == null || !mSession.isOpened()) {
      finish();
    } else {
      mSession.refreshPermissions();
    }

    initViews();
  }

  /**
   * Chains syncConversation (which sets the id), previewConversation and a download to a temp
   * file, run on the IO scheduler. syncConversation is called here, when the pipeline is built and
   * not when it is subscribed, so for a local photo the progress bar is shown at that point.
   * cache() makes every later subscriber share one run and replay its result, including a failure.
   */
  private Observable<File> createObservable() {
    return syncConversation()
        .flatMap(new Func1<Conversation, Observable<ResponseBody>>() {
          @Override public Observable<ResponseBody> call(final Conversation conversation) {
            return mTimehopService.previewConversation(conversation.getId());
          }
        })
        .map(new Func1<ResponseBody, File>() {
          @Override public File call(ResponseBody response) {
            try {
              exportDir.mkdirs();
              // An empty .nomedia file tells the media scanner to skip this directory.
              // createNewFile simply returns false if the file already exists.
              new File(exportDir, ".nomedia").createNewFile();

              // Written on the IO thread. DownloadObserver.onNext stores it for onMoreClicked and
              // onPreviewClicked on the main thread.
              File file = File.createTempFile("share", ".jpg", exportDir);
              BufferedSource source = Okio.buffer(Okio.source(response.byteStream()));
              Sink sink = Okio.sink(file);
              try {
                source.readAll(sink);
              } finally {
                sink.close();
                source.close();
                response.close();
              }
              return file;
            } catch (IOException e) {
              // Wrapping the IOException sends it down the stream as an error, which makes
              // DownloadObserver show its retry dialog.
              throw OnErrorThrowable.from(e);
            }
          }
        })
        .subscribeOn(mIoScheduler)
        .cache();
  }

  @Override protected void onResume() {
    super.onResume();
    // Adding the callback here and removing it in onPause means call only runs while the activity
    // is in the foreground.
    mSession.addCallback(this);
  }

  @Override protected void onPause() {
    super.onPause();
    mSession.removeCallback(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Passes activity results to the session so it can complete a permission request it started
    // from this activity.
    mSession.onActivityResult(this, requestCode, resultCode, data);
  }

  /**
   * Facebook follows only its stored preference. Twitter and Instagram are checked only when the
   * service is connected and the stored preference is also true; a true preference for a
   * disconnected service leaves the switch off.
   */
  public void initViews() {
    // The share text's prefill becomes only a hint, so it is not part of the caption that is sent.
    if (mConversation.getPrefill() != null) {
      mCaptionEditText.setHint(mConversation.getPrefill().getText());
    }

    boolean instagramConnected = mServiceDataSource.isConnected("instagram");
    boolean twitterConnected = mServiceDataSource.isConnected("twitter");

    mFacebookSwitch.setChecked(mShareToFacebookProperty.get());
    mTwitterSwitch.setChecked(twitterConnected && mShareToTwitterProperty.get());
    mInstagramSwitch.setChecked(instagramConnected && mShareToInstagramProperty.get());
  }

  /**
   * For a LocalPhoto, the photo is resized with the bounds 640 and 640 and uploaded with its
   * content date. The id in the response is then written into mConversation, and that same object
   * is emitted. Any other content emits mConversation unchanged, so it must already have an id for
   * previewConversation.
   */
  private Observable<Conversation> syncConversation() {
    Observable<Conversation> conversationObservable;
    if (mConversation.getContent() instanceof LocalPhoto) {
      mProgressBar.setVisibility(View.VISIBLE);
      Timber.v("Attempting to resize local photo for upload");
      final long timestamp = mConversation.getContent().getContentDate();
      // The photo URL is parsed as a Uri and only its path is used to open the local file.
      final Uri fileUri = Uri.parse(mConversation.getContent().getPhotoUrl());
      conversationObservable = mImageResizer
          .exportImage(new File(fileUri.getPath()), 640, 640)
          .flatMap(new Func1<File, Observable<UploadLocalPhotoResponse>>() {
            @Override public Observable<UploadLocalPhotoResponse> call(File file) {
              return mTimehopService.uploadLocalPhoto(timestamp, RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
          })
          .map(new Func1<UploadLocalPhotoResponse, Conversation>() {
            @Override public Conversation call(UploadLocalPhotoResponse uploadLocalPhotoResponse) {
              mConversation.setId(uploadLocalPhotoResponse.getUploadedLocalPhoto()
                                                          .getConversationId());
              return mConversation;
            }
          });
    } else {
      conversationObservable = Observable.just(mConversation);
    }
    return conversationObservable;
  }

  /**
   * Builds the text from the caption, and when a share URL exists appends "\n\r" and that URL. For
   * example, caption "Hi" with URL u gives "Hi\n\ru", and an empty URL gives just "Hi". mFile is
   * set before the more button is enabled in the Picasso success callback.
   */
  @OnClick(R.id.share_more_button) void onMoreClicked() {
    String text = TextUtils.isEmpty(mConversation.getShareUrl())
                  ? mCaptionEditText.getText().toString()
                  : mCaptionEditText.getText().toString() + "\n\r" + mConversation.getShareUrl();

    final Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("image/*");
    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mFile));
    // NEW_TASK together with CLEAR_TASK starts the chosen app in a new task.
    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.share_using)));
  }

  /**
   * Called from the post button and from the session callback. It returns early when the views are
   * not bound.
   */
  public void postConversation() {
    if (mCaptionEditText == null) {
      return;
    }

    // A caption is required only when Facebook or Twitter is on. With only Instagram on and an
    // empty caption the share goes ahead; with Twitter on and an empty caption the user gets
    // "Please enter a caption".
    if (!mFacebookSwitch.isChecked() && !mTwitterSwitch.isChecked()
        || !TextUtils.isEmpty(mCaptionEditText.getText())) {

      if (mFacebookSwitch.isChecked()) {

        // A second tap while a permission request is pending only shows a toast and counts the
        // event on the stat service. Errors from that stat are only logged.
        if (mPendingPermissionRequest) {
          Toaster.toast(this, "Permission request in progress. Please try again shortly.");
          mStatHatService.postStatWithCount("android.share.pending_permission_request", 1)
              .subscribeOn(mIoScheduler).subscribe(new EndlessObserver<Object>() {
                @Override public void onNext(Object response) {}
                @Override public void onError(Throwable e) { Timber.e(e, "Failed to post stat"); }
              });
          return;
        }

        // Without publish_actions, the post button is disabled and the pending flag is set before
        // the request is made. call resumes posting once the token update arrives.
        if (!mSession.isPermissionGranted("publish_actions")) {
          Session.NewPermissionsRequest request = new Session.NewPermissionsRequest(this, "publish_actions");
          mRetainedState.postEnabled.onNext(false);
          mPendingPermissionRequest = true;
          mSession.requestNewPublishPermissions(request);
          return;
        }
      }

      if (!mFacebookSwitch.isChecked() && !mTwitterSwitch.isChecked() && !mInstagramSwitch.isChecked()) {
        Toaster.toast(this, "Please select where you want to share to.");
      } else {
        // Photo content goes to Instagram through ImageShareActivity's intent. Other content goes
        // through the image drawn by renderInstagramBitmap, so a missing render aborts here
        // without recording the share or finishing.
        if (mInstagramSwitch.isChecked()
            && mConversation.getContent().getViewType() == R.id.content_type_photo) {
          Intent intent = ImageShareActivity.getInstagramLaunchIntent(this, mConversation);
          startActivity(intent);
        } else if (mInstagramSwitch.isChecked()) {
          if (mInstagramRenderPath == null) {
            Toaster.toast(this, "There was a problem preparing your content for Instagram");
            return;
          }

          final Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("image/*");
          shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mInstagramRenderPath)));
          shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          // Targeting the Instagram package directly means the intent fails with
          // ActivityNotFoundException when that app is not installed. In that case the method
          // returns without recording the share.
          shareIntent.setPackage("com.instagram.android");

          try {
            startActivity(shareIntent);
          } catch (ActivityNotFoundException e) {
            Toaster.toast(this, "Please install the Instagram app!");
            return;
          }
        } else {
          Toaster.toast(this, getString(R.string.shared));
        }
        // The share is recorded before finishing. Its result is only logged on error, so finish
        // never waits for it.
        submitShare();
        finish();
      }
    } else {
      Toaster.toast(this, "Please enter a caption");
    }
  }

  /**
   * Sends the conversation id, the caption text and all three switch states. For a local photo the
   * id is the one syncConversation set from the upload response.
   */
  private void submitShare() {
    mTimehopService.shareConversation(mConversation.getId(),
                                      mCaptionEditText.getText().toString(),
                                      mFacebookSwitch.isChecked(),
                                      mTwitterSwitch.isChecked(),
                                      mInstagramSwitch.isChecked())
        .subscribeOn(mIoScheduler).subscribe(new EndlessObserver<Object>() {
          @Override public void onNext(Object response) {}
          @Override public void onError(Throwable e) { Timber.e(e, "Failed to record share"); }
        });
  }

  @OnClick(R.id.conversation_preview_imageview) void onPreviewClicked() {
    // Does nothing until DownloadObserver has stored the preview file.
    if (mFile != null) {
      startActivity(PreviewShareActivity.getLaunchIntent(this, Uri.fromFile(mFile)));
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_share, menu);

    // The character counter follows the caption field.
    CharacterCountActionView charCountView =
        (CharacterCountActionView) menu.findItem(R.id.share_character_count_textview).getActionView();
    charCountView.setEditText(mCaptionEditText);

    final MenuItem postMenuItem = menu.findItem(R.id.share_post_button);
    // postEnabled is a BehaviorSubject that starts at false and replays its latest value. A menu
    // built after the download finished is therefore enabled at once, and one built earlier waits
    // for onNext(true).
    bindObservable(mRetainedState.postEnabled).subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean enabled) {
        postMenuItem.getActionView().setEnabled(enabled);
      }
    });
    postMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        postConversation();
      }
    });
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Facebook only stores the new state. A disconnected Instagram being switched on opens the
   * connect dialog at most once, because mDisplayedConnectDialog is saved with the activity; the
   * switch stays on and its state is stored. A disconnected Twitter being switched on is turned
   * back off and shows the dialog every time.
   */
  @Override @OnCheckedChanged({ R.id.facebook_switch, R.id.instagram_switch, R.id.twitter_switch })
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.facebook_switch:
        mShareToFacebookProperty.set(isChecked);
        return;
      case R.id.instagram_switch:
        Service instagramService = mServiceDataSource.getService("instagram");
        if (!mDisplayedConnectDialog && instagramService != null && !instagramService.isConnected() && isChecked) {
          mDisplayedConnectDialog = true;
          ConnectServiceDialogFragment.newInstance(toContentSource(instagramService))
                                      .show(getSupportFragmentManager(), "connect_service");
        }
        mShareToInstagramProperty.set(isChecked);
        return;
      case R.id.twitter_switch:
        Service twitterService = mServiceDataSource.getService("twitter");
        if (twitterService != null && !twitterService.isConnected() && isChecked) {
          // setChecked(false) calls this handler again with false. After that, the line below
          // reads the switch itself, so false is stored instead of the original true.
          buttonView.setChecked(false);
          ConnectServiceDialogFragment.newInstance(toContentSource(twitterService))
                                      .show(getSupportFragmentManager(), "connect_service");
        }
        mShareToTwitterProperty.set(buttonView.isChecked());
        break;
    }
  }

  /** The connect dialog's form of a service that isn't connected. */
  private static ContentSource toContentSource(Service service) {
    // The built source always has connected set to false; the name comes from
    // AndroidSource.valueOf of the service name.
    return ContentSource.builder()
        .name(AndroidSource.valueOf(service.getServiceName()))
        .displayName(service.getDisplayName())
        .connectUrl(service.getUrl())
        .connected(false)
        .build();
  }

  /**
   * Measuring with UNSPECIFIED in both directions gives the view's natural size, and the bitmap is
   * created at exactly that size. The view is laid out at 0,0 and then drawn into the bitmap. Any
   * exception, including from a zero-sized bitmap or a failed write, is only logged, which leaves
   * mInstagramRenderPath null; postConversation then reports the Instagram problem.
   */
  void renderInstagramBitmap() {
    try {
      RenderTextView renderTextView = RenderTextView_.build(this, null);
      renderTextView.setConversation(mConversation);
      int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
      renderTextView.measure(measureSpec, measureSpec);
      Bitmap resultBitmap =
          Bitmap.createBitmap(renderTextView.getMeasuredWidth(), renderTextView.getMeasuredHeight(),
                              Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(resultBitmap);
      renderTextView.layout(0, 0, renderTextView.getMeasuredWidth(), renderTextView.getMeasuredHeight());
      renderTextView.draw(canvas);

      mInstagramRenderPath = saveBitmap(resultBitmap);
      Timber.v("Successfully saved instagram bitmap to " + mInstagramRenderPath);
    } catch (Exception e) {
      Timber.e(e, "Failed to render instagram bitmap");
    }

  }

  /**
   * Writes a JPEG at quality 70 to a new temp file in exportDir. It returns the file's path, or
   * null when compress reports failure. The stream is closed in every case.
   */
  private String saveBitmap(Bitmap resultBitmap) throws IOException {
    exportDir.mkdirs();

    File file = File.createTempFile("share", ".jpg", exportDir);
    FileOutputStream out = new FileOutputStream(file);
    try {
      if (resultBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
        return file.getPath();
      } else {
        return null;
      }
    } finally {
      out.close();
    }
  }

  /**
   * Receives the result of the share pipeline on the activity's subscription.
   */
  private class DownloadObserver extends EndlessObserver<File> {
    @Override public void onError(Throwable e) {
      Timber.e(e, "Error preparing share");

      new AlertDialog.Builder(ShareConversationActivity.this)
          .setMessage("We had some trouble sharing your photo.")
          .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Retry must build a new pipeline, because the cached one would only replay the same
              // error. The new pipeline replaces the retained one, so later recreations reuse it.
              mRetainedState.shareObservable = createObservable();
              bindObservable(mRetainedState.shareObservable)
                  .subscribe(new DownloadObserver());
            }
          })
          .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              finish();
            }
          })
          .show();
    }

    @Override public void onNext(File file) {
      // The file is stored before posting is enabled. onPreviewClicked and onMoreClicked read
      // mFile.
      mFile = file;
      mRetainedState.postEnabled.onNext(true);
      mPicasso.load(file)
          .centerInside().fit()
          .error(R.drawable.no_image)
          .into(
              mConversationPreviewImageView,
              new com.squareup.picasso.Callback() {
                @Override public void onSuccess() {
                  // The more button is enabled only when the preview loads. The progress bar is
                  // hidden whether the load succeeds or fails.
                  mMoreButton.setEnabled(true);
                  mProgressBar.setVisibility(View.GONE);
                }

                @Override public void onError() {
                  mProgressBar.setVisibility(View.GONE);
                }
              });
    }
  }

  /**
   * Per-screen state that onCreate reuses through getRetainedState instead of rebuilding it.
   * shareObservable is null until onCreate or the retry path sets it.
   */
  public static class RetainedState extends RxLifecycleHelper.RetainedState {
    Observable<File> shareObservable;
    final BehaviorSubject<Boolean> postEnabled = BehaviorSubject.create(false);
  }

  /**
   * The only shown way to start the screen with the conversation extra that onCreate requires.
   */
  public static Intent getLaunchIntent(Context context, Conversation convo) {
    Intent intent = new Intent(context, ShareConversationActivity.class);
    intent.putExtra(CONVERSATION, convo);
    return intent;
  }
}
