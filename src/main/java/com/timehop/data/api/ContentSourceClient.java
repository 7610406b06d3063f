/*
 * Wraps the service's content source fetch and the local data store: getContentSources fetches the
 * list and writes it to the store, while the other two methods answer from the store alone.
 */
package com.timehop.data.api;

import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Handles manipulating ContentSources with the Timehop Service */
public class ContentSourceClient {
  protected final ContentSourceDataStore store;
  protected final TimehopService service;

  public ContentSourceClient(ContentSourceDataStore dataStore, TimehopService service) {
    this.store = dataStore;
    this.service = service;
  }

  /**
   * The request runs on the IO scheduler; after observeOn, the doOnNext store write happens on the
   * main thread, only once subscribed, before subscribers see the list.
   */
  public Observable<List<ContentSource>> getContentSources() {
    return service.getContentSources()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(contentSources -> store.setContentSources(contentSources));
  }

  public boolean isConnected(AndroidSource source) {
    return store.isConnected(source);
  }

  /** The stored source (its connect page, for one), with no network request. */
  public ContentSource getContentSource(AndroidSource source) {
    return store.getContentSource(source);
  }
}
