package com.timehop.onboarding.injection;

import com.timehop.PhoneLoginActivity;
import com.timehop.TimehopApplication;
import com.timehop.api.TimehopApi;
import com.timehop.api.clients.SignInClient_Factory;
import com.timehop.content.ContentSourceRepository;
import com.timehop.dagger.modules.ActivityModule;
import com.timehop.data.CoreViewModelFactory_Factory;
import com.timehop.data.EventsRepository;
import com.timehop.drivers.ContentSourceConnectorImpl;
import com.timehop.drivers.GoogleConnector;
import com.timehop.results.ActivityResult;
import com.timehop.room.AppDatabase;
import com.timehop.session.FacebookSessionManager;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.activity.base.TimehopActivity_MembersInjector;

import di.AppComponent;

import io.reactivex.subjects.PublishSubject;

import kotlinx.coroutines.Dispatchers;

/**
 * The sign-in screen's graph: over the app's live graph (the main version's service, session
 * manager and database), the screen's own API client, result subject, sign-in client and view
 * model factory (its content-source view model connects through the screen).
 */
public interface OnboardingComponent {
  void inject(PhoneLoginActivity activity);

  static Builder builder() {
    return new Builder();
  }

  final class Builder {
    ActivityModule activityModule;
    TimehopActivity activity;

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = activityModule;
      return this;
    }

    public Builder activity(TimehopActivity activity) {
      this.activity = activity;
      return this;
    }

    public OnboardingComponent build() {
      AppComponent app = TimehopApplication.get(activity).getAppComponent();
      return target -> {
        PublishSubject<ActivityResult> results = PublishSubject.create();
        TimehopApi api = new TimehopApi(app.getHttpClient(), app.appHeadersProvider.get(), Dispatchers.getIO());
        TimehopActivity_MembersInjector.injectSessionManager(target, app.getSessionManager());
        AppDatabase db = app.appDatabaseProvider.get();
        FacebookSessionManager facebook = new FacebookSessionManager();
        target.viewModelFactory = CoreViewModelFactory_Factory.newInstance(app.getApplication(),
            new ContentSourceRepository(db, app.getConnectionRepository(), 0),
            new ContentSourceConnectorImpl(target, facebook, new GoogleConnector(target), results),
            new EventsRepository(db.dataDao()));
        target.timehopApi = api;
        target.resultSubject = results;
        // The sign-in's content sources are the main version's (its ConnectionRepository fetches
        // them), so the client is given no repository of its own.
        target.signInClient = SignInClient_Factory.newInstance(target, api, app.getTimehopService(), null,
            facebook, app.getSessionManager(), results);
      };
    }
  }
}
