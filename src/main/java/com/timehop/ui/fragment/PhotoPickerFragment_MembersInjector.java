/*
 * Fills the two injected fields of a PhotoPickerFragment from the two providers it holds. Each
 * call to injectMembers asks both providers again, so the fragment gets whatever each provider
 * returns at that moment.
 */
package com.timehop.ui.fragment;

import com.squareup.picasso.Picasso;
import com.timehop.utilities.MediaStoreReader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerFragment_MembersInjector implements MembersInjector<PhotoPickerFragment> {
  private final Provider<Picasso> imageLoaderProvider;
  private final Provider<MediaStoreReader> mediaStoreReaderProvider;

  public PhotoPickerFragment_MembersInjector(Provider<Picasso> imageLoaderProvider, Provider<MediaStoreReader> mediaStoreReaderProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider fails
    // later in injectMembers.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert mediaStoreReaderProvider != null;
    this.mediaStoreReaderProvider = mediaStoreReaderProvider;
  }

  public static MembersInjector<PhotoPickerFragment> create(Provider<Picasso> imageLoaderProvider, Provider<MediaStoreReader> mediaStoreReaderProvider) {
    return new PhotoPickerFragment_MembersInjector(imageLoaderProvider, mediaStoreReaderProvider);
  }

  /**
   * A null fragment throws at once; otherwise both fields are overwritten, so injecting twice
   * replaces the earlier values.
   */
  @Override
  public void injectMembers(PhotoPickerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
    instance.mediaStoreReader = mediaStoreReaderProvider.get();
  }
}
