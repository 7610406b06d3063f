package com.timehop.api.clients;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.timehop.analytics.Analytics;
import com.timehop.api.Resource;
import com.timehop.api.TimehopApi;
import com.timehop.api.TimehopService;
import com.timehop.content.ContentSourceRepository;
import com.timehop.data.Preferences;
import com.timehop.data.SignInResponse;
import com.timehop.result.ActivityResult;
import com.timehop.session.FacebookSessionManager;
import com.timehop.session.SessionManager;
import com.timehop.utils.DateUtils;
import com.timehop.workers.PushTokenWorker;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import k.a.a;

/**
 * Signs in or up with email and password or a Facebook token. It then stores the session,
 * identifies the user for analytics, registers the push token and sends the GDPR choices.
 */
public final class SignInClient {
	protected final AppCompatActivity activity;
	protected final TimehopApi api;
	protected final TimehopService service;
	protected final ContentSourceRepository contentSourceRepo;
	protected final FacebookSessionManager facebookSessionManager;
	protected final SessionManager sessionManager;
	protected final io.reactivex.f0.b_2<ActivityResult> activityResultSubject;
	
	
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
		io.reactivex.f0.b_2<ActivityResult> activityResultSubject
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
		
		if (skipped) return Completable.h();
		
		// The current notification setting is passed through unchanged. Only the email and
		// data-sharing choices change.
		final Preferences p = sessionManager.getUser().preferences;
		return service.updatePreferences(p.notifications, emailPrefs, dataSharing)
			.e(service.user())
			.t(AndroidSchedulers.mainThread()).j((u -> sessionManager.setSession(new SignInResponse(sessionManager.getSession(), u, new ArrayList<>(0))))).q();
	}
	
	public Single<SignInResponse> signIn(
		final String email,
		final String password,
		final String facebookToken,
		final boolean isSignUp
	) {
		final String type = isSignUp ? "signup" : "login";
		return Single.<SignInResponse>e(e -> {
			try {
				final Resource<SignInResponse> res;
				// Email and password are sent only when both are non-empty. Otherwise only the
				// Facebook token identifies the user.
				if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
					res = api.legacySignIn(email, password, facebookToken, type);
				} else {
					res = api.legacySignIn(null, null, facebookToken, type);
				}
				// Null data means failure. The error text, which may itself be null, becomes the
				// exception message.
				final SignInResponse response = res.getDataOrNull();
				if (response != null)
				 {
					e.onSuccess(response);
				} else {
					e.d(new RuntimeException(res.getErrorOrNull()));
				}
			} catch (Exception ex) {
				e.d(ex);
			}
		}).z(Schedulers.b())
		.j(response -> contentSourceRepo.setContentSources(response.contentSources))
		.t(AndroidSchedulers.mainThread())
		.j(res -> {
			// Must come before the analytics call, which reads the user and state back from the
			// session manager.
			sessionManager.setSession(res);
			// Admins are reported as "admin" in place of their session state.
			Analytics.identifyUser(
				sessionManager.getUser().userId,
				sessionManager.getUser().admin
					? "admin"
					: sessionManager.getSession().state,
				DateUtils.format(sessionManager.getUser().createdAt),
				sessionManager.getUser().signupType
			);
			FirebaseMessaging.d().e().b(task -> {
				try {
					// Push token failures are only logged and never fail sign-in.
					String pushToken = task.j();
					if (pushToken != null) {
						PushTokenWorker.enqueue(activity, pushToken);
					}
				} catch (Exception e) {
					a.n(e, "Error retrieving push token during sign in");
				}
			});
		}).m(response ->
			service.updatePreferences(response.user.preferences.notifications, emailPrefs, dataSharing)
				.e(service.user())
				.t(AndroidSchedulers.mainThread())
				.s(user -> {
					// Rebuilt with the refreshed user and stored again, replacing the session set
					// above.
					final SignInResponse r = new SignInResponse(response.session, user, response.contentSources);
					sessionManager.setSession(r);
					return r;
				})
		);
	}
	
	public Single<SignInResponse> signInWithFacebook(String email, String password, boolean isSignUp) {
		// The token from the Facebook login is passed to signIn as its Facebook token.
		return facebookSessionManager.login(activity, activityResultSubject)
			.C(token -> signIn(email, password, token.t(), isSignUp)).x();
	}
	
	public Completable validatePhoneNumber(String code, String number) {
		return service.validatePhoneNumber(code, number);
	}
	
	public Completable verifyPhoneNumber(String e164Number) {
		return api.verifyPhoneCompletable(e164Number).x(Schedulers.b());
	}
}
