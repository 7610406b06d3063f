/*
 * Keeps the user's services as a JSON list in a String preference, with an in-memory list in front
 * of it. Reads use the memory list once it exists, otherwise the preference JSON, and if that
 * holds no list, the legacy database source. Every write goes through setServices, which filters
 * the list, adds local photos when absent, replaces the memory list and rewrites the preference.
 */
package com.timehop.data.dao;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.data.model.Service;
import com.timehop.data.preferences.Property;
import com.timehop.data.preferences.annotations.Services;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * This is backed by {@link com.timehop.data.preferences.Property} rather than a database
 */
public class PrefServiceDataSource implements ServiceDataSource {
  /**
   * Captures the generic List<Service> type so Gson can build a typed list from the JSON.
   */
  static final Type LIST_TYPE = new TypeToken<List<Service>>() {}.getType();

  private final Property<String> mPreferenceStore;
  private final Gson mGson;
  private final LegacyServiceDataSource mLegacyDataSource;
  private final Application mApp;

  List<Service> mMemoryStore;

  @Inject
  public PrefServiceDataSource(@Services Property<String> preferenceStore,
      LegacyServiceDataSource legacyStore,
      Application app) {
    mPreferenceStore = preferenceStore;
    mGson = new Gson();
    mLegacyDataSource = legacyStore;
    mApp = app;
    // Loading and saving once here fills the memory list and copies any legacy database services
    // into the preference. After that, reads skip both the JSON parse and the database.
    setServices(getServices());
  }

  @Override public Service update(Service service) {
    List<Service> services = getServices();
    for (int i = 0; i < services.size(); i++) {
      Service it = services.get(i);
      if (it.getServiceName().equals(service.getServiceName())) {
        services.set(i, service);
      }
    }
    setServices(services);
    return service;
  }

  @Override public void enableBadges() {
    List<Service> services = getServices();

    for (Service service : services) {
      service.setShouldShowBadgeIcon(true);
    }

    setServices(services);
  }

  @Override public List<Service> getServices() {
    List<Service> savedServices;
    if (mMemoryStore != null) {
      // Returns a copy so callers can reorder or edit the list without changing the store, though
      // the Service objects inside are shared.
      savedServices = new ArrayList<>(mMemoryStore);
    } else {
      savedServices = mGson.fromJson(mPreferenceStore.get(), LIST_TYPE);
      if (savedServices == null) {
        savedServices = mLegacyDataSource.getServices();
      }
    }

    return savedServices;
  }

  @Override public Service getService(String name) {
    for (Service service : getServices()) {
      if (service.getServiceName().equals(name)) {
        return service;
      }
    }
    return null;
  }

  /**
   * For example, the input facebook, myspace, twitter stores facebook, twitter and a new local
   * photos entry at the end. Names outside ANDROID_SERVICES are discarded.
   */
  @Override public void setServices(Collection<Service> services) {
    List<Service> filteredServices = new ArrayList<>();
    List<String> androidServices = Arrays.asList(ANDROID_SERVICES);
    boolean localPhotosServiceExists = false;
    for (Service service: services) {
      if (androidServices.contains(service.getServiceName())) {
        filteredServices.add(service);
      }

      if ("local_photos".equals(service.getServiceName())) {
        localPhotosServiceExists = true;
      }
    }

    mMemoryStore = new ArrayList<>(filteredServices);
    if (!localPhotosServiceExists) {
      Service localPhotosService = LegacyServiceDataSource.createLocalPhotosService(mApp);
      mMemoryStore.add(localPhotosService);
    }
    mPreferenceStore.set(mGson.toJson(mMemoryStore));
  }

  @Override public boolean isConnected(String name) {
    Service service = getService(name);
    return service != null && service.isConnected();
  }
}
