/*
 * Builds DayViewModel instances for Dagger from ten providers, which are passed in and stored in
 * the same order the DayViewModel constructor takes its arguments. Each get call reads every
 * provider once, in that order, and calls the constructor, so whether two instances share a
 * dependency depends on how each provider is scoped. create wraps the providers in a new factory,
 * and newInstance skips the providers and takes ready values.
 */
package com.timehop.ui.viewmodels;

import app.shared.book.ui.viewmodels.ActionModel;
import app.shared.book.ui.viewmodels.ShareListeners;
import app.shared.book.ui.viewmodels.StateModel;

import b.l.i_2;
import b.l.j_2;

import com.timehop.analytics.ActionTracker;
import com.timehop.api.clients.ApiClient;
import com.timehop.component.Card;
import com.timehop.data.preferences.Property;
import com.timehop.session.DayManager;

import dagger.internal.Factory;

import f.c.h.a_2;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DayViewModel_Factory implements Factory<DayViewModel> {
  /**
   * Each field pairs with one constructor argument of DayViewModel and is read only by get.
   */
  public final Provider<ApiClient> apiClientProvider;

  public final Provider<DayManager> dayManagerProvider;

  public final Provider<i_2<Card>> dayProvider;

  public final Provider<j_2> mutedStateProvider;

  public final Provider<a_2> subscriptionsProvider;

  public final Provider<StateModel> stateModelProvider;

  public final Provider<ActionModel> actionModelProvider;

  public final Provider<ShareListeners> shareListenersProvider;

  public final Provider<ActionTracker> actionTrackerProvider;

  public final Provider<Property<Boolean>> hadSmsProvider;

  public DayViewModel_Factory(
      Provider<ApiClient> apiClientProvider,
      Provider<DayManager> dayManagerProvider,
      Provider<i_2<Card>> dayProvider,
      Provider<j_2> mutedStateProvider,
      Provider<a_2> subscriptionsProvider,
      Provider<StateModel> stateModelProvider,
      Provider<ActionModel> actionModelProvider,
      Provider<ShareListeners> shareListenersProvider,
      Provider<ActionTracker> actionTrackerProvider,
      Provider<Property<Boolean>> hadSmsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.dayManagerProvider = dayManagerProvider;
    this.dayProvider = dayProvider;
    this.mutedStateProvider = mutedStateProvider;
    this.subscriptionsProvider = subscriptionsProvider;
    this.stateModelProvider = stateModelProvider;
    this.actionModelProvider = actionModelProvider;
    this.shareListenersProvider = shareListenersProvider;
    this.actionTrackerProvider = actionTrackerProvider;
    this.hadSmsProvider = hadSmsProvider;
  }

  /**
   * Calls each provider afresh on every invocation, so two get calls can produce view models with
   * different or shared dependencies, depending on the providers.
   */
  @Override
  public DayViewModel get() {
    return new DayViewModel(
        apiClientProvider.get(),
        dayManagerProvider.get(),
        dayProvider.get(),
        mutedStateProvider.get(),
        subscriptionsProvider.get(),
        stateModelProvider.get(),
        actionModelProvider.get(),
        shareListenersProvider.get(),
        actionTrackerProvider.get(),
        hadSmsProvider.get());
  }

  /**
   * Does no work beyond the constructor; it only gives callers a static entry point.
   */
  public static DayViewModel_Factory create(
      Provider<ApiClient> apiClientProvider,
      Provider<DayManager> dayManagerProvider,
      Provider<i_2<Card>> dayProvider,
      Provider<j_2> mutedStateProvider,
      Provider<a_2> subscriptionsProvider,
      Provider<StateModel> stateModelProvider,
      Provider<ActionModel> actionModelProvider,
      Provider<ShareListeners> shareListenersProvider,
      Provider<ActionTracker> actionTrackerProvider,
      Provider<Property<Boolean>> hadSmsProvider) {
    return new DayViewModel_Factory(
        apiClientProvider,
        dayManagerProvider,
        dayProvider,
        mutedStateProvider,
        subscriptionsProvider,
        stateModelProvider,
        actionModelProvider,
        shareListenersProvider,
        actionTrackerProvider,
        hadSmsProvider);
  }

  /**
   * Passes the given values straight to the DayViewModel constructor without touching any
   * provider, for callers that already hold the dependencies.
   */
  public static DayViewModel newInstance(
      ApiClient apiClient,
      DayManager dayManager,
      i_2<Card> days,
      j_2 mutedState,
      a_2 subscriptions,
      StateModel state,
      ActionModel actionModel,
      ShareListeners shareListeners,
      ActionTracker actionTracker,
      Property<Boolean> hadSms) {
    return new DayViewModel(
        apiClient,
        dayManager,
        days,
        mutedState,
        subscriptions,
        state,
        actionModel,
        shareListeners,
        actionTracker,
        hadSms);
  }
}
