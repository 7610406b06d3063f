package com.timehop.data.dao;

import android.app.Application;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.squareup.otto.Bus;
import com.timehop.R;
import com.timehop.data.DatabaseHelper;
import com.timehop.data.model.Service;
import com.timehop.data.otto.event.ServiceEvent;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.GoogleAccountConnected;
import com.timehop.data.preferences.annotations.HasShownGoogleBanner;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * ORMLite-backed service store keyed by service name; writes also reset the Google banner flag
 * when the Google connection state differs from the stored preference.
 */
@Deprecated
public class LegacyServiceDataSource implements ServiceDataSource {
  protected final Application mApp;
  protected final Dao<Service, String> mDao;
  protected final Bus mBus;
  protected final Property<Boolean> mGoogleAccountConnectedPref;
  protected final Property<Boolean> mHasShownGoogleBannerPref;

  @Inject
  public LegacyServiceDataSource(final Application app, DatabaseHelper dbHelper, Bus bus,
      @GoogleAccountConnected Property<Boolean> googleAccountConnectedPref,
      @HasShownGoogleBanner Property<Boolean> hasShownGoogleBannerPref) {
    mApp = app;
    mGoogleAccountConnectedPref = googleAccountConnectedPref;
    mHasShownGoogleBannerPref = hasShownGoogleBannerPref;
    mDao = dbHelper.getDao(Service.class);
    mBus = bus;
  }

  /**
   * Creates or updates a list of services in the {@link Dao} and deletes the ones not in the list
   * @param services the services to save
   */
  private void createOrUpdate(Collection<Service> services) {
    // Read before any write so the old badge values can be put back after the save.
    List<Service> existingServices = getServices();
    final List<UpdateBuilder> updates = new ArrayList<>();
    try {
      // Get the services as they existed before the update
      for (Service service : existingServices) {
        // Only the badge value of existing services is kept across the update.
        UpdateBuilder<Service, String> updateBuilder = mDao.updateBuilder();
        // The service name is the row id; only the badge column is restored.
        updateBuilder.where().idEq(service.getServiceName());
        updateBuilder.updateColumnValue("should_show_badge", service.shouldShowBadgeIcon());
        updates.add(updateBuilder);
      }
    } catch (SQLException | IllegalArgumentException e) {
      Timber.e(e, "Failed to read list of services before update");
    }

    // Need to update local database to delete any removed services
    List<String> servicesToKeep = new ArrayList<>();

    for (Service service : services) {
      // If the status of the user's google account changed, show the google banner again
      if (service.getServiceName().equals("google")
          && mGoogleAccountConnectedPref.get() != service.isConnected()) {
        mHasShownGoogleBannerPref.set(false);
      }

      servicesToKeep.add(service.getServiceName());
    }

    try {
      // Create or update the user's current set of services
      DatabaseHelper.createOrUpdateRecords(mDao, services);

      DeleteBuilder<Service, String> deleteBuilder = mDao.deleteBuilder();
      // Rows whose name is not in the new set are removed.
      deleteBuilder.where().notIn("service", servicesToKeep);
      deleteBuilder.delete();

      // Restore the badge values for services that existed before the update, so the
      // create or update above doesn't override them.
      mDao.callBatchTasks(new Callable<Object>() {
        @Override public Object call() throws Exception {
          for (UpdateBuilder updateBuilder : updates) {
            updateBuilder.update();
          }

          return true;
        }
      });
    } catch (Exception e) {
      // Any failure is only logged, so the set may be left partly saved.
      Timber.e(e, "Failed to perform a batch update on the services");
    }
  }

  @Override
  public Service update(Service service) {
    try {
      Service existingService = mDao.queryForId(service.getServiceName());
      // A position of 0 counts as unset and keeps the stored position.
      if (existingService != null && service.getPosition() == 0) {
        service.setPosition(existingService.getPosition());
      }

      // If the status of the user's google account changed, show the google banner again
      if (service.getServiceName().equals("google")
          && mGoogleAccountConnectedPref.get() != service.isConnected()) {
        mHasShownGoogleBannerPref.set(false);
      }

      // Only changes an existing row; an unknown service is not inserted but is still returned.
      mDao.update(service);
    } catch (SQLException e) {
      Timber.e(e, "Failed to update an individual service");
    }

    return service;
  }

  @Override
  public void enableBadges() {
    UpdateBuilder<Service, String> updateBuilder = mDao.updateBuilder();
    try {
      updateBuilder.updateColumnValue("should_show_badge", true);
      // Only rows named in BADGE_SERVICES are changed.
      updateBuilder.where().in("service", Arrays.asList(BADGE_SERVICES));
      updateBuilder.update();
    } catch (SQLException e) {
      Timber.e(e, "Failed to enable badges on for services");
    }
  }

  @Override
  public List<Service> getServices() {
    List<Service> list;
    try {
      // Ascending position, so local_photos at Integer.MAX_VALUE always sorts last.
      list = mDao.queryBuilder().orderBy("position", true).query();
    } catch (SQLException e) {
      Timber.e(e, "Failed to read the list of services from the database");
      // On failure callers get an empty list, never null.
      list = new ArrayList<>();
    }
    return list;
  }

  @Override
  public Service getService(String name) {
    Service service;
    try {
      service = mDao.queryForId(name);
    } catch (SQLException e) {
      Timber.e(e, "Failed to read an individual service from the database");
      // Null both when the service is missing and when the query fails.
      service = null;
    }

    return service;
  }

  @Override
  public void setServices(Collection<Service> services) {
    ArrayList<Service> filteredServices = new ArrayList<>();

    for (Service service : services) {
      // Services outside ANDROID_SERVICES are dropped from the save but still checked for the
      // Google banner.
      if (Arrays.asList(ANDROID_SERVICES).contains(service.getServiceName())) {
        filteredServices.add(service);
      }

      // If the status of the user's google account changed, show the google banner again
      if (service.getServiceName().equals("google")
          && mGoogleAccountConnectedPref.get() != service.isConnected()) {
        mHasShownGoogleBannerPref.set(false);
      }
    }

    Service localPhotosService = getService("local_photos");

    // An existing local_photos row is reused with its stored values; a default is only built when
    // there is none.
    if (localPhotosService == null) {
      localPhotosService = createLocalPhotosService(mApp);
    }

    filteredServices.add(localPhotosService);
    createOrUpdate(filteredServices);

    // Posts ServiceEvent on the main thread after the save has finished; nothing is emitted to the
    // subscriber.
    Observable.create(new Observable.OnSubscribe<Object>() {
      @Override public void call(Subscriber<? super Object> subscriber) {
        mBus.post(new ServiceEvent());
      }
    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
  }

  @Override public boolean isConnected(String name) {
    Service service = getService(name);
    return service != null && service.isConnected();
  }

  /**
   * This service only exists locally on the client. It needs to be at the bottom of the stack.
   */
  static Service createLocalPhotosService(Application application) {
    Service localPhotosService = new Service();
    localPhotosService.setServiceName("local_photos");
    localPhotosService.setHandle("onByDefault");
    localPhotosService.setDisplayName(application.getString(R.string.photo_gallery));
    localPhotosService.setEnabled(true);
    localPhotosService.setId("");
    localPhotosService.setUrl("");
    localPhotosService.setPosition(Integer.MAX_VALUE);
    return localPhotosService;
  }
}
