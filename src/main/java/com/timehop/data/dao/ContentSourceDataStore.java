/*
 * Declares the contract for a content-source store: lookup by AndroidSource, reading and replacing
 * the whole list, updating one entry, sms migration, change observation, connection check and
 * clearing.
 */
package com.timehop.data.dao;

import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;

import java.util.List;

import rx.Observable;

public interface ContentSourceDataStore {
  ContentSource getContentSource(final AndroidSource source);
  List<ContentSource> getContentSources();
  void setContentSources(final List<ContentSource> sources );
  ContentSource update(final ContentSource contentSource);
  void migrate(AndroidSource androidSource);
  Observable<List<ContentSource>> observeSources();
  boolean isConnected(AndroidSource androidSource);
  void clear();

  /** The count the day screen's settings badge shows: the sources not connected. */
  default int getBadgeCount() {
    // An empty list gives zero; the default walks a fresh getContentSources() result on every
    // call.
    int count = 0;
    for (ContentSource source : getContentSources()) {
      if (!source.connected()) count++;
    }
    return count;
  }
}
