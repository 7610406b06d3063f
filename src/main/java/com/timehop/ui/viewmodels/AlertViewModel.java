/*
 * Schedules a share prompt for cards whose content has the SHARE action, and provides static view
 * helpers for alert bubbles, a settings warning, snackbars and toasts. Counts of one_second_alert
 * and ten_second_alert events, overall and for the current day hash, feed ThresholdSourceObserver
 * instances that turn off the one-second and ten-second flags in sharePromptEnabled once a limit
 * is reached. The remaining flags set duration, the delay after which promptAfterDelay publishes
 * the card through sharePrompt and records another event, which raises those counts. A pending
 * delay is cancelled on a new card, in markComponentShared and in onCleared.
 */
package com.timehop.ui.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.adapters.ListenerUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import c.h.l.u;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.R;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.component.Card;
import com.timehop.component.Component;
import com.timehop.component.ComponentChecks;
import com.timehop.component.Content;
import com.timehop.data.EventsRepository;
import com.timehop.databinding.MainBinding;
import com.timehop.fourdotzero.ui.viewmodels.CardPagerViewModel;
import com.timehop.graphics.shape.BubbleShape;
import com.timehop.session.DayManager;
import com.timehop.ui.widget.AlertBehavior;

import java.util.HashSet;

public final class AlertViewModel extends AndroidViewModel {
  /**
   * Bound to the main looper, so delayed prompts run on the UI thread, where sharePrompt.setValue
   * is allowed.
   */
  protected final Handler handler;
  protected final DayManager dayManager;
  protected final EventsRepository eventsRepo;
  /**
   * Prompt delay in milliseconds as last set by computeDuration: 1000, 10000, or 0 when both flags
   * are off.
   */
  protected int duration;
  /**
   * At most one pending prompt; each new card or a share cancels it before anything else.
   */
  protected Runnable delayRunnable;
  /**
   * Index 0 enables the one-second prompt, index 1 the ten-second prompt.
   */
  protected final MediatorLiveData<boolean[]> sharePromptEnabled;
  protected MediatorLiveData<Card> sharePrompt;
  /**
   * Components already prompted or marked shared; they are never prompted again for this view
   * model's life.
   */
  protected final HashSet<Component> ignoredComponents;

  /**
   * A count reaching its limit turns the matching flag off: e.g. three one-second alerts overall,
   * or one within the current day.
   */
  static final int WEEKLY_ONE_SECOND_ALERTS = 3;
  static final int DAILY_ONE_SECOND_ALERTS = 1;
  static final int WEEKLY_TEN_SECOND_ALERTS = 15;
  static final int DAILY_TEN_SECOND_ALERTS = 3;

  public AlertViewModel(Application application, DayManager dayManager, EventsRepository eventsRepo) {
    super(application);
    handler = new Handler(application.getMainLooper());
    this.dayManager = dayManager;
    this.eventsRepo = eventsRepo;
    sharePromptEnabled = new MediatorLiveData<>();
    ignoredComponents = new HashSet<>(4);

    String currentDay = dayManager.getDayHash();

    LiveData<Integer> oneSecondTotal = eventsRepo.getEventCount("one_second_alert");
    LiveData<Integer> tenSecondTotal = eventsRepo.getEventCount("ten_second_alert");
    LiveData<Integer> oneSecondDaily = eventsRepo.getEventCountForDay("one_second_alert", currentDay);
    LiveData<Integer> tenSecondDaily = eventsRepo.getEventCountForDay("ten_second_alert", currentDay);

    sharePromptEnabled.addSource(oneSecondTotal, new ThresholdSourceObserver(sharePromptEnabled,
        oneSecondTotal, oneSecondDaily, WEEKLY_ONE_SECOND_ALERTS, 0));
    sharePromptEnabled.addSource(oneSecondDaily, new ThresholdSourceObserver(sharePromptEnabled,
        oneSecondTotal, oneSecondDaily, DAILY_ONE_SECOND_ALERTS, 0));

    sharePromptEnabled.addSource(tenSecondTotal, new ThresholdSourceObserver(sharePromptEnabled,
        tenSecondTotal, tenSecondDaily, WEEKLY_TEN_SECOND_ALERTS, 1));
    sharePromptEnabled.addSource(tenSecondDaily, new ThresholdSourceObserver(sharePromptEnabled,
        tenSecondTotal, tenSecondDaily, DAILY_TEN_SECOND_ALERTS, 1));

    // The observers mutate this same array. Sources deliver only once the mediator has an active
    // observer, by which time the array exists; a null value would make them skip.
    sharePromptEnabled.setValue(new boolean[] {true, true});
  }

  /**
   * Builds a white bubble-shaped label anchored to btnAnchorId; the bubble is tinted with
   * backgroundColor and given the supplied behavior.
   */
  public static AppCompatTextView createAlertTextView(CoordinatorLayout rootView, CharSequence text, int backgroundColor, int gravity, int btnAnchorId, int padding, float textSize, AlertBehavior<?> alertBehavior) {
    AppCompatTextView titleView = new AppCompatTextView(rootView.getContext());
    CoordinatorLayout.LayoutParams params = createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, btnAnchorId, gravity);
    boolean isTop = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
    params.setBehavior(alertBehavior);
    // The margin sits on the side facing the anchor: top gravity gets a bottom margin of padding,
    // any other gravity a top margin.
    params.setMargins(0, isTop ? 0 : padding * 1, 0, isTop ? padding * 1 : 0);
    titleView.setLayoutParams(params);
    titleView.setText(text);
    titleView.setTextSize(textSize);
    titleView.setGravity(Gravity.CENTER);
    // BubbleShape receives the horizontal bits of gravity plus the opposite vertical edge, e.g.
    // END|TOP becomes END|BOTTOM, together with padding and twice padding.
    titleView.setBackgroundDrawable(new ShapeDrawable(new BubbleShape(gravity & (Gravity.FILL_HORIZONTAL | Gravity.END) | (isTop ? Gravity.BOTTOM : Gravity.TOP), padding * 1, padding * 2)));
    titleView.setTextColor(Color.WHITE);
    try {
      // If the font resource is missing the exception is swallowed and the default typeface stays.
      titleView.setTypeface(ResourcesCompat.getFont(rootView.getContext(), R.font.proxima_nova_bold));
    } catch (Resources.NotFoundException ignored) {}
    u.q0(titleView, ColorStateList.valueOf(backgroundColor));
    return titleView;
  }

  /**
   * The same gravity serves as the view's own gravity and its anchor gravity relative to anchorId.
   */
  protected static CoordinatorLayout.LayoutParams createParams(int w, int h, int anchorId, int gravity) {
    CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(w, h);
    params.gravity = gravity;
    params.anchorGravity = gravity;
    params.setAnchorId(anchorId);
    return params;
  }

  /**
   * sharePrompt is built only once, so the content passed on the first call remains its only
   * source; the result is derived from sharePromptEnabled through computeDuration.
   */
  public LiveData<Card> sharePromptLiveData(final CardPagerViewModel content) {
    if (sharePrompt == null) {
      sharePrompt = new MediatorLiveData<>();
      sharePrompt.addSource(content.currentCard, card -> onSharePromptCard(content, card));
    }

    return Transformations.c(sharePromptEnabled, enabled -> computeDuration(enabled));
  }

  /**
   * Picks the shortest delay still enabled and stores it in duration for later scheduling.
   * Example: {false, true} sets 10000 and returns sharePrompt; {false, false} sets 0 and returns
   * null.
   */
  private LiveData computeDuration(boolean[] enabled) {
    duration = 0;
    if (enabled[0]) {
      duration = 1000;
    } else if (enabled[1]) {
      duration = 10000;
    }

    if (duration == 0) {
      return null;
    } else {
      return sharePrompt;
    }
  }

  private void onSharePromptCard(final CardPagerViewModel content, final Card card) {
    // The cancel comes before the type check, so moving to any card always drops the previous
    // card's pending prompt.
    if (delayRunnable != null) {
      handler.removeCallbacks(delayRunnable);
    }
    delayRunnable = null;

    if (!(card.component instanceof Content)) {
      //if it's not content, we can bail
      return;
    }

    final Content sharedContent = (Content) card.component;
    if (Content.SHARE.equals(sharedContent.action()) &&
        !ignoredComponents.contains(sharedContent) &&
        !ComponentChecks.hidesSharePrompt(sharedContent)
    ) {
      //show the prompt once the delay has passed
      delayRunnable = () -> promptAfterDelay(sharedContent, content, card);
      // Example: with duration 1000 the prompt fires one second after the card appears, unless
      // another card arrives first.
      handler.postDelayed(delayRunnable, duration);
    }
  }

  private void promptAfterDelay(Content sharedContent, CardPagerViewModel content, Card card) {
    // Added before the progress check, so a card skipped here is still never prompted again.
    ignoredComponents.add(sharedContent);
    if (content.getProgress() >= 1.0f) {
      //we've already progressed out of this card, so don't bother
      return;
    }

    sharePrompt.setValue(card);
    Bundle bundle = new Bundle();
    if (sharedContent.metadata() != null) {
      bundle.putString("content_id", sharedContent.metadata().sourceId);
    }
    Analytics.logEvent(Events.SHARE_PROMPT, bundle);
    // The event name follows the delay used; the recorded count can trip a threshold and switch
    // that flag off.
    eventsRepo.recordEvent((duration == 1000) ? "one_second_alert" : "ten_second_alert", dayManager.getDayHash());
  }

  /**
   * Acts only when the bound card is non-null and differs from the previous one, so rebinding the
   * same card adds no second bubble.
   */
  public static void showShareAlert(CoordinatorLayout rootView, Card oldValue, Card card) {
    if (card != null && !card.equals(oldValue)) {
      int padding = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_standard);
      final AppCompatTextView titleView = createAlertTextView(rootView, rootView.getResources().getString(R.string.share_prompt), card.colorPalette.primaryColor, Gravity.END | Gravity.TOP, R.id.btn_share, padding, 17, new AlertBehavior<>(R.id.btn_share, true));
      titleView.setPaddingRelative(padding * 2, padding, padding * 2, padding);
      // Inserted at child index 3 rather than appended, which sets its drawing order among the
      // root's children.
      rootView.addView(titleView, 3);
      //pull it in a bit
      titleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(-padding).withStartAction(() -> {
        titleView.setScaleY(0.0f);
        titleView.setScaleX(0.0f);
        titleView.setTranslationY(titleView.getHeight() - padding);
        titleView.setAlpha(0.0f);
      }).setDuration(500).setInterpolator(new OvershootInterpolator());
    }
  }

  /**
   * null leaves everything as is, false removes the warning views found by id, true builds them.
   */
  public static void showSettingsAlert(CoordinatorLayout rootView, Boolean notify) {
    if (notify == null) {
      //do nothing
    } else if (!notify) {
      AppCompatTextView titleView = rootView.findViewById(R.id.alert);
      AppCompatTextView btn = rootView.findViewById(R.id.exclamation);
      View background = rootView.findViewById(R.id.background);
      if (titleView != null) {
        rootView.removeView(titleView);
      }
      if (btn != null) {
        rootView.removeView(btn);
      }
      if (background != null) {
        MainBinding activity = (MainBinding) DataBindingUtil.e(rootView);
        if (activity != null && activity.getViewModel() != null) {
          // trackListener with null returns the callback stored on the background view and clears
          // it, so the removed callback is exactly the one registered below.
          activity.getViewModel().cardPager.removeOnPropertyChangedCallback(
              ListenerUtil.trackListener(background, null, R.id.notify_listener));
        }
        rootView.removeView(background);
      }
    } else {
      int padding = rootView.getResources().getDimensionPixelSize(R.dimen.padding_standard);
      int color = ContextCompat.getColor(rootView.getContext(), R.color.hop_melon_600);
      final AppCompatTextView titleView = createAlertTextView(rootView, rootView.getResources().getString(R.string.account_connection_issue), color, Gravity.START | Gravity.BOTTOM, R.id.settings_icon, padding, 17, null);
      titleView.setPaddingRelative(padding * 2, padding, padding * 2, padding);
      titleView.setId(R.id.alert);
      rootView.addView(titleView);
      titleView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).translationY(padding).withStartAction(() -> {
        titleView.setScaleY(0.0f);
        titleView.setScaleX(0.0f);
        titleView.setTranslationY(-titleView.getHeight() + padding);
        titleView.setAlpha(0.0f);
      }).setDuration(500).setInterpolator(new OvershootInterpolator());
      ImageButton btn = rootView.findViewById(R.id.settings_icon);
      final View background = new View(rootView.getContext());
      final AppCompatTextView content = new AppCompatTextView(rootView.getContext());
      int alertSize = rootView.getResources().getDimensionPixelSize(R.dimen.button_standard);
      int contentPadding = rootView.getResources().getDimensionPixelSize(R.dimen.padding_standard);
      CoordinatorLayout.LayoutParams params = createParams(alertSize, alertSize, R.id.settings_icon, Gravity.CENTER);
      background.setBackgroundResource(R.drawable.bg_settings_alert);
      background.setId(R.id.background);
      // Inserted one slot below the settings button's current index so it draws under the button;
      // the exclamation label goes one slot above it so it draws on top.
      rootView.addView(background, rootView.indexOfChild(btn) - 1, params);
      params = createParams(alertSize, alertSize, R.id.settings_icon, Gravity.CENTER);
      TextViewCompat.g(content, 1);
      content.setGravity(Gravity.CENTER);
      try {
        content.setTypeface(ResourcesCompat.getFont(rootView.getContext(), R.font.proxima_nova_bold));
      } catch (Resources.NotFoundException ignored) {}
      content.setTextColor(Color.WHITE);
      content.setText("!");
      content.setPaddingRelative(contentPadding, contentPadding, contentPadding, contentPadding);
      content.setId(R.id.exclamation);
      rootView.addView(content, rootView.indexOfChild(btn) + 1, params);
      btn.setImageLevel(50);
      final MainBinding activity = (MainBinding) DataBindingUtil.e(rootView);
      if (activity != null && activity.getViewModel() != null) {
        Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {

          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            // Only property id 17 fades the warning: alpha is 1 minus the pager's progress, e.g.
            // 0.25 gives 0.75.
            if (propertyId == 17) {
              float alpha = 1.0f - ((CardPagerViewModel) sender).getProgress();
              background.setAlpha(alpha);
              content.setAlpha(alpha);
            }
          }
        };
        activity.getViewModel().cardPager.addOnPropertyChangedCallback(listener);
        // Stored on the background view so the false branch or the click handler can find and
        // unregister it.
        ListenerUtil.trackListener(background, listener, R.id.notify_listener);
      }
      // Tapping the label or the bubble removes all three views, unregisters the fade callback,
      // resets the button's image level and forwards the tap to the settings button.
      View.OnClickListener clickListener = (v) -> {
        rootView.removeView(background);
        rootView.removeView(content);
        rootView.removeView(titleView);
        if (activity != null && activity.getViewModel() != null) {
          activity.getViewModel().cardPager.removeOnPropertyChangedCallback(
              ListenerUtil.trackListener(background, null, R.id.notify_listener));
        }
        btn.setImageLevel(0);
        btn.callOnClick();
      };
      content.setOnClickListener(clickListener);
      titleView.setOnClickListener(clickListener);
    }

  }

  public static void snack(View root, String text) {
    if (root != null) {
      int duration = Snackbar.LENGTH_LONG;
      Snackbar snack = Snackbar.make(root, text, duration).c0(ContextCompat.getColor(root.getContext(), R.color.hop_rubber_duck));
      if (root.getContext() instanceof LifecycleOwner) {
        LifecycleOwner appCompatActivity = (LifecycleOwner) root.getContext();
        // Posted, and for a LifecycleOwner context the snackbar is only passed to P if the owner
        // is still at least RESUMED when the posted check runs.
        root.post(() -> {
          if (appCompatActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            snack.P();
          }
        });
      } else {
        snack.P();
      }
    }
  }

  @SuppressLint("ShowToast")
  public static void toast(FragmentActivity activity, String text) {
    if (activity != null) {
      // The RESUMED check happens when the runnable runs on the UI thread, not when toast is
      // called.
      activity.runOnUiThread(() -> {
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
          Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  /**
   * Cancels any pending prompt and adds the component to the ignored set, so it is not prompted
   * later.
   */
  public void markComponentShared(final Card card) {
    if (delayRunnable != null) {
      handler.removeCallbacks(delayRunnable);
      delayRunnable = null;
    }
    ignoredComponents.add(card.component);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Removes the pending runnable so the main-looper handler cannot run a prompt after the view
    // model is cleared.
    if (delayRunnable != null) {
      handler.removeCallbacks(delayRunnable);
      delayRunnable = null;
    }
  }

  /**
   * Watches one count of a total/daily pair; once it reaches threshold it stops both counts and
   * turns off flag index.
   */
  static class ThresholdSourceObserver implements Observer<Integer> {
    final MediatorLiveData<boolean[]> mediator;
    final LiveData<?> firstSource;
    final LiveData<?> secondSource;
    final int threshold;
    final int index;

    public ThresholdSourceObserver(MediatorLiveData<boolean[]> mediator, LiveData<?> firstSource, LiveData<?> secondSource, int threshold, int index) {
      this.mediator = mediator;
      this.firstSource = firstSource;
      this.secondSource = secondSource;
      this.threshold = threshold;
      this.index = index;
    }

    @Override
    public void onChanged(Integer count) {
      // A null count, or one below threshold, changes nothing.
      if (count != null && count >= threshold) {
        // Both sources of the pair are removed, so the partner observer stops too and the flag is
        // cleared only once.
        mediator.removeSource(firstSource);
        mediator.removeSource(secondSource);
        boolean[] enabled = mediator.getValue();
        if (enabled != null) {
          enabled[index] = false;
          mediator.setValue(enabled);
        }
      }
    }
  }
}
