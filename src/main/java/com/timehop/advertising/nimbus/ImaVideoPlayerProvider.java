/*
 * Gives Nimbus's IMA video provider a custom VideoAdPlayer. configureAdContainer adds a hidden
 * full-size placeholder to the container and installs an ImaVideoPlayer for IMA to drive. The
 * player publishes a VideoViewModel through LiveData for whatever observes videoState to play. It
 * maps the model's volume, error and playback-state changes into IMA callbacks, and maps IMA's
 * play, pause and stop calls back onto the model. A remote setting can turn on precaching of the
 * first 512 KB of each ad into the ExoPlayer cache, and that precache is cancelled when playback
 * begins.
 */
package com.timehop.advertising.nimbus;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import com.adsbynimbus.provider.ImaVideoProvider;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;

import com.ads.view.AdContainerLayout;
import com.app.settings.RemoteSettings;
import com.app.video.BR;
import com.app.video.player.model.VideoViewModel;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class ImaVideoPlayerProvider implements ImaVideoProvider.VideoPlayerProvider {
	/**
	 * IMA volume runs from 0 to 100; this player reports only these two values.
	 */
	public static final int IMA_VOLUME_MUTED = 0, IMA_VOLUME_ON = 100;

	public final Cache cache;
	public final DataSource.Factory factory;

	public ImaVideoPlayerProvider(Cache cache, DataSource.Factory factory) {
		this.cache = cache;
		this.factory = factory;
	}

	@Override
	public void configureAdContainer(ViewGroup container, AdDisplayContainer display) {
		AdContainerLayout videoPlaceholder = new AdContainerLayout(container.getContext());
		videoPlaceholder.setId(View.generateViewId());
		videoPlaceholder.setAlpha(0f); // hidden
		container.addView(videoPlaceholder, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		// IMA renders into the placeholder, while the video itself plays through the
		// ImaVideoPlayer below.
		display.setAdContainer(videoPlaceholder);
		display.setPlayer(new ImaVideoPlayer());
	}

	@Override
	public void configureAdRenderingSettings(AdsRenderingSettings settings) {
		settings.setEnablePreloading(true);
		// IMA's own UI is disabled, and 20 * 1000 gives a 20,000 ms video load timeout.
		settings.setDisableUi(true);
		settings.setLoadVideoTimeout(20 * 1000);
	}

	@Override
	public String playerType() {
		return "ExoPlayer";
	}

	@Override
	public String playerVersion() {
		return "2.10.3";
	}

	public class ImaVideoPlayer implements VideoAdPlayer {
		public final ArrayList<VideoAdPlayerCallback> callbacks = new ArrayList<>(1);
		public final MutableLiveData<VideoViewModel> videoState = new MutableLiveData<>();
		/**
		 * Shared with CacheUtil as its cancel flag; playAd sets it to stop a precache that is
		 * still running.
		 */
		public final AtomicBoolean cancelCache = new AtomicBoolean(false);

		/**
		 * Separates the first play, reported as onPlay, from later ones, reported as onResume.
		 */
		public boolean didStart;

		@Override
		public void loadAd(String url) {
			// Each load builds a new model, so state from a previous ad is not reused.
			VideoViewModel videoModel = new VideoViewModel(url, null, false);
			didStart = false;
			cancelCache.set(false);

			// Precaching is off unless the remote setting turns it on.
			if (RemoteSettings.get().getBoolean("ad_video_precache_enabled_android", false)) {
				AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
					try {
						// Caches bytes 0 to 524288 (512 * 1024) of the ad URL on a pool thread;
						// failures are only logged, and playback is not affected.
						CacheUtil.cache(
								new DataSpec(Uri.parse(url), 0, 512 * 1024, null, 16),
								cache,
								null,
								factory.createDataSource(),
								null,
								cancelCache);
					} catch (InterruptedException e) {
						Timber.w(e);
					} catch (Exception e) {
						Timber.d(e);
					}
				});
			}

			videoModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
				@Override
				public void onPropertyChanged(Observable sender, int property) {
					VideoViewModel model = (VideoViewModel) sender;
					// Volume changes are reported as 0 when muted and 100 otherwise.
					if (property == BR.volume) {
						if (model.isMuted()) {
							for (VideoAdPlayerCallback callback : callbacks) callback.onVolumeChanged(IMA_VOLUME_MUTED);
						} else {
							for (VideoAdPlayerCallback callback : callbacks) callback.onVolumeChanged(IMA_VOLUME_ON);
						}
					} else if (property == BR.error && model.hasError()) {
						for (VideoAdPlayerCallback callback : callbacks) callback.onError();
					} else if (property == BR.playbackState) {
						// Playback state 3 reports buffering, 1 reports play or resume, 4 reports
						// ended and 2 reports pause; other states send nothing.
						switch (model.getPlaybackState()) {
							case 3:
								for (VideoAdPlayerCallback callback : callbacks) callback.onBuffering();
								break;
							case 1:
								if (!didStart) {
									didStart = true;
									for (VideoAdPlayerCallback callback : callbacks) callback.onPlay();
								} else {
									for (VideoAdPlayerCallback callback : callbacks) callback.onResume();
								}
								break;
							case 4:
								for (VideoAdPlayerCallback callback : callbacks) callback.onEnded();
								break;
							case 2:
								for (VideoAdPlayerCallback callback : callbacks) callback.onPause();
								break;
						}
					}
				}
			});

			// postValue sets the value later on the main thread, so right after loadAd the getters
			// may still see the previous model or null.
			videoState.postValue(videoModel);
		}

		@Override
		public void addCallback(VideoAdPlayerCallback callback) {
			callbacks.add(callback);
		}

		@Override
		public VideoProgressUpdate getAdProgress() {
			// Reports VIDEO_TIME_NOT_READY until a model has been published.
			return videoState.getValue() != null
					? new VideoProgressUpdate(
					videoState.getValue().getCurrentPosition(),
					videoState.getValue().getDuration()
					)
					: VideoProgressUpdate.VIDEO_TIME_NOT_READY;
		}

		@Override
		public int getVolume() {
			return videoState.getValue() != null && !videoState.getValue().isMuted()
					? IMA_VOLUME_ON
					: IMA_VOLUME_MUTED;
		}

		@Override
		public void pauseAd() {
			if (videoState.getValue() != null) {
				videoState.getValue().setPlaying(false);
			}
		}

		@Override
		public void playAd() {
			// Stops any running precache before playback so both do not download the same video.
			cancelCache.set(true);
			if (videoState.getValue() != null) {
				videoState.getValue().setPlaying(true);
			}
		}

		@Override
		public void removeCallback(VideoAdPlayerCallback callback) {
			callbacks.remove(callback);
		}

		@Override
		public void resumeAd() {
			// Resume only sets playing again and, unlike playAd, does not touch the cache flag.
			if (videoState.getValue() != null) {
				videoState.getValue().setPlaying(true);
			}
		}

		@Override
		public void stopAd() {
			// Stop is handled the same as pause: the model is set to not playing.
			if (videoState.getValue() != null) {
				videoState.getValue().setPlaying(false);
			}
		}
	}
}
