/*
 * Factory for the String property recording reported-issue content seen. A get() call pulls
 * SharedPreferences from prefsProvider and hands them to
 * PreferencesModule.provideReportedIssueContentSeenProperty. A null result becomes a
 * NullPointerException carrying the message below. Nothing is memoized, so each get() re-invokes
 * the module.
 */
package com.timehop.dagger.modules;

import android.content.SharedPreferences;

import com.timehop.data.preferences.Property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideReportedIssueContentSeenPropertyFactory
    implements Factory<Property<String>> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public PreferencesModule_ProvideReportedIssueContentSeenPropertyFactory(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    // These asserts are skipped unless the JVM enables assertions. In that case a null slips
    // through until get() dereferences it.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Property<String> get() {
    return Preconditions.checkNotNull(
        module.provideReportedIssueContentSeenProperty(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Property<String>> create(
      PreferencesModule module, Provider<SharedPreferences> prefsProvider) {
    return new PreferencesModule_ProvideReportedIssueContentSeenPropertyFactory(
        module, prefsProvider);
  }
}
