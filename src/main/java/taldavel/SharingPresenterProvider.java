package taldavel;

import app.data.CardStyle;
import app.data.Repository;

import com.timehop.sharing.SharingService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new view model on every get, taking each dependency from its provider.
 */
public final class SharingPresenterProvider implements Factory {
  public final Provider<SharingService> sharingServiceProvider;
  /**
   * Supplies the CardStyle argument of the view model.
   */
  public final Provider<CardStyle> clockProvider;
  public final Provider<Repository> repoProvider;

  public SharingPresenterProvider(final Provider<SharingService> sharingServiceProvider, final Provider<CardStyle> clockProvider, final Provider<Repository> repoProvider) {
    this.sharingServiceProvider = sharingServiceProvider;
    this.clockProvider = clockProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public Object get() {
    final SharingService sharingService = this.sharingServiceProvider.get();
    final CardStyle cardStyle = this.clockProvider.get();
    final Repository repository = this.repoProvider.get();
    return new TaldaVelViewModel(sharingService, cardStyle, repository);
  }
}
