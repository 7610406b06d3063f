/*
 * Supplies, on each get, a new FirebaseReceiverSubcomponentFactory for createInjector's
 * FirebaseMessagingReceiver entry; that factory is built with no arguments.
 */
package di;

public final class FirebaseReceiverBuilderProvider implements javax.inject.Provider<Object> {
  public final AppComponent component;

  public FirebaseReceiverBuilderProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    AppComponent appComponent = this.component.appComponent;
    return new FirebaseReceiverSubcomponentFactory();
  }
}
