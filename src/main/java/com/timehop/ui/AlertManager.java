/*
 * Shows speech-bubble alerts in the activity's coordinator layout: a share prompt for the current
 * card, and an account-issue alert beside the settings icon while any connected account is
 * unauthorized. The constructor loads the last seven days of stored alert events to seed
 * oneSecondCount and tenSecondCount, then observes the account list and the current card.
 * scheduleAlert reads those counters and the card type to build a one-second or ten-second chain
 * that ends in showSharePrompt, which raises the counters and stores a new event. Lifecycle
 * callbacks reschedule or dispose the pending work, and static helpers build bubbles, layout
 * params, toasts and snackbars.
 */
package com.timehop.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.main.content.ComponentUtils;
import app.main.databinding.MainBinding;
import app.main.events.Event;
import app.main.rx.RxHandlers;
import app.main.screens.home.state.StateModel;
import app.main.view.shape.BubbleShape;

import b.b.k.b_2;
import b.b.q.x;
import b.i.o.h_2;
import b.l.m.c_2;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.R;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.component.Card;
import com.timehop.component.Component;
import com.timehop.content.Account;
import com.timehop.content.ContentSourceAccount;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.local.EventsDao;
import com.timehop.room.AppDatabase;
import com.timehop.session.DayManager;
import com.timehop.ui.widget.AlertBehavior;

import f.c.d_2;
import f.c.h.e_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class AlertManager implements DefaultLifecycleObserver {

  /* Member Variables **************/
  public final b_2 activity;
  /**
   * Source of the stored alert events: read and pruned at construction, written each time a share
   * prompt is shown.
   */
  public final EventsDao eventsDao;
  /**
   * Receives each chain scheduleAlert builds through its a method. Several paths pass null to that
   * method instead, and onDestroy disposes it.
   */
  public final e_2 alertDisposables;
  public final DayManager dayManager;

  /**
   * The startup event load. It becomes null after onDestroy, or in showSharePrompt once both
   * counters pass their limits, and c reschedules only while it is still live.
   */
  public Disposable pendingDisposable;

  /**
   * Mirrors whether the settings screen is showing, as reported to onScreenChanged. While it is
   * true, no share prompt is scheduled and no account alert is shown.
   */
  public boolean settingsVisible;
  /**
   * True from the end of showAccountIssueAlert until the alert is clicked or hideAlerts clears it.
   */
  public boolean alertVisible;

  /**
   * Component of the latest card. It stays null until the first card arrives, and scheduleAlert
   * schedules nothing while it is null.
   */
  public Component currentComponent;
  public final ContentSourceViewModel contentSourceViewModel;

  /**
   * Components that already got a share prompt or whose share screen was opened; scheduleAlert
   * skips them.
   */
  public final HashSet<Component> shownComponents;

  /**
   * Share-prompt counters. scheduleAlert offers the one-second prompt while oneSecondCount is
   * below 1 and the ten-second prompt while tenSecondCount is below 3. Both grow from today's
   * stored events, from each prompt shown and from recordInteraction, and nothing here lowers
   * them.
   */
  public int tenSecondCount;
  public int oneSecondCount;

  public AlertManager(b_2 activity,
                      AppDatabase appDatabase,
                      DayManager dayManager,
                      ViewModelProvider viewModelProvider,
                      Card.LiveData currentCardLiveData) {
    eventsDao = appDatabase.eventsDao();
    this.activity = activity;
    this.dayManager = dayManager;

    shownComponents = new HashSet<>(4);

    contentSourceViewModel = viewModelProvider.a(ContentSourceViewModel.class);
    settingsVisible = false;
    alertVisible = false;

    // now is taken once, so every loaded event is aged against construction time. sevenDays is 7 ×
    // 24 × 3600 × 1000 = 604,800,000 ms.
    long now = System.currentTimeMillis();
    long sevenDays = TimeUnit.MILLISECONDS.convert(7, TimeUnit.DAYS);

    // Reads the stored one_second_alert and ten_second_alert events. The lambdas below delete each
    // event at least seven days old and count the others into the matching counter, adding to
    // whatever the fields already hold.
    pendingDisposable = eventsDao.findByIds("one_second_alert", "ten_second_alert")
        .b(f.c.n.a_2.b())
        .a(3L)
        .c(events -> d_2.a(events)
            .g(it -> it.name))
        .d(it -> {
          switch (it.k()) {
            case "one_second_alert":
              // One-second case: each kept event with today's day hash adds 1, then more than
              // three kept events add 1 more. Example: five kept events, two of them from today,
              // add 2 + 1 = 3.
              return it.a(new ArrayList<>(4), (eventList, e) -> {
                // The test is >=, so an event exactly 604,800,000 ms old is deleted rather than
                // kept.
                if (now - e.timestamp >= sevenDays) {
                  eventsDao.delete(e);
                } else {
                  eventList.add(e);
                  if (e.dayHash.equals(dayManager.getDayHash())) {
                    oneSecondCount++;
                  }
                }
              }).d(events -> oneSecondCount += events.size() > 3 ? 1 : 0).e();
            case "ten_second_alert":
              // Ten-second case: each kept event from today adds 1, and more than fifteen kept
              // events add 3. Example: sixteen kept events, none from today, add 3, which already
              // meets the limit of 3, so scheduleAlert will not build the ten-second chain.
              return it.a(new ArrayList<>(4), (eventList, e) -> {
                if (now - e.timestamp >= sevenDays) {
                  eventsDao.delete(e);
                } else {
                  eventList.add(e);
                  if (e.dayHash.equals(dayManager.getDayHash())) {
                    tenSecondCount++;
                  }
                }
              })
                  .d(events -> tenSecondCount += events.size() > 15 ? 3 : 0).e();
          }
          // Reached only for keys other than the two alert names, since both cases return.
          return f.c.a_2.d();
        })
        .a(RxHandlers.emptyAction(), RxHandlers::onError);

    // A null list, or one whose accounts are all null or authorized, counts as no problem. The
    // first unauthorized account ends the scan.
    contentSourceViewModel.accounts.observe(activity, accounts -> {
      boolean unauthorized = false;
      if (accounts != null) {
        for (ContentSourceAccount sourceAccount : accounts) {
          Account account = sourceAccount.account;
          if (account != null && account.unauthorized) {
            unauthorized = true;
            break;
          }
        }
      }
      // The alert is shown only when none is up and settings are closed, and hidden once the
      // problem clears. An unauthorized account seen while settings are open changes nothing until
      // the next list update.
      if (unauthorized && !alertVisible && !settingsVisible) {
        showAccountIssueAlert();
      } else if (!unauthorized && alertVisible) {
        hideAlerts();
      }
    });

    // Assigned before the card observer is registered, because that observer calls scheduleAlert,
    // which uses this field.
    alertDisposables = new e_2();

    currentCardLiveData.observe(activity, card -> {
      // Each new card replaces the current component and runs scheduleAlert for it.
      currentComponent = card.component;
      scheduleAlert();
    });
  }

  /**
   * Adds three views to the coordinator: a bubble anchored to the settings icon with bottom-start
   * gravity, a badge background behind the icon and a "!" in front of it. It also sets the icon to
   * image level 50 and fades the badge as the view model's progress grows. Clicking the bubble or
   * the "!" removes all of it and opens settings. Without a coordinator the method does nothing.
   */
  public void showAccountIssueAlert() {
    CoordinatorLayout coordinatorLayout = activity.findViewById(R.id.coordinator);
    if (coordinatorLayout == null) {
      return;
    }

    Resources resources = coordinatorLayout.getResources();
    final int margin = resources.getDimensionPixelSize(R.dimen.padding_standard);
    final int background = b.i.f.a_2.a(coordinatorLayout.getContext(), R.color.hop_melon_600);

    // Build the alert.
    final x alert = createAlertView(coordinatorLayout,
        activity.getString(R.string.account_connection_issue),
        background,
        Gravity.BOTTOM | Gravity.START,
        R.id.settings_icon,
        margin,
        17.0f,
        null);
    // Horizontal padding is twice the vertical: a 16 px margin would give 32 px at start and end
    // and 16 px at top and bottom.
    alert.setPaddingRelative(margin * 2, margin, margin * 2, margin);
    // hideAlerts finds and removes the bubble by this id.
    alert.setId(R.id.alert);
    coordinatorLayout.addView(alert);

    // Animate the alert.
    alert.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .translationY(margin)
        .withStartAction(() -> {
          // Runs as the animation starts: the bubble is made invisible, scaled to zero and moved
          // up by its height minus margin. It then animates over 500 ms with overshoot to full
          // size at translationY margin.
          alert.setScaleY(0.0f);
          alert.setScaleX(0.0f);
          alert.setTranslationY(-alert.getHeight() + margin);
          alert.setAlpha(0.0f);
        })
        .setDuration(500)
        .setInterpolator(new OvershootInterpolator());

    // Fetch the settings icon
    final ImageButton settingsButton = coordinatorLayout.findViewById(R.id.settings_icon);

    final View badgeBackground = new View(coordinatorLayout.getContext());
    final int iconSize = resources.getDimensionPixelSize(R.dimen.icon_size);
    final int padding = resources.getDimensionPixelSize(R.dimen.padding_standard);
    CoordinatorLayout.e_2 layoutParams = createLayoutParams(iconSize, iconSize, R.id.settings_icon, Gravity.CENTER);
    badgeBackground.setBackgroundResource(R.drawable.bg_settings_alert);
    badgeBackground.setId(R.id.background);
    // Inserted one index below the settings icon so it is drawn underneath it, while the "!" goes
    // one index above. Both are icon-sized and centered on the icon.
    coordinatorLayout.addView(badgeBackground, coordinatorLayout.indexOfChild(settingsButton) - 1, layoutParams);

    // Add the exclamation mark.
    final x exclamationMark = new x(coordinatorLayout.getContext());
    layoutParams = createLayoutParams(iconSize, iconSize, R.id.settings_icon, Gravity.CENTER);
    h_2.a(exclamationMark, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    exclamationMark.setGravity(Gravity.CENTER);
    // A missing font is only logged, and the "!" keeps the default typeface.
    try {
      Typeface typeface = b.i.f.c.e_2.a(coordinatorLayout.getContext(), R.font.proxima_nova_bold);
      exclamationMark.setTypeface(typeface);
    } catch (Resources.NotFoundException e) {
      k.a.a_2.d(e);
    }
    exclamationMark.setTextColor(Color.WHITE);
    exclamationMark.setText("!");
    exclamationMark.setPaddingRelative(padding, padding, padding, padding);
    exclamationMark.setId(R.id.exclamation);
    coordinatorLayout.addView(exclamationMark, coordinatorLayout.indexOfChild(settingsButton) + 1, layoutParams);

    // Switch the settings icon to its alert level.
    settingsButton.setImageLevel(50);

    // Retrieve the layout's binding so we can listen for state changes.
    MainBinding binding = (MainBinding) b.l.f_2.b(coordinatorLayout);
    if (binding != null && binding.getViewModel() != null) {
      // Fade Logic.
      Observable.a_2 notifyListener = new Observable.a_2() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          // For property id 35, the badge alpha is 1 minus the StateModel progress: progress 0.25
          // gives 0.75, and progress 1 hides the badge.
          if (propertyId == 35) {
            float alpha = 1.0f - ((StateModel) sender).getProgress();
            badgeBackground.setAlpha(alpha);
            exclamationMark.setAlpha(alpha);
          }
        }
      };

      binding.getViewModel().state.addOnPropertyChangedCallback(notifyListener);
      // Stored on badgeBackground under R.id.notify_listener, so the click handler can fetch the same
      // listener and unregister it.
      c_2.a(badgeBackground, notifyListener, R.id.notify_listener);
    }

    // Undoes everything this method added. It removes the three views, unregisters the stored fade
    // listener, resets the icon level and clears alertVisible, then calls the settings icon's
    // click.
    View.OnClickListener unListenClick = v -> {
      coordinatorLayout.removeView(badgeBackground);
      coordinatorLayout.removeView(exclamationMark);
      coordinatorLayout.removeView(alert);

      if (binding != null && binding.getViewModel() != null) {
        binding.getViewModel().state.removeOnPropertyChangedCallback(c_2.a(badgeBackground, null, R.id.notify_listener));
      }
      //reset icon state
      settingsButton.setImageLevel(0);
      alertVisible = false;
      settingsButton.callOnClick();
    };

    //Adjust properties so these can be clicked to remove and launch settings
    exclamationMark.setOnClickListener(unListenClick);
    // Only the bubble and the "!" get this handler; the badge background has none.
    alert.setOnClickListener(unListenClick);

    alertVisible = true;
  }

  @Override
  public void onDestroy(LifecycleOwner owner) {
    // pendingDisposable is also set to null, so c will not reschedule. alertDisposables is final,
    // so it is only disposed.
    if (pendingDisposable != null) {
      pendingDisposable.dispose();
    }

    if (alertDisposables != null) {
      alertDisposables.dispose();
    }
    pendingDisposable = null;
  }

  /**
   * Shows the share bubble anchored to the share button with top-end gravity and an AlertBehavior.
   * It then counts the prompt, marks the component as shown, logs analytics and stores an Event.
   * The bubble gets no id, so hideAlerts does not find it.
   */
  public void showSharePrompt(String eventId) {
    final CoordinatorLayout coordinatorLayout = activity.findViewById(R.id.coordinator);
    if (coordinatorLayout == null) {
      return;
    }

    Resources resources = coordinatorLayout.getContext().getResources();
    final int margin = resources.getDimensionPixelSize(R.dimen.padding_standard);
    final int background = b.i.f.a_2.a(activity, R.color.hop_sky);

    // Build the alert.
    final x alert = createAlertView(coordinatorLayout,
        activity.getString(R.string.share_prompt),
        background,
        Gravity.TOP | Gravity.END,
        R.id.btn_share,
        margin,
        17.0f,
        new AlertBehavior<>(R.id.btn_share, true));
    alert.setPaddingRelative(margin * 2, margin, margin * 2, margin);
    coordinatorLayout.addView(alert, 3);

    alert.animate()
        .alpha(1.0f)
        .scaleX(1.0f)
        .scaleY(1.0f)
        .translationY(-margin)
        .withStartAction(() -> {
          // Mirrors the account alert: the bubble starts lower by its height minus margin and
          // settles at translationY minus margin.
          alert.setScaleY(0.0f);
          alert.setScaleX(0.0f);
          alert.setTranslationY(alert.getHeight() - margin);
          alert.setAlpha(0.0f);
        })
        .setDuration(500)
        .setInterpolator(new OvershootInterpolator());


    // Log interaction
    Bundle bundle = new Bundle();
    // content_id is logged only when the component has metadata.
    if (currentComponent.metadata() != null) {
      bundle.putString("content_id", currentComponent.metadata().sourceId);
    }
    // A shown prompt counts toward its own limit. The first one-second prompt takes oneSecondCount
    // from 0 to 1, so the next scheduleAlert moves on to the ten-second chain.
    if ("one_second_alert".equals(eventId)) {
      oneSecondCount++;
    } else if ("ten_second_alert".equals(eventId)) {
      tenSecondCount++;
    }

    // Once oneSecondCount is at least 2 and tenSecondCount at least 4, the startup load is
    // disposed and set to null, which also stops c from rescheduling.
    if (oneSecondCount > 1 && tenSecondCount > 3) {
      pendingDisposable.dispose();
      pendingDisposable = null;
    }

    // Marks the component so scheduleAlert skips it from now on.
    shownComponents.add(currentComponent);
    Analytics.logEvent(Events.SHARE_PROMPT, bundle);

    // Stores the event with id 0, the alert name, the current time and today's day hash. The
    // constructor's load reads these back on a later start and counts the ones whose day hash
    // matches the day hash at that time.
    f.c.a_2.d(() -> eventsDao.insert(new Event(0, eventId, System.currentTimeMillis(), dayManager.getDayHash())))
        .b(f.c.n.a_2.b()).c();
  }

  /**
   * Removes the account-issue views by id, unregistering the fade listener kept on the badge
   * background, and resets the settings icon level. Without a coordinator it does nothing, and
   * alertVisible stays unchanged.
   */
  public void hideAlerts() {
    final CoordinatorLayout coordinatorLayout = activity.findViewById(R.id.coordinator);
    if (coordinatorLayout != null) {
      final View alert = coordinatorLayout.findViewById(R.id.alert);
      final View exclamation = coordinatorLayout.findViewById(R.id.exclamation);
      final View background = coordinatorLayout.findViewById(R.id.background);
      if (alert != null) {
        coordinatorLayout.removeView(alert);
      }
      if (exclamation != null) {
        coordinatorLayout.removeView(exclamation);
      }
      if (background != null) {
        MainBinding binding = (MainBinding) b.l.f_2.b(coordinatorLayout);
        if (binding != null && binding.getViewModel() != null) {
          binding.getViewModel().state.removeOnPropertyChangedCallback(c_2.a(background, null, R.id.notify_listener));
        }
        coordinatorLayout.removeView(background);
      }
      final ImageButton settingsButton = coordinatorLayout.findViewById(R.id.settings_icon);
      if (settingsButton != null) {
        settingsButton.setImageLevel(0);
      }
      alertVisible = false;
    }
  }

  /**
   * A verticalScroll below 7 raises both counters in one step: from 0 and 0 they become 1 and 3,
   * which meet both limits, so scheduleAlert builds no chain.
   */
  public void recordInteraction(int verticalScroll) {
    if (verticalScroll < 7) {
      oneSecondCount++;
      tenSecondCount += 3;
    }
  }

  public void onScreenChanged(int screen, boolean showing) {
    // Opening or closing settings updates settingsVisible and reruns scheduleAlert, which builds
    // nothing while settings show.
    if (screen == R.id.screen_settings) {
      settingsVisible = showing;
      scheduleAlert();
    } else if (screen == R.id.screen_share) {
      // The share screen, whether showing or hiding, marks the current card as shown and passes
      // null to alertDisposables.a, as scheduleAlert does when it has nothing to schedule.
      shownComponents.add(currentComponent);
      alertDisposables.a(null);
    }
  }

  @Override
  public void c(LifecycleOwner owner) {
    // Reschedules only while the startup load is still live and a card is known.
    if (pendingDisposable != null && !pendingDisposable.isDisposed() && currentComponent != null) {
      scheduleAlert();
    }
  }

  public void scheduleAlert() {
    // Nothing is built for a null or already-shown component, or while settings are open; those
    // cases fall through to the null call at the end.
    if (currentComponent != null && !shownComponents.contains(currentComponent) && !settingsVisible) {
      boolean eligible;
      // text_post, event and photo qualify only when ComponentUtils.isRestricted is false.
      // wall_post always qualifies, and any other type never does.
      switch (currentComponent.type()) {
        case "text_post":
        case "event":
        case "photo":
          eligible = !ComponentUtils.isRestricted(currentComponent);
          break;
        case "wall_post":
          eligible = true;
          break;
        default:
          eligible = false;
      }
      if (eligible) {
        // The one-second chain comes first; the ten-second one is considered only once
        // oneSecondCount reaches 1. Each chain maps to its alert name and hands it to
        // showSharePrompt. Example: counts of 1 and 2 on an unrestricted photo build the
        // ten-second chain.
        if (oneSecondCount < 1) {
          alertDisposables.a(f.c.f_2.a(1L, TimeUnit.SECONDS, f.c.n.a_2.a())
              .a(f.c.g.b.a_2.a())
              .e(tick -> "one_second_alert")
              .e((Consumer<String>) this::showSharePrompt));
          // Returning here skips the null call at the end.
          return;
        }
        if (tenSecondCount < 3) {
          alertDisposables.a(f.c.f_2.a(10L, TimeUnit.SECONDS, f.c.n.a_2.a())
              .a(f.c.g.b.a_2.a())
              .e(tick -> "ten_second_alert")
              .e((Consumer<String>) this::showSharePrompt));
          return;
        }
      }
    }
    // Reached when nothing was built: the component is missing or already shown, it is ineligible,
    // settings are open, or both counters are at their limits.
    alertDisposables.a(null);
  }

  @Override
  public void b(LifecycleOwner owner) {
    // Makes the same null call as scheduleAlert's fallback.
    if (alertDisposables != null) {
      alertDisposables.a(null);
    }
  }

  /**
   * Posts to the UI thread and shows the toast only if the activity is at least RESUMED when that
   * runnable runs. A null activity is ignored.
   */
  public static void showToast(b.m.a.d_2 activity, String message) {
    if (activity != null) {
      activity.runOnUiThread(() -> {
        if (activity.getLifecycle().a().isAtLeast(Lifecycle.State.RESUMED)) {
          Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  /**
   * Creates a layout parameter object based on the supplied criteria.
   *
   * @param width Pixel Coordinate of the layout's width.
   * @param height Pixel Coordinate of the layout's height.
   * @param anchor R.id of the reference anchor view.
   * @param gravity Gravity constraints for placing this view.
   */
  public static CoordinatorLayout.e_2 createLayoutParams(int width, int height, int anchor, int gravity) {
    CoordinatorLayout.e_2 toastLayoutParams = new CoordinatorLayout.e_2(width, height);
    toastLayoutParams.c = gravity;
    toastLayoutParams.d = gravity;
    toastLayoutParams.c(anchor);
    return toastLayoutParams;
  }

  public static x createAlertView(CoordinatorLayout parent,
                                        CharSequence text,
                                        int backgroundColor,
                                        int gravity,
                                        int anchor,
                                        int margin,
                                        float textSize,
                                        AlertBehavior<?> behavior) {
    final x alert = new x(parent.getContext());

    // Supports placement at top or the bottom
    final CoordinatorLayout.e_2 layoutParams = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, anchor, gravity);
    // top is true only for TOP vertical gravity. The margin then goes on the bottom edge;
    // otherwise it goes on the top edge.
    boolean top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
    // behavior may be null: the account alert passes null, and the share prompt passes an
    // AlertBehavior.
    layoutParams.a(behavior);
    layoutParams.setMargins(0, top ? 0 : margin, 0, top ? margin : 0);
    alert.setLayoutParams(layoutParams);
    alert.setText(text);
    alert.setTextSize(textSize);
    alert.setGravity(Gravity.CENTER);

    // The bubble keeps the horizontal gravity and takes the opposite vertical side, so TOP | END
    // becomes END | BOTTOM and BOTTOM | START becomes START | TOP. Both margin and twice the
    // margin go with it.
    alert.setBackgroundDrawable(new ShapeDrawable(
        new BubbleShape(
            (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) | (top ? Gravity.BOTTOM : Gravity.TOP), margin, margin * 2)));
    alert.setTextColor(Color.WHITE);
    // A missing font is only logged.
    try {
      Typeface typeface = b.i.f.c.e_2.a(parent.getContext(), R.font.proxima_nova_bold);
      alert.setTypeface(typeface);
    } catch (Resources.NotFoundException e) {
      k.a.a_2.d(e);
    }
    ViewCompat.a(alert, ColorStateList.valueOf(backgroundColor));

    return alert;
  }

  public static void showSnackbar(View view, String text) {
    if (view != null) {
      Snackbar snackbar = Snackbar.a(view, text, Snackbar.LENGTH_LONG);
      snackbar.f(b.i.f.a_2.a(view.getContext(), R.color.hop_rubber_duck));

      // With a LifecycleOwner context, the final snackbar call is posted to the view and made only
      // if the owner is at least RESUMED by then. Otherwise it is made at once, and a null view
      // does nothing.
      if (view.getContext() instanceof LifecycleOwner) {
        LifecycleOwner owner = (LifecycleOwner) view.getContext();
        view.post(() -> {
          if (owner.getLifecycle().a().isAtLeast(Lifecycle.State.RESUMED)) {
            snackbar.k();
          }
        });
      } else {
        snackbar.k();
      }
    }
  }
}
