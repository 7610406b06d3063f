package com.timehop.ui.viewmodel;

import com.timehop.utilities.ThirdPartyUrlHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding} of {@code UserContentViewModel}.
 */
public final class UserContentViewModel$$InjectAdapter extends Binding<UserContentViewModel> implements MembersInjector<UserContentViewModel> {
  private Binding<Boolean> mLimitedSession;
  private Binding<ThirdPartyUrlHandler> mUrlHandler;

  public UserContentViewModel$$InjectAdapter() {
    super(null, "members/com.timehop.ui.viewmodel.UserContentViewModel", false, UserContentViewModel.class);
  }

  /**
 * Used internally to link bindings/providers together at run time
 * according to their dependency graph.
 */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Keys must match the provider's qualifier and type exactly. The LimitedSession key puts the
    // qualifier annotation before the Boolean type.
    mLimitedSession = (Binding<Boolean>)linker.requestBinding("@com.timehop.data.qualifiers.LimitedSession()/java.lang.Boolean", UserContentViewModel.class, getClass().getClassLoader());
    mUrlHandler = (Binding<ThirdPartyUrlHandler>)linker.requestBinding("com.timehop.utilities.ThirdPartyUrlHandler", UserContentViewModel.class, getClass().getClassLoader());
  }

  /**
   * Used internally to add the injected member dependencies together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mLimitedSession);
    injectMembersBindings.add(mUrlHandler);
  }

  /**
   * Injects any {@code @javax.inject.Inject} annotated fields in the given instance,
   * satisfying its' dependencies.
   */
  @Override
  public void injectMembers(UserContentViewModel object) {
    // Fields are assigned directly, so they must stay non-private in UserContentViewModel.
    object.mLimitedSession = mLimitedSession.get();
    object.mUrlHandler = mUrlHandler.get();
  }
}
