/*
 * Gives a FacebookShareService its Picasso instance. The factory wraps a provider, and
 * injectMembers assigns whatever that provider returns to the service's picasso field.
 */
package com.timehop;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookShareService_MembersInjector implements MembersInjector<FacebookShareService> {
  private final Provider<Picasso> picassoProvider;

  public FacebookShareService_MembersInjector(Provider<Picasso> picassoProvider) {  
      assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FacebookShareService> create(Provider<Picasso> picassoProvider) {  
      return new FacebookShareService_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(FacebookShareService instance) {  
    // Null is rejected before the provider is called, so no Picasso instance is fetched for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }
}
