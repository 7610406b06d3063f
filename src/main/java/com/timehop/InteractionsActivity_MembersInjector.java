/*
 * Builds injectors that fill InteractionsActivity instances from thirteen stored providers in one
 * injectMembers call. Members set through TimehopActivity_MembersInjector and
 * TimehopLoggedInActivity_MembersInjector are passed to those classes' static helpers together
 * with their provider. The session fields, span factory and delegate map are read with get() and
 * assigned directly. The delegate map pairs Integer keys with adapter delegates for ContentAdapter
 * items. Because the injector holds only final providers, one instance can be reused for many
 * activities.
 */
package com.timehop;

import android.view.inputmethod.InputMethodManager;

import com.timehop.analytics.AnalyticsManager;
import com.timehop.data.ObjectStore;
import com.timehop.data.TimehopFacebookCallbackManager;
import com.timehop.data.model.v2.TimehopSession;
import com.timehop.data.preferences.Property;
import com.timehop.ui.ActivityFrame;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;
import com.timehop.ui.activity.base.TimehopLoggedInActivity_MembersInjector;
import com.timehop.ui.adapters.ContentAdapter;
import com.timehop.ui.adapters.delegates.AdapterDelegate;
import com.timehop.ui.views.text.SpanFactory;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Fills an InteractionsActivity in class-hierarchy order. TimehopActivity members go first, then
 * the session fields and TimehopLoggedInActivity members, and the span factory and row delegates
 * last.
 */
public final class InteractionsActivity_MembersInjector implements MembersInjector<InteractionsActivity> {
  /**
   * The main and io scheduler providers have the same type, so only their argument position
   * separates them; swapping them in the constructor or create would go unnoticed.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<TimehopFacebookCallbackManager> callbackManagerProvider;

  private final Provider<ActivityFrame> activityFrameProvider;

  private final Provider<InputMethodManager> inputManagerProvider;

  private final Provider<TimehopBaseApplication> timehopApplicationProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TimehopSession> timehopSessionProvider;

  /**
   * Read once per injection and assigned to isLimitedSession as returned; nothing here substitutes
   * a default value.
   */
  private final Provider<Boolean> isLimitedSessionProvider;

  private final Provider<Property<Boolean>> introCompletePropertyProvider;

  private final Provider<ObjectStore<TimehopSession>> sessionStoreProvider;

  private final Provider<SpanFactory> spanFactoryProvider;

  /**
   * The type Map<Integer, AdapterDelegate<ContentAdapter.Item>> must match exactly what the
   * component binds. This injector assigns whatever map the provider returns, as is.
   */
  private final Provider<Map<Integer, AdapterDelegate<ContentAdapter.Item>>> delegatesProvider;

  /**
   * Each provider is only stored, not called, so no dependency is built until injectMembers runs.
   * The asserts check for null only when assertions are enabled; without them a null provider is
   * kept and accepted.
   */
  public InteractionsActivity_MembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<SpanFactory> spanFactoryProvider, Provider<Map<Integer, AdapterDelegate<ContentAdapter.Item>>> delegatesProvider) {  
      assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
      assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
      assert callbackManagerProvider != null;
    this.callbackManagerProvider = callbackManagerProvider;
      assert activityFrameProvider != null;
    this.activityFrameProvider = activityFrameProvider;
      assert inputManagerProvider != null;
    this.inputManagerProvider = inputManagerProvider;
      assert timehopApplicationProvider != null;
    this.timehopApplicationProvider = timehopApplicationProvider;
      assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
      assert timehopSessionProvider != null;
    this.timehopSessionProvider = timehopSessionProvider;
      assert isLimitedSessionProvider != null;
    this.isLimitedSessionProvider = isLimitedSessionProvider;
      assert introCompletePropertyProvider != null;
    this.introCompletePropertyProvider = introCompletePropertyProvider;
      assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
      assert spanFactoryProvider != null;
    this.spanFactoryProvider = spanFactoryProvider;
      assert delegatesProvider != null;
    this.delegatesProvider = delegatesProvider;
  }

  /**
   * Static factory whose arguments follow the constructor's order. It adds no caching, so each
   * call yields a new injector over the same providers.
   */
  public static MembersInjector<InteractionsActivity> create(Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<TimehopFacebookCallbackManager> callbackManagerProvider, Provider<ActivityFrame> activityFrameProvider, Provider<InputMethodManager> inputManagerProvider, Provider<TimehopBaseApplication> timehopApplicationProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<TimehopSession> timehopSessionProvider, Provider<Boolean> isLimitedSessionProvider, Provider<Property<Boolean>> introCompletePropertyProvider, Provider<ObjectStore<TimehopSession>> sessionStoreProvider, Provider<SpanFactory> spanFactoryProvider, Provider<Map<Integer, AdapterDelegate<ContentAdapter.Item>>> delegatesProvider) {  
      return new InteractionsActivity_MembersInjector(mainSchedulerProvider, ioSchedulerProvider, callbackManagerProvider, activityFrameProvider, inputManagerProvider, timehopApplicationProvider, analyticsManagerProvider, timehopSessionProvider, isLimitedSessionProvider, introCompletePropertyProvider, sessionStoreProvider, spanFactoryProvider, delegatesProvider);
  }

  @Override
  public void injectMembers(InteractionsActivity instance) {  
    // A null activity is rejected with a NullPointerException before any provider is used, so a
    // failed call creates no dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members handled by TimehopActivity_MembersInjector are given the provider rather than a
    // value, so when get() runs for them is left to that class's helpers.
    TimehopActivity_MembersInjector.injectMainScheduler(instance, mainSchedulerProvider);
    TimehopActivity_MembersInjector.injectIoScheduler(instance, ioSchedulerProvider);
    TimehopActivity_MembersInjector.injectCallbackManager(instance, callbackManagerProvider);
    TimehopActivity_MembersInjector.injectActivityFrame(instance, activityFrameProvider);
    TimehopActivity_MembersInjector.injectInputManager(instance, inputManagerProvider);
    TimehopActivity_MembersInjector.injectTimehopApplication(instance, timehopApplicationProvider);
    TimehopActivity_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider);
    // These fields take one get() call each per injection. For example, injecting two activities
    // calls timehopSessionProvider.get() twice, and whether both get the same session depends on
    // the binding.
    instance.timehopSession = timehopSessionProvider.get();
    instance.isLimitedSession = isLimitedSessionProvider.get();
    // The intro-complete property and the session store are likewise handed to static helpers,
    // here those of TimehopLoggedInActivity_MembersInjector, with their providers.
    TimehopLoggedInActivity_MembersInjector.injectIntroCompleteProperty(instance, introCompletePropertyProvider);
    TimehopLoggedInActivity_MembersInjector.injectSessionStore(instance, sessionStoreProvider);
    // This activity's own members are injected only after every inherited member is in place.
    instance.spanFactory = spanFactoryProvider.get();
    // The delegate map is the last member set, so code run during injection cannot rely on it
    // being present yet.
    instance.delegates = delegatesProvider.get();
  }
}
