/*
 * Keeps the whole content-source list as one JSON string in a String Property, parsing it again on
 * every read and rewriting it on every write, with no list held in memory. Writes go through
 * setContentSourcesInternal, which appends an sms entry when the list lacks one. Writers then push
 * a trigger on a PublishSubject, and observeSources turns each trigger into a fresh read. update
 * also sets the force-refresh flag before it notifies.
 */
package com.timehop.data.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.data.model.v2.ContentSources;
import com.timehop.data.preferences.Property;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Stores the content sources as JSON in a preference and notifies observers of changes.
 */
public class PrefContentSourceDataStore implements ContentSourceDataStore {

  /**
   * Gson needs the full generic type to build ContentSource elements instead of untyped maps.
   */
  private static final Type LIST_TYPE = new TypeToken<List<ContentSource>>(){}.getType();
  protected final Property<String> preferenceStore;
  /**
   * Subscribers use these events only as a signal to re-read; events sent before a subscription
   * are not replayed.
   */
  protected final PublishSubject<List<AndroidSource>> triggers = PublishSubject.create();
  protected final Gson gson;
  protected final Property<Boolean> forceRefreshProperty;

  public PrefContentSourceDataStore(Gson gson, Property<String> preferenceStore, final Property<Boolean> forceRefreshProperty) {
    this.preferenceStore = preferenceStore;
    this.gson = gson;
    this.forceRefreshProperty = forceRefreshProperty;
    this.setContentSources(getContentSources());
  }

  /**
   * Replaces the stored {@link ContentSource} with the same name, forces a refresh and notifies observers.
   *
   * @param contentSource The object to be modified.
   *
   * @return The modified object.
   */
  @Override
  public ContentSource update(final ContentSource contentSource) {
    final List<ContentSource> services = getContentSources();
    // Every entry with a matching name is replaced; if none matches, the list is stored unchanged
    // and contentSource is still returned and announced.
    for (int i = 0; i < services.size(); i++) {
      final AndroidSource name = services.get(i).name();
      if (name != null && name.equals(contentSource.name())) {
        services.set(i, contentSource);
      }
    }
    setContentSourcesInternal(services);
    forceRefreshProperty.set(true);
    triggers.onNext(Collections.singletonList(contentSource.name()));
    return contentSource;
  }

  @Override
  public List<ContentSource> getContentSources() {
    // A null preference parses to null, which takes the else branch and yields an empty list.
    final List<ContentSource> savedContentSources = gson.fromJson(preferenceStore.get(), LIST_TYPE);
    List<ContentSource> list = new ArrayList<>();
    if (savedContentSources != null) {
      for (final ContentSource service : savedContentSources) {
        if (service.name() != null) {
          list.add(service);
        }
      }
    } else {
      list = new ArrayList<>();
    }
    return list;
  }

  @Override
  public ContentSource getContentSource(final AndroidSource source) {
    final List<ContentSource> contentSources = getContentSources();
    for (final ContentSource contentSource : contentSources) {
      if (contentSource.name() == source) return contentSource;
    }
    // Not found: sms falls back to a connected default source
    return source == AndroidSource.sms ? ContentSources.smsBuilder().connected(true).build() : null;
  }

  @Override
  public Observable<List<ContentSource>> observeSources() {
    // startWith gives each subscriber the current list at once; the AndroidSource lists that
    // triggers emit are ignored, and every event reads the store again.
    return triggers.startWith(Collections.<AndroidSource>emptyList()).map(androidSources -> getContentSources());
  }

  @Override
  public void setContentSources(final List<ContentSource> contentSources) {
    setContentSourcesInternal(contentSources);
    triggers.onNext(Collections.<AndroidSource>emptyList());
  }

  @Override
  public void migrate(AndroidSource androidSource) {
    // Only sms can be migrated
    if (androidSource == AndroidSource.sms) {
      final ContentSource smsSource = getContentSource(AndroidSource.sms);
      final ContentSource.Builder migratedSmsSource = ContentSource.builder(smsSource);
      // Example: a stored sms with an account becomes connected with a null account; without an
      // account, connected keeps its old value and account is still cleared.
      if (smsSource.account() != null) {
        // Only connect if we had a non-null account value
        migratedSmsSource.connected(true);
      }
      migratedSmsSource.account(null);
      update(migratedSmsSource.build());
    } else {
      throw new UnsupportedOperationException("Cannot migrate " + androidSource);
    }

  }

  private void setContentSourcesInternal(List<ContentSource> source) {
    final List<ContentSource> filteredContentSources = new ArrayList<>();
    boolean hasSms = false;
    for (final ContentSource contentSource : source) {
      filteredContentSources.add(contentSource);
      if (contentSource.name() == AndroidSource.sms) hasSms = true;
    }

    // Make sure the sms source is always stored
    if (!hasSms) {
      // This runs before the write below, so it reads the old store: a previously stored sms entry
      // carries over, otherwise a connected default is added.
      filteredContentSources.add(getContentSource(AndroidSource.sms));
    }

    preferenceStore.set(gson.toJson(filteredContentSources));
  }

  @Override
  public boolean isConnected(AndroidSource androidSource) {
    final ContentSource contentSource = getContentSource(androidSource);
    return contentSource != null && contentSource.connected();
  }

  @Override
  public void clear() {
    // The stored result holds just the sms entry, so clearing never removes sms.
    setContentSources(Collections.<ContentSource>emptyList());
  }

}
