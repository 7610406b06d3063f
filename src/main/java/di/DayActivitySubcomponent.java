package di;

import com.timehop.DayActivity;


import dagger.android.AndroidInjector;

/**
 * Injector of one day screen: fills its fields from the application component.
 */
public final class DayActivitySubcomponent implements AndroidInjector<DayActivity> {
  public final AppComponent appComponent;
  public final DayActivity activity;

  public DayActivitySubcomponent(AppComponent appComponent, DayActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
  }

  @Override
  public final void inject(DayActivity instance) {
    instance.dependencies = appComponent.getDayScreenDependencies();
    instance.themeManager = appComponent.getThemeManager();
    instance.subscriptionCoordinator = appComponent.getSubscriptionCoordinator();
    instance.streakStateStore = appComponent.getStreakStateStore();
    instance.userStreakDataProvider = appComponent.getUserStreakDataProvider();
    instance.featureFlagRepository = appComponent.getFeatureFlagRepository();
    instance.scopeProvider = appComponent.getThemeLoader();
    instance.timeSkipFeature = appComponent.dayStateStoreProvider.get();
  }
}
