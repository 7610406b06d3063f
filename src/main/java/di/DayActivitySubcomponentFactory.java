/*
 * Creates, for each DayActivity to inject, a new DayActivitySubcomponent that holds the app
 * component and that activity instance.
 */
package di;

import com.timehop.DayActivity;

import dagger.android.AndroidInjector;

public final class DayActivitySubcomponentFactory implements AndroidInjector.Factory<DayActivity> {
  public final AppComponent component;

  public DayActivitySubcomponentFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public final AndroidInjector<DayActivity> create(DayActivity seedInstance) {
    return new DayActivitySubcomponent(component, seedInstance);
  }
}
