/*
 * dagger.android subcomponent for FirebaseMessagingReceiver; its Factory takes the receiver
 * instance and returns an injector that fills that receiver's fields.
 */
package com.timehop.dagger.modules;

import com.timehop.FirebaseMessagingReceiver;

import dagger.android.AndroidInjector;

public interface ComponentModule_ContributesFirebaseMessagingReceiverInjector$FirebaseMessagingReceiverSubcomponent
    extends AndroidInjector<FirebaseMessagingReceiver> {

  public interface Factory extends AndroidInjector.Factory<FirebaseMessagingReceiver> {}
}
