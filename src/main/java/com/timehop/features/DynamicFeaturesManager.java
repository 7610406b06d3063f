package com.timehop.features;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.timehop.R;
import com.timehop.data.SignInResponse;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Tracks installed feature modules and installs the admin module for admin users on demand.
 */
public class DynamicFeaturesManager extends AndroidViewModel {
  SplitInstallManager manager;
  /**
   * -1 means no install session is known to be in flight.
   */
  int installSessionId = -1;
  SplitInstallStateUpdatedListener installListener;
  public final MutableLiveData<Set<String>> enabledModules = new MutableLiveData<>();

  public DynamicFeaturesManager(Application application) {
    super(application);

    // Enables this ViewModel to interact with the DFM
    manager = SplitInstallManagerFactory.create(application);

    // Seed the initial list of enabled feature modules
    enabledModules.setValue(manager.getInstalledModules());

    Set<String> installedModules = manager.getInstalledModules();
    for (String moduleName : installedModules) {
    }
 }

  /**
   * The listener is registered before the install starts, so early state updates reach it. A new
   * install is started only when no session is in flight; otherwise the modules are deferred.
   */
  protected void installModules(final List<String> moduleNames) {
    // Create a listener to track request state updates.
    installListener = state -> {
      if (state == null) {
        return;
      }

      // Filter state updates that don't pertain to this session
      boolean installFailed = state.status() == SplitInstallSessionStatus.FAILED;
      boolean sessionDiffers = state.sessionId() != installSessionId;
      // Failure is checked before the session filter, so a failure from any session resets state,
      // removes the listener and falls back to a deferred install.
      if (installFailed && manager != null) {
        // Reset the installSessionId so the correct module is installed later
        installSessionId = -1;
        if (installListener != null) {
          manager.unregisterListener(installListener);
          installListener = null;
        }
        manager.deferredInstall(moduleNames);
        return;
      } else if (sessionDiffers) {
        return;
      }

      // On install, the session is cleared and the listener unregistered, but installListener
      // keeps its reference.
      if (state.status() == SplitInstallSessionStatus.INSTALLED) {
        // Our module is installed, disregard this installation

        installSessionId = -1;

        if (manager != null && installListener != null) {
          manager.unregisterListener(installListener);
        }
        if (manager != null) {
          enabledModules.postValue(manager.getInstalledModules());
        }
      }
    };

    // Add the listener for updating state updates.
    manager.registerListener(installListener);

    // Build a request to install the selected modules.
    SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
    for (String name : moduleNames) {
      builder.addModule(name);
    }

    // Load and install the requested feature module.
    if (installSessionId == -1) {
      manager.startInstall(builder.build())
          .addOnSuccessListener((sessionId) -> {
            installSessionId = sessionId;
          })
          .addOnFailureListener((err) -> {
            Timber.w(err, "Dynamic feature installation failed");
          }).addOnCompleteListener((v) -> {
        // The completion listener resets the session id to -1 when the start failed.
        if (!v.isSuccessful()) {
          installSessionId = -1;
        }
      });
    } else {
      // The installation request may have already started if the user re-requested it.
      manager.deferredInstall(moduleNames);
    }
  }

  @Override
  protected void onCleared() {
    super.onCleared();

    // Ensure that no more events are routed to this object before nulling
    if (manager != null && installListener != null) {
      manager.unregisterListener(installListener);
    }
    // The callback checks manager for null, so updates arriving after this point do no work.
    manager = null;
  }

  public void setUserSessionLiveData(LifecycleOwner owner, LiveData<SignInResponse> signInLiveData) {
    signInLiveData.observe(owner, new Observer<SignInResponse>() {
      @Override
      public void onChanged(SignInResponse signInResponse) {
        // A null response is skipped and the observer stays attached for the next value.
        if (signInResponse == null) {
          return;
        }

        Set<String> currentlyEnabledFeatures = enabledModules.getValue();
        // If enabledModules has no value yet, the observer stays attached and checks again on the
        // next sign-in response.
        if (currentlyEnabledFeatures != null) {
          // First load time, see if we should have the admin feature
          String adminFeature = getApplication().getString(R.string.module_admin);
          // Only an admin user without the admin module already installed triggers its
          // installation.
          if (signInResponse.getUser().getAdmin()) { // This is an admin user
            if (!currentlyEnabledFeatures.contains(adminFeature)) { // But the admin feature is not currently enabled
              // Initiate the installation for the admin module
              installModules(Collections.singletonList(adminFeature));
            }
          }

          // Stop observing sign in effects as we've now checked our feature flags
          signInLiveData.removeObserver(this);
        }
      }
    });
  }
}
