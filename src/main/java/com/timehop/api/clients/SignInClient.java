package com.timehop.api.clients;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.timehop.analytics.Analytics;
import com.timehop.api.TimehopApi;
import com.timehop.api.TimehopService;
import com.timehop.content.ContentSourceRepository;
import com.timehop.data.AuthType;
import com.timehop.data.Credentials;
import com.timehop.data.IdentityCredentialResponse;
import com.timehop.data.SignInResponse;
import com.timehop.data.User;
import com.timehop.results.ActivityResult;
import com.timehop.session.FacebookSessionManager;
import com.timehop.session.SessionManager;
import com.timehop.workers.PushTokenWorker;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.rx2.RxSingleKt;

import retrofit2.Response;
import timber.log.Timber;

/**
 * Signs in or up with a phone number and its code or a Facebook token (the main version's
 * SessionManager posts the credentials and stores the session). It then identifies the user for
 * analytics, registers the push token and sends the GDPR choices.
 */
public final class SignInClient {
	protected final AppCompatActivity activity;
	protected final TimehopApi api;
	protected final TimehopService service;
	protected final ContentSourceRepository contentSourceRepo;
	protected final FacebookSessionManager facebookSessionManager;
	protected final SessionManager sessionManager;
	protected final PublishSubject<ActivityResult> activityResultSubject;
	
	
	/**
	 * Boxed and null until acceptGdpr runs. signIn sends whatever they hold at the time it reaches
	 * the preferences update.
	 */
	protected Boolean emailPrefs;
	protected Boolean dataSharing;
	
	public SignInClient(
		AppCompatActivity activity,
		TimehopApi api,
		TimehopService service,
		ContentSourceRepository contentSourceRepo,
		FacebookSessionManager facebookSessionManager,
		SessionManager sessionManager,
		PublishSubject<ActivityResult> activityResultSubject
	) {
		this.activity = activity;
		this.api = api;
		this.service = service;
		this.contentSourceRepo = contentSourceRepo;
		this.facebookSessionManager = facebookSessionManager;
		this.sessionManager = sessionManager;
		this.activityResultSubject = activityResultSubject;
	}
	
	public Completable acceptGdpr(
		final boolean skipped,
		final boolean dataShare,
		final boolean email
	) {
		// Stored even when skipped, so a later signIn still sends these choices.
		emailPrefs = email;
		dataSharing = dataShare;
		
		if (skipped) return Completable.complete();
		
		// The notification setting is left out of the request, so it stays as it is. Only the email
		// and data-sharing choices change.
		return RxSingleKt.<Response<Unit>>rxSingle(EmptyCoroutineContext.INSTANCE,
			(scope, cont) -> service.updatePreferences(emailPrefs, dataSharing, cont))
			.ignoreElement()
			.observeOn(AndroidSchedulers.mainThread());
	}
	
	public Single<SignInResponse> signIn(
		final String email,
		final String password,
		final String facebookToken,
		final boolean isSignUp
	) {
		// The phone number and its code are sent only when both are non-empty. Otherwise only the
		// Facebook token identifies the user.
		final Credentials credentials = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)
			? new Credentials.PhoneNumber(email, password)
			: new Credentials.Facebook(facebookToken, null);
		return RxSingleKt.<Response<IdentityCredentialResponse>>rxSingle(EmptyCoroutineContext.INSTANCE,
			(scope, cont) -> isSignUp
				? sessionManager.signUp(credentials, AuthType.SignUp, cont)
				: sessionManager.signIn(credentials, AuthType.Login, cont))
		.map(res -> {
			// A failed request's error code header becomes the exception message.
			if (!res.isSuccessful() || res.body() == null) {
				throw new RuntimeException(res.headers().get("th-error-code"));
			}
			return new SignInResponse(res.body().getSession(), new User(), new ArrayList<>(0));
		})
		.observeOn(AndroidSchedulers.mainThread())
		.doOnSuccess(res -> {
			try {
				FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
					// Push token failures are only logged and never fail sign-in.
					String pushToken = task.isSuccessful() ? task.getResult() : null;
					if (pushToken != null) {
						PushTokenWorker.enqueue(activity, pushToken);
					}
				});
			} catch (Exception e) {
				Timber.e(e, "Error retrieving push token during sign in");
			}
		}).flatMap(response ->
			RxSingleKt.<Response<Unit>>rxSingle(EmptyCoroutineContext.INSTANCE,
				(scope, cont) -> service.updatePreferences(emailPrefs, dataSharing, cont))
				.ignoreElement()
				.andThen(RxSingleKt.<Response<User>>rxSingle(EmptyCoroutineContext.INSTANCE, (scope, cont) -> service.user(cont)))
				.observeOn(AndroidSchedulers.mainThread())
				.map(user -> {
					// Rebuilt with the refreshed user, who is identified for analytics (admins as
					// "admin").
					final User u = user.body() != null ? user.body() : response.getUser();
					Analytics.INSTANCE.identifyAnalyticsUser(u);
					return new SignInResponse(response.getSession(), u, response.getContentSources());
				})
		);
	}
	
	public Single<SignInResponse> signInWithFacebook(String email, String password, boolean isSignUp) {
		// The token from the Facebook login is passed to signIn as its Facebook token.
		return facebookSessionManager.login(activity, activityResultSubject)
			.flatMapSingle(token -> signIn(email, password, token.getToken(), isSignUp)).firstOrError();
	}
	
	public Completable validatePhoneNumber(String code, String number) {
		return api.validatePhoneNumberCompletable(code, number);
	}
	
	public Completable verifyPhoneNumber(String e164Number) {
		return api.verifyPhoneCompletable(e164Number).subscribeOn(Schedulers.io());
	}
}
