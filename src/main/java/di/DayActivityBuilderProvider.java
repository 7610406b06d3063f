/*
 * Supplies, on each get, a new DayActivity subcomponent factory bound to the component, for
 * createInjector's map.
 */
package di;

public final class DayActivityBuilderProvider implements javax.inject.Provider<Object> {
  public final AppComponent component;

  public DayActivityBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new DayActivitySubcomponentFactory(component.appComponent);
  }
}
