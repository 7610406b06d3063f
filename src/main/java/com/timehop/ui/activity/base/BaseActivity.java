package com.timehop.ui.activity.base;

import android.os.Bundle;
import android.os.FileObserver;
import android.view.ViewGroup;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.model.push.LogoutAction;
import com.timehop.data.model.v2.TimehopSession;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the late-3.x signed-in screens: the session's activity subgraph as {@code component}, the
 * session and analytics it hands out, the subscriptions held from start to stop, and the file
 * observers stopped when the screen goes.
 */
public abstract class BaseActivity extends GoogleAuthActivity {
  protected SessionedActivityComponent component;
  protected AnalyticsManager analytics;
  protected TimehopSession session;
  /** The 3.x session carries no subscription state: the day is asked for as not premium. */
  protected boolean premium;
  protected PublishSubject<String> eventSubject;
  protected final CompositeSubscription subscriptions = new CompositeSubscription();
  protected final Observers observers = new Observers();
  protected boolean conversationDetailShown;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = sessionedActivityComponent;
    if (component != null) {
      analytics = component.analyticsManager();
      session = getSessionComponent().session();
    }
    getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> syncConversation());
  }

  public ViewGroup getContentContainer() {
    return getContentView();
  }

  /** Notes whether the conversation panel is open over the screen. */
  protected void syncConversation() {
    conversationDetailShown =
        getSupportFragmentManager().findFragmentByTag("ConversationDetailFragment") != null;
  }

  @Override protected void onResume() {
    super.onResume();
    syncConversation();
  }

  public void runWhenResumed(Runnable change) {
    queueUiChange(change);
  }

  /** The context the screen's view models take. */
  public BaseActivity getViewModelContext() {
    return this;
  }

  /** Signs the user out; the signed-in base then opens the login screen. */
  public void logOut() {
    new LogoutAction().execute(this);
  }

  @Override protected void onStop() {
    subscriptions.clear();
    super.onStop();
  }

  @Override protected void onDestroy() {
    observers.stopAll();
    super.onDestroy();
  }

  /** The file observers a screen starts, all stopped when it is destroyed. */
  public static final class Observers {
    private final List<FileObserver> registered = new ArrayList<>();

    public void register(FileObserver observer) {
      registered.add(observer);
    }

    void stopAll() {
      for (FileObserver observer : registered) observer.stopWatching();
      registered.clear();
    }
  }
}
