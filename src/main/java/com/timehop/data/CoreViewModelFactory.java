package com.timehop.data;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.timehop.content.ContentSourceRepo;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.session.SessionManager;

import timber.log.Timber;

/**
 * Builds ContentSourceViewModel subclasses with four constructor arguments; every other view model
 * goes to the default Android factory.
 */
public class CoreViewModelFactory implements ViewModelProvider.Factory {

  public final Application application;
  public final ContentSourceRepo contentSourceRepo;
  public final ContentSourceViewModel.ContentSourceConnector connector;
  public final SessionManager sessionManager;

  public CoreViewModelFactory(
      Application application,
      ContentSourceRepo contentSourceRepo,
      ContentSourceViewModel.ContentSourceConnector connector,
      SessionManager sessionManager
  ) {
    this.application = application;
    this.contentSourceRepo = contentSourceRepo;
    this.connector = connector;
    this.sessionManager = sessionManager;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {

    try {
      // The subclass needs a public constructor taking exactly (Application, ContentSourceRepo,
      // ContentSourceConnector, LiveData), because getConstructor finds only public ones.
      if (ContentSourceViewModel.class.isAssignableFrom(modelClass)) {
        return modelClass.getConstructor(
            Application.class,
            ContentSourceRepo.class,
            ContentSourceViewModel.ContentSourceConnector.class,
            LiveData.class
        ).newInstance(application, contentSourceRepo, connector, sessionManager.userSessionLiveData);
      }

    } catch (Exception exception) {
      // A missing constructor or a failing instantiation is only logged, and execution falls
      // through to the default factory.
      Timber.d(exception);
    }

    return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
  }
}
