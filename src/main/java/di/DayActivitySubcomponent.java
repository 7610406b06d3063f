/*
 * Injects a DayActivity by hand from the application component. Most fields are copied from the
 * component's getters and providers each time inject runs. The card style comes from a provider
 * built once in the constructor. The view-model fields are resolved against the activity given to
 * the constructor, so inject expects instance to be that same activity.
 */
package di;

import app.di.ScopedViewModelProvider;
import androidx.lifecycle.ViewModelProvider;

import com.timehop.DayActivity;
import com.timehop.advertising.AdViewModel;
import app.banner.SupportBannerViewModel;
import com.timehop.data.ContentRepository;
import com.timehop.fourdotzero.ui.viewmodels.MemoryActionModel;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import ui.card.CardStyle;


import dagger.android.AndroidInjector;

/**
 * Injector of one day screen: fills its fields from the application component.
 */
public final class DayActivitySubcomponent implements AndroidInjector<DayActivity> {
  public final AppComponent appComponent;
  public final DayActivity activity;
  /** The screen's CardStyle, its view model from the app's ViewModelFactory. */
  public final dagger.internal.Provider<CardStyle> cardStyleProvider;

  public DayActivitySubcomponent(AppComponent appComponent, DayActivity activity) {
    this.appComponent = appComponent;
    this.activity = activity;
    // DoubleCheck memoizes the provider, so every get on this injector returns one CardStyle,
    // obtained through the view model factory for this activity.
    this.cardStyleProvider = DoubleCheck.provider(
        new ScopedViewModelProvider((InstanceFactory<?>) InstanceFactory.create(activity), appComponent.viewModelFactoryProvider));
  }

  @Override
  public final void inject(DayActivity instance) {
    instance.dependencies = appComponent.getDayScreenDependencies();
    instance.themeManager = appComponent.getThemeManager();
    instance.subscriptionCoordinator = appComponent.getSubscriptionCoordinator();
    instance.streakStateStore = appComponent.getStreakStateStore();
    instance.userStreakDataProvider = appComponent.getUserStreakDataProvider();
    instance.featureFlagRepository = appComponent.getFeatureFlagRepository();
    instance.scopeProvider = appComponent.getCoroutineScopeProvider();
    instance.timeSkipFeature = appComponent.dayStateStoreProvider.get();
    instance.cardStyle = cardStyleProvider.get();
    // A ViewModelProvider on the activity returns that activity's existing AdViewModel when one
    // exists, so injecting again keeps the same instance.
    instance.adViewModel = new ViewModelProvider(activity, appComponent.viewModelFactoryProvider.get()).get(AdViewModel.class);
    instance.adReportService = appComponent.adReportServiceProvider.get();
    instance.advertisingSettings = appComponent.getAdvertisingSettings();
    instance.entitlementStore = appComponent.getEntitlementStore();
    instance.themeColorProvider = appComponent.getThemeColorProvider();
    // Unlike the view models above, the banner and memory-action models are constructed anew on
    // every inject.
    instance.supportBanner = new SupportBannerViewModel(appComponent.getConnectionRepository());
    // This relies on instance.dependencies having been assigned earlier in this method, since the
    // ContentRepository takes its day manager from them. It also reads instance.getCards() at this
    // point.
    instance.memoryActions = new MemoryActionModel(activity.getApplication(), instance.getCards(),
        new ContentRepository(appComponent.dayServiceProvider.get(), instance.dependencies.getDayManager()),
        appComponent.getFeatureFlagRepository());
  }
}
