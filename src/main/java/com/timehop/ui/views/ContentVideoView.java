/*
 * Plays a video inline in a RecyclerView row, building a MediaPlayer only once the view straddles
 * the recycler's vertical midpoint, scrolling is idle and the TextureView surface exists. Scroll
 * events feed handleScroll, and surface, lifecycle and MediaPlayer callbacks all funnel into
 * onStateChanged, which reads the State flags to build, start or tear down the player. Preparation
 * runs onPrepared (seek to the saved position), then onSeekComplete or the first onBufferingUpdate
 * marks it complete, and the next onStateChanged starts playback. deinit saves the position into
 * the per-content VideoState and releases the player. init must run before any state change, since
 * onStateChanged and deinit read the viewModel and videoState it sets.
 */
package com.timehop.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.media.MediaPlayer;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.timehop.IssueActivity;
import com.timehop.R;
import com.timehop.TimehopApplication;
import com.timehop.TimehopBaseApplication;
import com.timehop.VideoActivity;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.model.v2.UserContent;
import com.timehop.data.model.v2.VideoState;
import com.timehop.data.preferences.Property;
import com.timehop.support.Vector;
import com.timehop.ui.SimpleLifecycleCallbacks;
import com.timehop.ui.viewmodel.VideoViewModel;
import com.timehop.utilities.VideoLoadLogger;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/*
A ContentVideoView should be attached to a recycler view.
The user has one video view that they can interact with, and
all others will be in a 'placeholder' state.

A video view is considered 'active' when it is currently attached to a recycler view and
it is centered.

A video view is in a 'placeholder' state when it is not active. In this state,
it holds no MediaPlayer and shows the preview image.

To initialize a video view, call init(), supplying the UserContent to initialize with.
This sets up the click listeners; the MediaPlayer is built once the view is centered.

deinit() stops and releases the MediaPlayer and shows the preview image again.
 */
public final class ContentVideoView extends SquareFrameLayout
    implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
    MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener,
    SimpleLifecycleCallbacks.OnActivityPauseListener, SimpleLifecycleCallbacks.OnActivityResumeListener {

  /**
   * One VideoState per content id; init reuses an existing entry, so a saved position and
   * completion flag carry over to any later init for the same id.
   */
  @Inject SimpleArrayMap<String, VideoState> stateMap;
  SimpleLifecycleCallbacks lifecycleCallbacks;
  @Inject Property<Boolean> retroVideoLoaded;
  @Inject Property<Boolean> retroVideoSeen;
  /**
   * Running total for retro videos: each loop adds duration minus startPosition, and each stop in
   * deinit adds the played span.
   */
  @Inject Property<Integer> millisecondsWatched;
  @Inject Property<Boolean> retroVideoUnmuted;
  @Inject AnalyticsManager analyticsManager;

  @InjectView(R.id.video_preview_imageview) ImageView imageView;
  @InjectView(R.id.video_replay_button) ImageView replayButton;
  @InjectView(R.id.video_textureview) TextureView textureView;
  @InjectView(R.id.video_volume_button) View volumeButton;
  @InjectView(R.id.progress_flux) ProgressBar fluxCapacitor;

  VideoViewModel viewModel;
  /**
   * Null in the placeholder state; created in onStateChanged and released in deinit or
   * onActivityPaused.
   */
  MediaPlayer mediaPlayer;

  /**
   * Flags that onStateChanged combines to decide whether to build, start or tear down the player.
   */
  final State state = new State();
  final RecyclerView.OnScrollListener scrollListener = new VideoViewScrollListener();

  RecyclerView recyclerView;
  VideoState videoState;
  Picasso picasso;
  /**
   * Set by init when the content type is exactly "retrovideo"; selects looping, tap-to-unmute and
   * watch-time counting.
   */
  private boolean isRetroVideo;
  /**
   * Player position when playback last started or looped, subtracted from later positions to get
   * time watched.
   */
  private int startPosition;
  /**
   * Wall-clock time of the last counted loop; completions within 500 ms of it are ignored.
   */
  private long lastCompletionAt;

  private VideoLoadLogger videoLoadLogger;

  public ContentVideoView(Context context) {
    this(context, null);
  }

  /** Inflated from a layout: the oldest day's card (ContentView). */
  public ContentVideoView(Context context, AttributeSet attrs) {
    // Members are injected before inflation, so the injected fields exist by the time init runs.
    super(context, attrs);
    ((TimehopApplication) context.getApplicationContext()).getApplicationComponent().inject(this);

    // In the layout editor nothing is inflated or bound, so the view fields stay null;
    // onAttachedToWindow keeps the same guard.
    if (!isInEditMode()) {
      LayoutInflater.from(getContext()).inflate(R.layout.view_content_video, this, true);
      ButterKnife.inject(this);

      fluxCapacitor.setIndeterminateDrawable(
          Vector.getAnimatedCompatVector(context, R.drawable.ic_flux_progress));

      // The host is an IssueActivity, or else the oldest day screen, whose day list it looks up.
      this.recyclerView = getContext() instanceof IssueActivity
          ? ((IssueActivity) getContext()).getRecyclerView()
          : (RecyclerView) ((Activity) getContext()).findViewById(R.id.day_recyclerview);

      this.picasso = Picasso.with(context);
    }
  }

  public void init(UserContent userContent) {
    videoLoadLogger = new VideoLoadLogger(analyticsManager, userContent.content().type());

    // Creates the VideoState only on first sight of this id, so a previous position or completion
    // is not wiped.
    if (!stateMap.containsKey(userContent.content().id())) {
      stateMap.put(userContent.content().id(), new VideoState());
    }
    videoState = stateMap.get(userContent.content().id());

    isRetroVideo = "retrovideo".equals(userContent.content().type());

    viewModel = new VideoViewModel(userContent);

    lifecycleCallbacks =
        SimpleLifecycleCallbacks.builder().onPauseListener(this).onResumeListener(this).build();

    // Without a video URI none of the listeners are set and the view stays a bare placeholder.
    if (viewModel.getVideoUri() != null) {
      Timber.d("Initializing");
      // Cleared so a view reinitialised with new content waits for a fresh prepare before playing.
      state.isPrepareCompleted = false;
      state.isPrepareStarted = false;

      getImageRequest().placeholder(R.color.hop_quartz).into(imageView);
      // Surface availability drives onSurfaceTextureAvailable, which may build the player.
      textureView.setSurfaceTextureListener(this);

      volumeButton.setSelected(false);
      // Selected means sound on; the toggle is a no-op while no player exists, and muting again
      // does not clear retroVideoUnmuted.
      volumeButton.setOnClickListener(v -> {
        if (mediaPlayer != null) {
          volumeButton.setSelected(!volumeButton.isSelected());
          if (volumeButton.isSelected()) {
            retroVideoUnmuted.set(true);
            mediaPlayer.setVolume(1.0f, 1.0f);
          } else {
            mediaPlayer.setVolume(0.0f, 0.0f);
          }
        }
      });

      if (!isRetroVideo) {
        // Marking the video complete before opening the full-screen player makes this card show
        // the replay button rather than autoplay again.
        setOnClickListener(v -> {
          videoState.setComplete(true);
          // The full-screen player reads the content under "extra_data".
          getContext().startActivity(new Intent(getContext(), VideoActivity.class)
              .putExtra("extra_data", userContent.content()));
        });
      } else {
        // A tap on a retro video only unmutes it; when sound is already on, the tap does nothing.
        setOnClickListener(v -> {
          if (!volumeButton.isSelected()) {
            volumeButton.callOnClick();
          }
        });
        retroVideoSeen.set(true);
      }

      replayButton.setOnClickListener(v -> {
        // Clearing completion lets onStateChanged hide the replay button and build a new player if
        // the view is centered and idle.
        videoState.setComplete(false);
        onStateChanged();
      });
    }
  }

  private void setListeners() {
    // Re-registered each time a player is built, together with all six MediaPlayer listeners this
    // view implements.
    textureView.setSurfaceTextureListener(this);
    mediaPlayer.setOnCompletionListener(this);
    mediaPlayer.setOnPreparedListener(this);
    mediaPlayer.setOnSeekCompleteListener(this);
    mediaPlayer.setOnVideoSizeChangedListener(this);
    mediaPlayer.setOnBufferingUpdateListener(this);
    mediaPlayer.setOnErrorListener(this);
  }

  private RequestCreator getImageRequest() {
    // The preview is center-cropped to 500×500 both for the placeholder and when deinit shows it
    // again.
    return picasso.load(viewModel.getVideoPreviewImageUri()).centerCrop().resize(500, 500);
  }

  @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    if (isRetroVideo) {
      retroVideoSeen.set(true);
    }
    Timber.d("Surface available");
    onStateChanged();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    //Do nothing.
  }

  @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    //Do nothing.
  }

  /**
   * The scroll listener and lifecycle callbacks are registered only while the view is attached and
   * removed again on detach.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      recyclerView.addOnScrollListener(scrollListener);
      TimehopBaseApplication.get(getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    recyclerView.removeOnScrollListener(scrollListener);
    TimehopBaseApplication.get(getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
  }

  @Override public void onActivityPaused(Activity activity) {
    // Leaving the activity stops playback and saves the position, so onActivityResumed can rebuild
    // from it.
    deinit();
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }

  @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Timber.d("Surface destroyed");
    deinit();
    // Returning true lets the TextureView release its SurfaceTexture; a new one arrives through
    // onSurfaceTextureAvailable.
    return true;
  }

  @Override public void onCompletion(MediaPlayer mp) {
    Timber.d("onCompletion");
    if (isRetroVideo) {
      // Example: duration 10000 ms, play started at 3000 ms, so 7000 ms is added; startPosition
      // becomes 0 because the restarted loop plays from the beginning.
      if (System.currentTimeMillis() - lastCompletionAt > 500) {
        lastCompletionAt = System.currentTimeMillis();
        millisecondsWatched.set(
            millisecondsWatched.get() + mediaPlayer.getDuration() - startPosition);
        startPosition = 0;
        mediaPlayer.start();
      }
    } else {
      // Non-retro videos stop at the end and show the replay button.
      videoState.setComplete(true);
      onStateChanged();
    }
  }

  /**
   * Stops and releases the media player and shows the preview image again.
   * Doesn't do anything about the lifecycle listener.
   */
  private void deinit() {
    // Clears the keep-screen-on flag that onStateChanged sets when playback starts.
    keepScreenOn(false);

    if (viewModel.getVideoUri() != null) {
      if (mediaPlayer != null) {
        // From here on, completion events from this player no longer reach the view.
        mediaPlayer.setOnCompletionListener(null);
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
          // Remember the current position.
          int currentPosition = mediaPlayer.getCurrentPosition();
          // The position is saved only when the player was actually playing; otherwise the
          // VideoState keeps its earlier value.
          videoState.setCurrentPosition(currentPosition);
          if (isRetroVideo) {
            if (startPosition > currentPosition) {
              Timber.d("Retro video start position is greater than current position! WTF?");
              startPosition = currentPosition;
            }
            Timber.d("Pausing Retro video %s Current position: %s Start position: %s",
                mediaPlayer, currentPosition, startPosition);
            // Example: started at 2000 ms, stopped at 9500 ms, so 7500 ms is added.
            millisecondsWatched.set(
                millisecondsWatched.get() + currentPosition - startPosition);
          }
        }
      }

      // Both flags are reset so the next centering builds a new player from scratch.
      state.isPrepareStarted = false;
      state.isPrepareCompleted = false;

      if (mediaPlayer != null) {
        mediaPlayer.release();
      }
      mediaPlayer = null;

      // The preview image and progress spinner return so the card looks loading until playback
      // resumes.
      imageView.setVisibility(VISIBLE);
      fluxCapacitor.setVisibility(VISIBLE);
      getImageRequest().into(imageView);
    }
  }

  private void keepScreenOn(boolean keepScreenOn) {
    if (getContext() instanceof Activity) {
      if (keepScreenOn) {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      } else {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      }
    }
  }

  @Override public void onPrepared(MediaPlayer mp) {
    Timber.d("Video prepared");

    videoLoadLogger.onLoadSuccess();

    // When the positions already match no seek happens, so only onBufferingUpdate can mark
    // preparation complete.
    if (mediaPlayer.getCurrentPosition() != videoState.getCurrentPosition()) {
      Timber.d("Retro video %s Seek To: %s", mp, videoState.getCurrentPosition());
      mediaPlayer.seekTo(videoState.getCurrentPosition());
    }
  }

  @Override public boolean onError(MediaPlayer mp, int what, int extra) {
    Timber.d("Video failed");
    videoLoadLogger.onFailure();
    // Returning false makes MediaPlayer also call onCompletion, which for a non-retro video shows
    // the replay button.
    return false;
  }

  @Override public void onSeekComplete(MediaPlayer mp) {
    Timber.d("Retro video %s seek complete: %s", mp, mp.getCurrentPosition());

    // The seek to the saved position has finished, so playback may start at the next
    // onStateChanged.
    state.isPrepareCompleted = true;
    onStateChanged();
  }

  private void handleScroll(RecyclerView recyclerView) {
    // Acts only when the recycler's scroll state differs from the last one recorded, so repeated
    // onScrolled calls within one state are ignored.
    if (state.scrollState != recyclerView.getScrollState() && viewModel.getVideoUri() != null) {
      int[] videoLoc = new int[2];
      int[] recLoc = new int[2];

      getLocationOnScreen(videoLoc);
      recyclerView.getLocationOnScreen(recLoc);

      int recyclerMid = recLoc[1] + recyclerView.getHeight() / 2;

      int videoTopYPos = videoLoc[1];
      int videoBottomYPos = videoLoc[1] + getHeight();

      Timber.v("VideoView: %d-%d, RecyclerView Middle: %d", videoTopYPos, videoBottomYPos,
          recyclerMid);

      // Example: recycler at y=100 with height 1000 gives a midpoint of 600; a video from 400 to
      // 900 straddles it, so it counts as centered.
      state.isCentered = videoTopYPos < recyclerMid && videoBottomYPos > recyclerMid;
      state.scrollState = recyclerView.getScrollState();

      onStateChanged();
    }
  }

  private void onStateChanged() {
    Timber.d(
        "onStateChanged centered: %b, prepare started: %b, prepare completed: %b, surface ready: %b ",
        state.isCentered, state.isPrepareStarted, state.isPrepareCompleted,
        textureView.isAvailable());

    // A completed video shows only the replay button and never builds a player until replay clears
    // the flag.
    if (videoState.isComplete()) {
      Timber.d("Video is complete.");
      replayButton.setVisibility(VISIBLE);
      fluxCapacitor.setVisibility(GONE);
    } else {
      replayButton.setVisibility(GONE);

      // All four conditions are needed: centered, scrolling stopped, no prepare already running
      // and a surface to draw on.
      if (state.isCentered
          && state.scrollState == RecyclerView.SCROLL_STATE_IDLE
          && !state.isPrepareStarted
          && textureView.isAvailable()) {
        Timber.d("Preparing video");
        mediaPlayer = new MediaPlayer();
        // Playback always starts muted, and the volume button is unselected to match.
        mediaPlayer.setVolume(0, 0);
        volumeButton.setSelected(false);
        setListeners();
        try {
          mediaPlayer.setDataSource(getContext(), viewModel.getVideoUri());
          videoLoadLogger.onStartLoading();
          // prepareAsync returns at once; onPrepared arrives later, and the surface is attached in
          // the meantime.
          mediaPlayer.prepareAsync();
          mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
          state.isPrepareStarted = true;
        } catch (IOException e) {
          // On failure the player is released and isPrepareStarted stays false, so a later state
          // change retries.
          Crashlytics.logException(new RuntimeException("Unable to set data source", e));
          mediaPlayer.release();
          mediaPlayer = null;
        }
      }

      // isPrepareCompleted is set by onSeekComplete or by the first onBufferingUpdate.
      if (state.isPrepareCompleted
          && !mediaPlayer.isPlaying()
          && state.isCentered
          && textureView.isAvailable()) {

        Timber.d("Starting retro video %s Current position: %s", mediaPlayer,
            mediaPlayer.getCurrentPosition());
        mediaPlayer.start();
        // Recorded after start so watched time is measured from the point playback resumed.
        startPosition = mediaPlayer.getCurrentPosition();

        keepScreenOn(true);
        imageView.setVisibility(GONE);

        fluxCapacitor.setVisibility(GONE);

        if (isRetroVideo) {
          retroVideoLoaded.set(true);
        }
      }

      // A playing video that moves off center is stopped, and its position saved, by deinit.
      if (mediaPlayer != null && mediaPlayer.isPlaying() && (!state.isCentered)) {
        deinit();
      }
    }
  }

  /**
   * Adjusts the vertical scale of the texture to the video's dimensions.
   */
  @Override public void onVideoSizeChanged(MediaPlayer mp, int videoWidth, int videoHeight) {
    Timber.d("Video size changed");
    // The scale is applied about the view center, so the video shrinks or grows vertically around
    // its middle.
    float viewRatioWidth = getWidth();
    float viewRatioHeight = getHeight();
    float sX = 1, sY = 1;

    // Cases 1 to 3 reduce to (videoHeight/videoWidth)·(width/height) and case 4 to
    // videoHeight/videoWidth, so when width equals height every case yields the same ratio; for
    // example, a 1280×720 video in a 500×500 view gives sY = 0.5625.
    if (videoWidth >= viewRatioWidth && videoHeight >= viewRatioHeight) {

      // Case 1: video too big horizontally and vertically
      sY = videoHeight / viewRatioHeight * (viewRatioWidth / videoWidth);
    } else if (videoWidth <= viewRatioWidth && videoHeight <= viewRatioHeight) {

      // Case 2: video too small horizontally and vertically
      sY = viewRatioWidth / videoWidth * (videoHeight / viewRatioHeight);
    } else if (viewRatioWidth >= videoWidth) {

      // Case 3: video too small horizontally but bigger vertically
      sY = viewRatioWidth / videoWidth / (viewRatioHeight / videoHeight);
    } else if (viewRatioHeight >= videoHeight) {

      // Case 4: video too small vertically but bigger horizontally
      sY = (float) videoHeight / videoWidth;
    }

    int pX = (int) (viewRatioWidth / 2);
    int pY = (int) (viewRatioHeight / 2);

    Matrix matrix = new Matrix();
    matrix.setScale(sX, sY, pX, pY);

    textureView.setTransform(matrix);
  }

  @Override public void onActivityResumed(Activity activity) {
    onStateChanged();
  }

  @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
    // Only the first buffering update counts; later ones are ignored once preparation is marked
    // complete.
    if (!state.isPrepareCompleted){
      state.isPrepareCompleted = true;
      onStateChanged();
    }
  }

  /**
   * Scroll Listener so we know when this view is centered.
   */
  private class VideoViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Both scroll-state changes and scroll movement route to handleScroll, which filters on state
     * transitions.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      handleScroll(recyclerView);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      handleScroll(recyclerView);
    }
  }

  /**
   * isCentered and scrollState come from handleScroll; the two prepare flags track the current
   * player's lifecycle and are reset by init and deinit.
   */
  private class State {
    private boolean isCentered;
    private int scrollState;
    private boolean isPrepareStarted;
    private boolean isPrepareCompleted;
  }
}
