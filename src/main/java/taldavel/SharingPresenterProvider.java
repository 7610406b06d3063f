/*
 * Dependency-injection factory that builds a new TaldaVelViewModel on each get call from the
 * sharing services, card style and action model providers.
 */
package taldavel;

import com.timehop.sharing.SharingServices;

import sharemodel.ActionModel;
import ui.card.CardStyle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingPresenterProvider implements Factory {
  public final Provider<SharingServices> sharingServiceProvider;
  public final Provider<CardStyle> cardStyleProvider;
  public final Provider<ActionModel> actionModelProvider;

  public SharingPresenterProvider(final Provider<SharingServices> sharingServiceProvider, final Provider<CardStyle> cardStyleProvider, final Provider<ActionModel> actionModelProvider) {
    this.sharingServiceProvider = sharingServiceProvider;
    this.cardStyleProvider = cardStyleProvider;
    this.actionModelProvider = actionModelProvider;
  }

  @Override
  public Object get() {
    // Each provider is queried at call time, so the view model gets whatever instance the provider
    // yields then, and no view model is cached here.
    return new TaldaVelViewModel(this.sharingServiceProvider.get(), this.cardStyleProvider.get(), this.actionModelProvider.get());
  }
}
