package com.timehop.data.dao;

import com.timehop.data.model.Service;

import java.util.Collection;
import java.util.List;

public interface ServiceDataSource {
  /**
   * Only services named here are kept by setServices; others are dropped.
   */
  String[] ANDROID_SERVICES = {
      "facebook", "google", "instagram", "twitter", "foursquare", "dropbox", "local_photos"
  };

  /**
   * Services whose badges enableBadges turns on in the legacy store.
   */
  String[] BADGE_SERVICES = {
      "twitter", "google", "instagram"
  };

  Service update(Service service);

  /**
   * Turns badges on.
   */
  void enableBadges();

  /**
   * Return all services in saved order
   * @return a list of services in saved order
   */
  List<Service> getServices();

  /**
   * Returns a service by name, or null if there is none
   */
  Service getService(String name);

  /**
   * Save a list of services
   * @param services services to save
   */
  void setServices(Collection<Service> services);

  /**
   * False when the service is missing.
   */
  boolean isConnected(String name);
}
