package com.timehop.data;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.timehop.content.ContentSourceRepository;
import com.timehop.content.ContentSourceViewModel;

import timber.log.Timber;

/**
 * Builds ContentSourceViewModel subclasses with four constructor arguments; every other view model
 * goes to the default Android factory.
 */
public class CoreViewModelFactory implements ViewModelProvider.Factory {

  public final Application application;
  public final ContentSourceRepository contentSourceRepo;
  public final ContentSourceViewModel.ContentSourceConnector connector;
  public final EventsRepository eventsRepository;

  public CoreViewModelFactory(
      Application application,
      ContentSourceRepository contentSourceRepo,
      ContentSourceViewModel.ContentSourceConnector connector,
      EventsRepository eventsRepository
  ) {
    this.application = application;
    this.contentSourceRepo = contentSourceRepo;
    this.connector = connector;
    this.eventsRepository = eventsRepository;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {

    Exception failure = null;
    try {
      // The subclass needs a public constructor taking exactly (Application,
      // ContentSourceRepository, EventsRepository, ContentSourceConnector), because
      // getConstructor finds only public ones.
      if (ContentSourceViewModel.class.isAssignableFrom(modelClass)) {
        return modelClass.getConstructor(
            Application.class,
            ContentSourceRepository.class,
            EventsRepository.class,
            ContentSourceViewModel.ContentSourceConnector.class
        ).newInstance(application, contentSourceRepo, eventsRepository, connector);
      }

    } catch (Exception exception) {
      // A missing constructor or a failing instantiation is logged, and execution falls
      // through to the default factory; if that also fails, this cause is attached to its error.
      Timber.e(exception);
      failure = exception;
    }

    try {
      return ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass);
    } catch (RuntimeException defaultFailure) {
      if (failure != null) {
        defaultFailure.addSuppressed(failure);
      }
      throw defaultFailure;
    }
  }
}
