/*
 * Binds players to video views through their view models. When a model changes, onModelChanged
 * detaches the player from the old model and pools it, then registers a per-view lifecycle
 * observer. Depending on B.a, that observer attaches a player in c() or onResume() and detaches it
 * in onPause() or b(). attachPlayer wires the player to the view, to the model and to a property
 * callback that mirrors play, seek, mute and prepared changes into the player; detachPlayer copies
 * position and duration back to the model and undoes that wiring. The per-view player, observer,
 * event listener and callback are stored through c_2.a under R.id keys. Pooled players get s()
 * called on low memory, on the listed trim levels and on destroy.
 */
package com.timehop.videoplayer.databinding;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import androidx.databinding.Observable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import b.b.k.b_2;
import b.l.m.c_2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.video.VideoListener;
import com.timehop.videoplayer.ui.widgets.TimehopTimebar;

import core.media.player.BR;
import core.media.player.R;
import core.media.player.listeners.PlayerEventListener;
import core.media.player.ui.viewmodels.VideoViewModel;

import d.h.b.a.G;
import d.h.b.a.R.q;
import d.h.b.a.V.B;
import d.h.b.a.r;
import d.h.b.a.v;

import java.util.ArrayDeque;

/** VideoDataBindingAdapters is a data binding adapter that attaches players
 * to video views, keeps them in sync with the view models and pools released players. */
public class VideoDataBindingAdapters implements VideoBindingAdapterInterface,
        ComponentCallbacks2, DefaultLifecycleObserver {
    /**
     * Supplies the main looper and the lifecycle that this object and every per-view observer
     * register with, and receives the component callbacks registration.
     */
    public final b_2 activity;
    public final Handler mainHandler;
    public final DashMediaSource.Factory dashFactory;
    public final HlsMediaSource.Factory hlsFactory;
    /**
     * Used by createMediaSource for every content type other than 0, 1 and 2.
     */
    public final q.a_2 progressiveFactory;
    /**
     * Players taken off views wait here until a view that has no player reuses them; the capacity
     * of 2 is only an initial size, since the deque grows as needed.
     */
    public final ArrayDeque<G> playerPool;

    /**
     * Registers for memory callbacks and the activity lifecycle at construction, and onDestroy
     * undoes both; all three factories share one DataSource.Factory.
     */
    public VideoDataBindingAdapters(b_2 activity, DataSource.Factory dataSourceFactory) {
        this.activity = activity;
        this.mainHandler = new Handler(activity.getMainLooper());
        this.dashFactory = new DashMediaSource.Factory(dataSourceFactory);
        this.hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
        this.progressiveFactory = new q.a_2(dataSourceFactory);
        this.playerPool = new ArrayDeque<>(2);
        activity.registerComponentCallbacks(this);
        activity.getLifecycle().a(this);
    }

    /**
     * Binding setter that acts only on change and sets the buffered position equal to the
     * duration; for example, old 0 and new 12000 sets both values to 12000, while equal values
     * leave the view untouched.
     */
    public static void syncDuration(TimehopTimebar view, long previousOldDuration, long newDuration) {
        if (newDuration != previousOldDuration) {
            view.setDuration(newDuration);
            view.setBufferedPosition(newDuration);
        }
    }

    @Override
    public void onModelChanged(View view, VideoViewModel oldModel,
                               VideoViewModel newModel) {
        G player = null;
        // Runs only when the model really changes: the player and its wiring are taken off the
        // view, and the stored lifecycle observer is read back with null so that it can be
        // unregistered.
        if (oldModel != null && !oldModel.equals(newModel)) {
            player = detachPlayer(oldModel, view);
            // Unsubscribe from lifecycle events, if any.
            DefaultLifecycleObserver lifecycleObserver = c_2.a(view,
                    (DefaultLifecycleObserver) null, R.id.video_lifecycle);
            if (lifecycleObserver != null) {
                activity.getLifecycle().b(lifecycleObserver);
            }
        }

        if (newModel != null && !newModel.equals(oldModel)) {
            if (player != null) {
                // The detached player is pooled before the new observer runs, because after
                // detachPlayer the view holds no player and c() or onResume() will poll the pool.
                playerPool.offer(player);
            }
            // Follow the activity lifecycle to attach and release the player.
            // Above API 23 the player is attached in c() and released in b(),
            // otherwise in onResume() and onPause().
            DefaultLifecycleObserver newLifecycleObserver = new DefaultLifecycleObserver() {

                @Override
                public void c(LifecycleOwner owner) {
                    // c() attaches only when B.a is above 23 and onResume attaches only at 23 or
                    // below, so exactly one of the two callbacks attaches on any device.
                    if (B.a > 23) {
                        G player = c_2.a(view,
                                R.id.player);
                        // Prefers a player already on the view, then one from the pool; if both
                        // are missing, attachPlayer builds a new one.
                        if (player == null && !playerPool.isEmpty()) {
                            player = playerPool.poll();
                        }
                        attachPlayer(view, player, newModel);
                    }
                }

                @Override
                public void onResume(LifecycleOwner owner) {
                    if (B.a <= 23) {
                        // Attach player and set the video surface.
                        G player = c_2.a(view,
                                R.id.player);
                        if (player == null && !playerPool.isEmpty()) {
                            player = playerPool.poll();
                        }
                        attachPlayer(view, player, newModel);
                    } else {
                        // Above 23 the player stays on the view between callbacks, so resuming
                        // only reconnects the surface and restores the model's playing state.
                        G player = c_2.a(view,
                                R.id.player);
                        if (player != null) {
                            if (view instanceof TextureView) {
                                player.a((TextureView) view);
                            } else if (view instanceof SurfaceView) {
                                player.a((SurfaceView) view);
                            }

                            player.b(newModel.isPlaying());
                        }
                    }
                }

                @Override
                public void onPause(LifecycleOwner owner) {
                    // At 23 or below, pausing fully detaches the player and calls s() on it
                    // instead of pooling it, so the next resume takes a player from the pool or
                    // builds a fresh one.
                    if (B.a <= 23) {
                        // Detach player and release video surface.
                        G player = detachPlayer(newModel, view);
                        if (player != null) {
                            player.s();
                        }
                    } else {
                        // Above 23, pausing keeps the player on the view for onResume and only
                        // calls b(false) and clears the TextureView.
                        G player = c_2.a(view,
                                R.id.player);
                        if (player != null) {
                            player.b(false);
                            player.a((TextureView) null);
                        }
                    }
                }

                @Override
                public void b(LifecycleOwner owner) {
                    // On every API level b() detaches the player and calls s() on it rather than
                    // returning it to the pool.
                    G player = detachPlayer(newModel, view);
                    if (player != null) {
                        player.s();
                    }
                }
            };

            // The new observer is added first and then stored on the view; any observer that c_2.a
            // returns for that key is removed, so rebinding does not stack observers.
            activity.getLifecycle().a(newLifecycleObserver);
            final DefaultLifecycleObserver oldLifecycleObserver = c_2.a(view,
                    newLifecycleObserver, R.id.video_lifecycle);
            if (oldLifecycleObserver != null) {
                activity.getLifecycle().b(oldLifecycleObserver);
            }
        } else if (player != null) {
            // With a null or equal new model, a detached player is still pooled rather than
            // dropped.
            playerPool.offer(player);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Drains the pool and calls s() on each pooled player; players still attached to views are not
     * affected. onTrimMemory and onDestroy also call this method.
     */
    @Override
    public void onLowMemory() {
        while (!playerPool.isEmpty()) {
            G player = playerPool.pop();
            player.s();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // Each listed trim level empties the pool, and any other level leaves it as it is.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_MODERATE
                || level == TRIM_MEMORY_BACKGROUND || level == TRIM_MEMORY_RUNNING_LOW
                || level == TRIM_MEMORY_UI_HIDDEN) {
            onLowMemory();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Undoes both registrations made in the constructor before emptying the pool.
        activity.unregisterComponentCallbacks(this);
        owner.getLifecycle().b(this);
        onLowMemory();
    }

    /**
     * Takes the player off the view by storing null under R.id.player and returns it, so the
     * caller decides whether to pool it or call s() on it. Position and duration are copied only
     * when g().c() is false. prepared is set false even when the view had no player, so the next
     * attach prepares the player again.
     */
    public G detachPlayer(VideoViewModel model, View view) {
        G player = c_2.a(view, (G) null,
                R.id.player);
        if (player != null) {
            // Pause the video so the code below doesn't start it up again.
            player.b(false);

            // Grab the time information from the player and give it to the view model.
            if (!player.g().c()) {
                model.setCurrentPosition(player.i());
                model.setDuration(player.c());
            }
            // Stop the player and detach the model from it.
            player.c(true);
            // b(model) and the removal of the stored event listener reverse the a(model) and
            // a(listener) calls made in attachPlayer.
            player.b(model);
            PlayerEventListener playerEventListener = c_2.a(view,
                    (PlayerEventListener) null, R.id.video_state_listener);
            if (playerEventListener != null) {
                player.b(playerEventListener);
            }

            // Unregister previous callback, if any.
            Observable.a_2 prepareCallback = c_2.a(view, (Observable.a_2) null,
                    R.id.prepare_callback);
            if (prepareCallback != null) {
                model.removeOnPropertyChangedCallback(prepareCallback);
            }
            model.setDuration(0L);
            if (view instanceof VideoListener) {
                player.b((VideoListener) view);
            }
            // Both surface kinds are cleared whatever the type of the view.
            player.a((TextureView) null);
            player.a((SurfaceView) null);
        }
        model.setPrepared(false);
        return player;
    }

    /**
     * Builds a player with r.b only when none is given, and only such new players get a(2) and
     * a(true); a pooled player keeps its earlier settings except the repeat mode, which is set on
     * every attach from model.looping.
     */
    public void attachPlayer(View view, G player, VideoViewModel model) {
        if (player == null) {
            player = r.b(view.getContext());
            player.a(2);
            player.a(true);
        }
        // Repeat mode: 0 plays once, 2 loops.
        player.a(!model.looping ? 0 : 2);

        if (view instanceof TextureView) {
            player.a((TextureView) view);
        } else if (view instanceof SurfaceView) {
            player.a((SurfaceView) view);
        }
        player.a(model);
        if (view instanceof VideoListener) {
            player.a((VideoListener) view);
        }

        // A fresh listener is added to the player, and the listener it replaces on the view is
        // removed further down.
        PlayerEventListener playerEventListener = new PlayerEventListener(
                model, player, mainHandler);
        player.a(playerEventListener);

        // This is captured in the closure.
        final G capturedPlayer = player;
        // Mirrors model properties into the player: playing prepares the player if needed, seeks,
        // sets the volume and then plays; not playing saves position and duration and sets the
        // volume to 0; seekPosition seeks; prepared updates hasVideo; muted sets the volume to 0
        // or 1.
        Observable.a_2 preparingCallback = new Observable.a_2() {

            @Override
            public void onPropertyChanged(Observable observable, int property) {
                if (property == BR.playing) {
                    if (model.isPlaying()) {
                        // Prepare the player with the model's media source if needed.
                        if (!model.isPrepared() && !capturedPlayer.r()) {
                            capturedPlayer.a(model.mediaSource.getValue());
                        }
                        capturedPlayer.a(
                                model.getSeekPosition()
                        );
                        capturedPlayer.a(
                                model.isMuted() ? 0.0f : 1.0f);
                        capturedPlayer.b(model.isPlaying());
                    } else {
                        // Pause the video and store the player's time information in the model.
                        capturedPlayer.b(false);
                        if (!capturedPlayer.g().c()) {
                            model.setCurrentPosition(capturedPlayer.i());
                            model.setDuration(capturedPlayer.c());
                        }
                        capturedPlayer.a(0.0f);
                    }
                } else if (property == BR.seekPosition) {
                    capturedPlayer.a(
                            model.getSeekPosition()
                    );
                } else if (property == BR.prepared) {
                    if (model.isPrepared()) {
                        v format = capturedPlayer.n();
                        // hasVideo is true only for a non-null format whose v is positive; a null
                        // format or a v of 0 gives false.
                        model.setHasVideo(format != null && format.v > 0);
                    }
                } else if (property == BR.muted) {
                    capturedPlayer.a(model.isMuted() ? 0.0f : 1.0f);
                }
            }
        };
        // Setting the volume here applies the model's initial mute state, since the callback
        // reacts only to later changes of muted.
        player.a(model.isMuted() ? 0.0f : 1.0f);
        model.addOnPropertyChangedCallback(preparingCallback);

        // Unregister previous callback, if any.
        Observable.a_2 prepareCallback = c_2.a(view, preparingCallback,
                R.id.prepare_callback);
        if (prepareCallback != null) {
            model.removeOnPropertyChangedCallback(prepareCallback);
        }

        // Unregister previous video state listener, if any.
        PlayerEventListener newEventListener = c_2.a(view,
                playerEventListener, R.id.video_state_listener);
        if (newEventListener != null) {
            player.b(newEventListener);
        }

        // Stored after all other wiring, so lookups under R.id.player in the lifecycle observer
        // find this player.
        c_2.a(view, player,
                R.id.player);
        // Create the MediaSource once and reuse it from the view model.
        if (model.mediaSource.getValue() == null) {
            model.mediaSource.setValue(createMediaSource(model.url, model.type));
        }
        // Prepare the player unless the model is already prepared.
        if (!model.isPrepared()) {
            player.a(model.mediaSource.getValue());
        }
        player.a(
                model.getSeekPosition()
        );
        player.b(model.isPlaying());
    }

    /**
     * Picks the content type from the type string when one is given, prefixing a dot (type "mp4"
     * is passed as ".mp4"), otherwise from the uri; an empty url or content type 1 yields null.
     */
    public MediaSource createMediaSource(String url, String type) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                int contentType;
                if (!TextUtils.isEmpty(type)) {
                    contentType = B.f("." + type);
                } else {
                    contentType = B.a(uri);
                }

                switch (contentType) {
                    case 0: {
                        // DASH
                        return dashFactory.createMediaSource(uri);
                    }
                    case 1: {
                        // No source is created for this content type.
                        break;
                    }
                    case 2: {
                        // HLS
                        return hlsFactory.createMediaSource(uri);
                    }
                    // Any content type other than 0, 1 or 2 (a plain file) goes to the progressive factory.
                    default: {
                        return progressiveFactory.a(uri);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Binding setter that skips the view call when the position has not changed.
     */
    public static void syncPosition(TimehopTimebar view, long previousOldPosition, long newPosition) {
        if (previousOldPosition != newPosition) {
            view.setPosition(newPosition);
        }
    }

    /**
     * Fades the alpha to 1 or 0 over 300 ms only on change; the view keeps its layout space, and
     * the fade starts from whatever alpha the view has at that moment.
     */
    public static void fadeVisibility(View view, boolean previousOldVisibility, boolean newVisibility) {
        if (previousOldVisibility != newVisibility) {
            view.animate()
                    .alpha(newVisibility ? 1f : 0f)
                    .setDuration(300);
        }
    }

    public static void syncScrubListener(TimehopTimebar view,
                                         TimehopTimebar.OnScrubListener previousOldListener, TimehopTimebar.OnScrubListener listener) {
        // Compares listener references, so rebinding the same instance leaves the timebar alone.
        if (previousOldListener != listener) {
            view.setListener(listener);
        }
    }
}
