/*
 * Injects PhotoAlbumLinearLayout's Picasso field. attach obtains the Picasso binding from the
 * linker, getDependencies registers it as a members dependency, and injectMembers assigns the
 * binding's value, so the linker must attach this adapter first. The superclass call names a
 * members key only and no singleton scope.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PhotoAlbumLinearLayout$$InjectAdapter extends Binding<PhotoAlbumLinearLayout> implements MembersInjector<PhotoAlbumLinearLayout> {
  private Binding<Picasso> mPicasso;

  public PhotoAlbumLinearLayout$$InjectAdapter() {
    super(null, "members/com.timehop.ui.views.PhotoAlbumLinearLayout", false, PhotoAlbumLinearLayout.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", PhotoAlbumLinearLayout.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(PhotoAlbumLinearLayout object) {
    object.mPicasso = mPicasso.get();
  }
}
