/*
 * Backs a memory screen. open() either launches a tapped Content in its native app or, when the
 * hide-a-memory flag is on, stores it in memory as the selected item. onHideTouched() turns a
 * two-second press into a hide: a ValueAnimator fills the pressed view's drawable level, and when
 * it reaches the end it calls repository.hide(). The item is then removed from the Container card
 * passed to setListComponent(), or else from the top-level list. Errors and hints go out through
 * error, which animateError() turns into a shake, and pending hide requests are disposed in
 * onCleared().
 */
package com.timehop.fourdotzero.ui.viewmodels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.CycleInterpolator;

import androidx.databinding.ObservableList;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.component.Card;
import com.timehop.component.Component;
import com.timehop.component.Container;
import com.timehop.component.Content;
import com.timehop.component.Feed;
import com.timehop.component.LocationMarkers;
import com.timehop.component.metadata.Metadata;
import com.timehop.data.ContentRepository;
import com.timehop.data.Source;
import com.timehop.content.NativeContentIntentHelper;
import com.timehop.data.FeatureFlags;

import app.component.data.FeatureFlagRepository;
import com.timehop.fourdotzero.R;
import com.timehop.ui.adapters.ComponentAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MemoryActionModel extends AndroidViewModel {
    /**
     * Cards shown on screen; a successful hide removes the hidden card from here, or updates or
     * removes the container card that held it.
     */
    public final ObservableList<Card> list;
    public final MutableLiveData<Content> memory = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    /**
     * True while the selected memory comes from Photos; onHideTouched() refuses to act on such
     * memories.
     */
    public final LiveData<Boolean> local;
    /**
     * The flag is read once, at construction, so later flag changes do not reach this model.
     */
    public final LiveData<Boolean> hideAMemoryEnabled;
    public final ContentRepository repository;

    protected final CompositeDisposable request;
    /**
     * Animation for the current press; it is replaced on each ACTION_DOWN and set to null on
     * release or cancel.
     */
    protected ValueAnimator animator;
    /**
     * When its component is a Container, a hide removes the item from that container's items, not
     * from list.
     */
    protected Card listComponent;
    protected ComponentAdapter<?, ?> adapter;

    public MemoryActionModel(Application application,
            ObservableList<Card> list,
            ContentRepository contentRepository,
            FeatureFlagRepository featureFlags) {
        super(application);
        // No selected memory maps to false.
        local = Transformations.map(this.memory, c -> c == null ? false : c.getMetadata().getSource() == Source.Photos);
        hideAMemoryEnabled = new MutableLiveData<>(featureFlags.isEnabled(FeatureFlags.HIDE_A_MEMORY, false));
        this.list = list;
        this.repository = contentRepository;
        request = new CompositeDisposable();
    }

    /** Shakes the view when an error message is set. */
    public static void animateError(View view, String message) {
        // A null message means the error was cleared, so there is nothing to shake.
        if (message == null) return;

        // Resets any fill left by a hold so the shake starts from an empty background.
        view.getBackground().getCurrent().setLevel(0);
        view.animate().cancel();
        // CycleInterpolator(4) swings the view back and forth four times in 400 ms; the amplitude
        // is a third of the start padding, so a 48 px padding gives 16 px. Both listener callbacks
        // put the view back at 0.
        view.animate()
            .setInterpolator(new CycleInterpolator(4F))
            .translationX(view.getPaddingStart() / 3F)
            .setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationCancel(Animator animation) {
                    view.setTranslationX(0);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    view.setTranslationX(0);
                }
            })
            .setDuration(400)
            .withLayer();
    }

    @Override protected void onCleared() {
        super.onCleared();
        // Drops hide requests still in flight so their callbacks do not touch the lists or the
        // LiveData after the model is cleared.
        request.dispose();
    }

    public boolean onHideTouched(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so local content never starts the hold.
        if (Boolean.TRUE.equals(local.getValue())) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setSelected(true);
            error.setValue(null);
            view.getBackground().getCurrent().setLevel(0);
            // Level runs from 0 to 10 000, the full drawable level range, over 2000 ms; half a
            // second of holding gives level 2500.
            animator = ValueAnimator.ofInt(0, 10_000);
            animator.setDuration(2000);
            animator.addUpdateListener(animation -> {
                final Integer animatedValue = (Integer) animation.getAnimatedValue();
                view.getBackground().getCurrent().setLevel(animatedValue);

                // Hide the memory once the press has been held for the whole animation
                if (animatedValue >= 10_000) {
                    final Content item = memory.getValue();
                    if (item == null) {
                        error.setValue(view.getContext().getString(R.string.tap_to_hide));
                    } else {
                        // Built before the request so both the success and the error path log the
                        // same bundle, each adding its own "error" entry when needed.
                        Bundle args = Events.contentEvent(item.getAnalytics().type);
                        // Results are observed on the main thread because they change the adapter,
                        // the ObservableList and LiveData via setValue.
                        request.add(repository.hide(item)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                boolean removed = false;

                                if (listComponent != null && listComponent.component instanceof Container) {
                                    final List<? extends Content> list = ((Container) listComponent.component).items();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).equals(item)) {
                                            list.remove(i);
                                            // Removes by the same index as in the container, so
                                            // adapter.items must list the container's items in the
                                            // same order, and adapter must be non-null whenever
                                            // listComponent is set.
                                            adapter.items.remove(i);
                                            adapter.notifyItemRemoved(i);
                                            removed = true;
                                            break;
                                        }
                                    }

                                    if (removed) {
                                        if (list.isEmpty()) {
                                            this.list.remove(listComponent);
                                        } else {
                                            // Setting the card back at its own index makes the
                                            // ObservableList report a change, so the shrunken card
                                            // is redrawn.
                                            this.list.set(this.list.indexOf(listComponent), listComponent);
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < this.list.size(); i++) {
                                        final Component c = this.list.get(i).component;
                                        if (c.equals(item)) {
                                            this.list.remove(i);
                                            removed = true;
                                            break;
                                        }
                                    }
                                }

                                // Success clears the selection; if the item was not found, the
                                // user sees unknown_error and the event is tagged "Illegal App
                                // State". The event is logged in both cases.
                                if (removed) memory.setValue(null);
                                else {
                                    error.setValue(view.getContext().getString(R.string.unknown_error));
                                    args.putString("error", "Illegal App State");
                                }
                                Analytics.logEvent(Events.MEMORY_HIDDEN, args);
                            }, e -> {
                                error.setValue(view.getContext().getString(R.string.unknown_error));
                                args.putString("error", e.getMessage());
                                Analytics.logEvent(Events.MEMORY_HIDDEN, args);
                            }));
                    }
                }
            });
            animator.start();

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Releasing before the two seconds are up shows the tap_to_hide hint; once the
            // animation has finished it is no longer running and no hint is shown.
            if (animator != null && animator.isRunning()) {
                error.setValue(view.getContext().getString(R.string.tap_to_hide));
                animator.cancel();
            }

            animator = null;
        }
        // All events are consumed so that this handler also receives the matching UP or CANCEL.
        return true;
    }

    public void open(View view, Component component) {
        // Location marker components do nothing when opened.
        if (component instanceof LocationMarkers) return;

        if (component instanceof Content) {
            if (!Boolean.TRUE.equals(hideAMemoryEnabled.getValue())) {
                openNativeContent(view.getContext(), (Content) component);
            } else if (memory.getValue() == null && !(component instanceof Feed)) {
                error.setValue(null);
                memory.setValue((Content) component);
            }
        }
    }

    public void openNativeContent(View view) {
        openNativeContent(view.getContext(), memory.getValue());
        // postValue sets the value later on the main thread, so the selection is still present
        // right after this call returns.
        memory.postValue(null);
    }

    public void setListComponent(Card listComponent, ComponentAdapter<?, ?> adapter) {
        this.listComponent = listComponent;
        this.adapter = adapter;
    }

    public static void openNativeContent(Context context, Content item) {
        // Calling with no item, for example when nothing is selected, does nothing and logs
        // nothing.
        if (item == null) return;

        Analytics.logEvent(23, Events.contentEvent(item.getAnalytics().type));
        Metadata m = item.getMetadata();
        // A content link takes precedence; without one, the helper gets the item's type, source
        // and source id instead.
        if (m.getLink() != null) {
            NativeContentIntentHelper.openContentInNativeApp(context, m.getSource().toString(), m.getLink());
        } else {
            NativeContentIntentHelper.openContentInNativeApp(context, item.getType(), m.getSource().toString(), m.getSourceId());
        }
    }
}
