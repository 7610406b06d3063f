package di;

import com.timehop.FirebaseMessagingReceiver;

import dagger.android.AndroidInjector;

/**
 * Injector for the messaging receiver. The receiver takes nothing from the graph, so its injector
 * fills nothing.
 */
public final class FirebaseReceiverSubcomponentFactory
    implements AndroidInjector.Factory<FirebaseMessagingReceiver> {

  @Override
  public final AndroidInjector<FirebaseMessagingReceiver> create(FirebaseMessagingReceiver instance) {
    return receiver -> { };
  }
}
