/*
 * Fills EightyEightShareLayout's injected LocalDate field and then its ShareLayout members. attach
 * resolves both bindings through the linker, and getDependencies reports both as member-injection
 * dependencies. injectMembers sets the date before delegating to the ShareLayout members binding,
 * so one call fills both class levels.
 */
package com.timehop.ui.views;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.joda.time.LocalDate;

public final class EightyEightShareLayout$$InjectAdapter extends Binding<EightyEightShareLayout>
    implements MembersInjector<EightyEightShareLayout> {
  private Binding<LocalDate> mLocalDate;
  /**
   * Binding for the superclass members, keyed by ShareLayout's members key.
   */
  private Binding<ShareLayout> supertype;

  public EightyEightShareLayout$$InjectAdapter() {
    super(null, "members/com.timehop.ui.views.EightyEightShareLayout", false, EightyEightShareLayout.class);
  }

  @Override
  public void attach(Linker linker) {
    mLocalDate = (Binding<LocalDate>) linker.requestBinding("org.joda.time.LocalDate", EightyEightShareLayout.class, getClass().getClassLoader());
    supertype = (Binding<ShareLayout>) linker.requestBinding("members/com.timehop.ui.views.ShareLayout", EightyEightShareLayout.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLocalDate);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EightyEightShareLayout object) {
    object.mLocalDate = mLocalDate.get();
    // Delegating here keeps this adapter limited to the one field declared in
    // EightyEightShareLayout itself.
    supertype.injectMembers(object);
  }

}
