/*
 * ViewModel factory that builds MemoryActionModel subclasses by reflection, passing the
 * application, the shared dayList and the memory repository. Any other class, or a
 * MemoryActionModel that cannot be built this way, goes to CoreViewModelFactory.
 */
package com.timehop.data;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import b.l.i_2;

import com.timehop.component.Card;
import com.timehop.fourdotzero.ui.viewmodels.MemoryActionModel;

import timber.log.Timber;

public class DayViewModelFactory implements ViewModelProvider.Factory {

  public final Application application;
  public final i_2<Card> dayList;
  public final Card.LiveData componentLiveData;

  public final TimehopMemoryRepository repository;
  public final CoreViewModelFactory coreViewModelFactory;

  public DayViewModelFactory(Application application, TimehopMemoryRepository repository, CoreViewModelFactory coreViewModelFactory) {
    this.application = application;
    componentLiveData = new Card.LiveData();
    // dayList is created once for each factory, so every model this factory builds receives the
    // same instance.
    dayList = new i_2<>();
    this.repository = repository;
    this.coreViewModelFactory = coreViewModelFactory;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {

    try {
      if (MemoryActionModel.class.isAssignableFrom(modelClass)) {

        // The subclass needs a public constructor taking exactly (Application, i_2,
        // MemoryRepository); the lookup uses the interface MemoryRepository, not
        // TimehopMemoryRepository.
        return modelClass
            .getConstructor(Application.class, i_2.class, MemoryRepository.class)
            .newInstance(application, dayList, repository);
      }
    } catch (Exception exception) {
      // A failed lookup or construction is logged at debug level only, and the class is then
      // handed to the core factory.
      Timber.d(exception);
    }

    return coreViewModelFactory.create(modelClass);
  }
}
