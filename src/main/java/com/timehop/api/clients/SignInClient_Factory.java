/*
 * Dagger factory for SignInClient that holds one provider per constructor argument. get resolves
 * all seven providers on each call and passes the values to newInstance, so every call yields a
 * new client. create builds the factory from the same providers.
 */
package com.timehop.api.clients;

import androidx.appcompat.app.AppCompatActivity;

import com.timehop.api.TimehopApi;
import com.timehop.api.TimehopService;
import com.timehop.content.ContentSourceRepository;
import com.timehop.results.ActivityResult;

import io.reactivex.subjects.PublishSubject;
import com.timehop.session.FacebookSessionManager;
import com.timehop.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInClient_Factory implements Factory<SignInClient> {
	/**
	 * Supplies the activity the client uses for Facebook login and for enqueueing push token work.
	 */
	private final Provider<AppCompatActivity> activityProvider;
	
	/**
	 * Supplies the API used for the phone number validation and verification calls.
	 */
	private final Provider<TimehopApi> apiProvider;
	
	/**
	 * Supplies the service that sends the email and data-sharing choices and fetches the user
	 * after sign in.
	 */
	private final Provider<TimehopService> serviceProvider;
	
	private final Provider<ContentSourceRepository> contentSourceRepoProvider;
	
	/**
	 * Supplies the manager whose login yields the Facebook token passed on to sign in.
	 */
	private final Provider<FacebookSessionManager> facebookSessionManagerProvider;
	
	/**
	 * Supplies the manager that performs the sign-in and sign-up requests.
	 */
	private final Provider<SessionManager> sessionManagerProvider;
	
	/**
	 * Supplies the subject handed to the Facebook login along with the activity.
	 */
	private final Provider<PublishSubject<ActivityResult>> activityResultSubjectProvider;
	
	public SignInClient_Factory(
		Provider<AppCompatActivity> activityProvider,
		Provider<TimehopApi> apiProvider,
		Provider<TimehopService> serviceProvider,
		Provider<ContentSourceRepository> contentSourceRepoProvider,
		Provider<FacebookSessionManager> facebookSessionManagerProvider,
		Provider<SessionManager> sessionManagerProvider,
		Provider<PublishSubject<ActivityResult>> activityResultSubjectProvider) {
		this.activityProvider = activityProvider;
		this.apiProvider = apiProvider;
		this.serviceProvider = serviceProvider;
		this.contentSourceRepoProvider = contentSourceRepoProvider;
		this.facebookSessionManagerProvider = facebookSessionManagerProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.activityResultSubjectProvider = activityResultSubjectProvider;
	}
	
	@Override
	public SignInClient get() {
		// Providers are read in the constructor's parameter order, with a fresh get on each one
		// for every call.
		return newInstance(
			activityProvider.get(),
			apiProvider.get(),
			serviceProvider.get(),
			contentSourceRepoProvider.get(),
			facebookSessionManagerProvider.get(),
			sessionManagerProvider.get(),
			activityResultSubjectProvider.get());
	}
	
	public static SignInClient_Factory create(
		Provider<AppCompatActivity> activityProvider,
		Provider<TimehopApi> apiProvider,
		Provider<TimehopService> serviceProvider,
		Provider<ContentSourceRepository> contentSourceRepoProvider,
		Provider<FacebookSessionManager> facebookSessionManagerProvider,
		Provider<SessionManager> sessionManagerProvider,
		Provider<PublishSubject<ActivityResult>> activityResultSubjectProvider) {
		return new SignInClient_Factory(activityProvider, apiProvider, serviceProvider,
			contentSourceRepoProvider, facebookSessionManagerProvider, sessionManagerProvider,
			activityResultSubjectProvider);
	}
	
	/**
	 * Arguments go straight to the constructor in its declared order.
	 */
	public static SignInClient newInstance(
		AppCompatActivity activity,
		TimehopApi api,
		TimehopService service,
		ContentSourceRepository contentSourceRepo,
		FacebookSessionManager facebookSessionManager,
		SessionManager sessionManager,
		PublishSubject<ActivityResult> activityResultSubject) {
		return new SignInClient(activity, api, service, contentSourceRepo, facebookSessionManager,
			sessionManager, activityResultSubject);
	}
}
