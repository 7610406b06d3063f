/*
 * Supplies the Picasso instance to ContentView's @Inject field. attach looks up the Picasso
 * binding through the linker, and getDependencies reports it as a member-injection dependency.
 * injectMembers then copies its value into the field, so attach must run before injectMembers.
 */
package com.timehop.ui.views;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ContentView$$InjectAdapter extends Binding<ContentView>
    implements MembersInjector<ContentView> {
  private Binding<Picasso> mPicasso;

  public ContentView$$InjectAdapter() {
    // The only key here is the members key for ContentView, since the class is filled by field
    // injection.
    super(null, "members/com.timehop.ui.views.ContentView", false, ContentView.class);
  }

  @Override
  public void attach(Linker linker) {
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ContentView.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public void injectMembers(ContentView object) {
    object.mPicasso = mPicasso.get();
  }

}
