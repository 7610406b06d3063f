/*
 * Drives reauthentication of the user already stored by UserRepository, plus account deletion,
 * through LiveData that the auth fragments observe. authenticate waits for that user and picks the
 * Facebook or phone state. The phone path runs setPhoneNumber, then verifyPhoneNumber to send an
 * SMS code, then loginWithPhone to check it. Login calls enqueue this object as their Callback, so
 * onResponse and onFailure settle the final state.
 */
package com.timehop.auth;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.timehop.R;
import com.timehop.api.TimehopService;
import com.timehop.data.Resource;
import com.timehop.data.SignInResponse;
import com.timehop.data.User;
import com.timehop.data.UserRepository;
import com.timehop.session.SessionManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthViewModel extends AndroidViewModel implements Callback<SignInResponse> {
	protected final AuthService service;
	protected final TimehopService timehopService;
	protected final SessionManager sessionManager;
	protected final UserRepository userRepository;
	/** The signed-in user, as UserRepository keeps it. */
	protected final LiveData<User> user;

	/**
	 * Null after wrongPhoneNumber. Otherwise LOADING while the SMS code is sent, SUCCESS once
	 * sent, or ERROR with a message resource id. An invalid local number gives ERROR with 0 and no
	 * number.
	 */
	protected final MutableLiveData<Resource<String>> verifiedPhoneNumber;
	/**
	 * A MediatorLiveData only so authenticate can attach the user stream as a temporary source;
	 * every other change is a direct setValue.
	 */
	protected final MediatorLiveData<State> authenticationState;
	protected final MutableLiveData<PhoneNumber> phoneNumber;
	protected final MutableLiveData<Resource<ResponseBody>> deleteData;

	public enum State {
		UNAUTHENTICATED,
		NEEDS_AUTHENTICATION_FACEBOOK,
		NEEDS_AUTHENTICATION_PHONE,
		AUTHENTICATING,
		AUTHENTICATED,
		INVALID_AUTHENTICATION,
		NETWORK_ERROR,
		CANCELED,
	}

	public AuthViewModel(Application application, AuthService service,
	                     TimehopService timehopService, SessionManager sessionManager,
	                     UserRepository userRepository) {
		super(application);
		this.service = service;
		this.timehopService = timehopService;
		this.sessionManager = sessionManager;
		this.userRepository = userRepository;
		user = FlowLiveDataConversions.asLiveData(userRepository.getUser());
		verifiedPhoneNumber = new MutableLiveData<>();
		authenticationState = new MediatorLiveData<>();
		phoneNumber = new MutableLiveData<>();
		deleteData = new MutableLiveData<>();
		authenticationState.setValue(State.UNAUTHENTICATED);
	}

	public static final String LOGIN_FAILED = ".login_failed";
	public static final String LOGIN_CANCELED = ".login_canceled";
	public static final String LOGIN_SUCCESSFUL = ".login_successful";
	public static final String LOGIN_SHOWN = ".login_shown";

	/**
	 * When true, loginWithPhone links the number to the account instead of logging in, and
	 * EnterPhoneFragment hides its sign-in-only view.
	 */
	protected boolean isLink;
	protected String statsBase;
	protected String error;

	public LiveData<Resource<String>> getVerifiedPhoneNumber() {
		return verifiedPhoneNumber;
	}

	public LiveData<State> getAuthenticationState() {
		return authenticationState;
	}

	public LiveData<Resource<ResponseBody>> getDeleteLiveData() {
		return deleteData;
	}

	public String getStatsBase() {
		return statsBase;
	}

	/**
	 * One-shot read, so a later NETWORK_ERROR without a message falls back to the generic network
	 * text.
	 */
	public String getAndClearError() {
		String error = this.error;
		this.error = null;
		return error;
	}

	public void setIsLink(boolean isLink) {
		this.isLink = isLink;
	}

	public void setStatsBase(String statsBase) {
		this.statsBase = statsBase;
	}

	/**
	 * The message is stored before NETWORK_ERROR is posted, so an observer reacting to that state
	 * can already read it.
	 */
	public void setError(String error) {
		this.error = error;
		authenticationState.setValue(State.NETWORK_ERROR);
	}

	/**
	 * Waits for the signed-in user, then chooses the Facebook or phone flow from the stored
	 * signup type.
	 */
	public void authenticate() {
		// The source is removed after the first non-null user, so later user updates cannot reset
		// the state mid-flow.
		authenticationState.addSource(user, sessionUser -> {
			// Null until the user has been fetched.
			if (sessionUser == null) return;
			if ("facebook".equals(sessionUser.getSignupType())) {
				authenticationState.setValue(State.NEEDS_AUTHENTICATION_FACEBOOK);
			} else {
				authenticationState.setValue(State.NEEDS_AUTHENTICATION_PHONE);
			}

			authenticationState.removeSource(user);
		});
	}

	public void cancelAuthentication() {
		authenticationState.setValue(State.CANCELED);
	}

	public void setPhoneNumber(PhoneNumber phoneNumber) {
		this.phoneNumber.setValue(phoneNumber);
	}

	public void loginWithAccessToken(String accessToken) {
		authenticationState.setValue(State.AUTHENTICATING);
		service.loginWithAccessToken(accessToken, "reauthenticate").enqueue(this);
	}

	/**
	 * Needs verifiedPhoneNumber to hold a value, as set by verifyPhoneNumber; its data is the
	 * E.164 number sent with the code.
	 */
	public void loginWithPhone(final String code) {
		if (verifiedPhoneNumber.getValue() == null) {
			authenticationState.setValue(State.UNAUTHENTICATED);
			// no phone number to verify
			return;
		}

		// This must be final so it can be used in the Callbacks.
		final String e164Number = verifiedPhoneNumber.getValue().data;

		authenticationState.setValue(State.AUTHENTICATING);

		// Link path is one call, and success means AUTHENTICATED with no user check. Login path
		// validates the code first, then logs in with the same number and code.
		if (isLink) {
			service.linkPhone(e164Number, code)
				.enqueue(new Callback<User>() {
					@Override
					public void onResponse(Call<User> call, Response<User> response) {
						if (response.isSuccessful()) {
							// The cached user takes the new number when UserRepository fetches it
							// again.
							authenticationState.setValue(State.AUTHENTICATED);
						} else {
							authenticationState.setValue(State.INVALID_AUTHENTICATION);
						}
					}

					@Override
					public void onFailure(Call<User> call, Throwable t) {
						authenticationState.setValue(State.NETWORK_ERROR);
					}
				});
		} else {
			service.validatePhoneNumber(e164Number, code).enqueue(new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
					if (response.isSuccessful()) {
						// AuthViewModel.this is needed because plain this is the anonymous
						// Callback; the login result goes to onResponse below.
						service.loginWithPhone(e164Number, code, "reauthenticate").enqueue(AuthViewModel.this);
					} else {
						authenticationState.setValue(State.INVALID_AUTHENTICATION);
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					authenticationState.setValue(State.NETWORK_ERROR);
				}
			});
		}
	}

	/**
	 * Null makes ConfirmPhoneFragment pop back to the entry screen and makes loginWithPhone refuse
	 * to run.
	 */
	public void wrongPhoneNumber() {
		verifiedPhoneNumber.setValue(null);
	}

	public void verifyPhoneNumber() {
		PhoneNumber number = phoneNumber.getValue();

		if (number == null || !PhoneNumberUtil.getInstance().isValidNumber(number)) {
			verifiedPhoneNumber.setValue(Resource.error(null, 0));
			return;
		}

		// This must be final, this variable is used in Callback<>s
		final String e164Number = PhoneNumberUtil.getInstance()
			.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);

		verifiedPhoneNumber.setValue(Resource.loading(e164Number, 0));

		service.sendVerificationCode(e164Number).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					verifiedPhoneNumber.setValue(Resource.success(e164Number));
				} else {
					// The th-error-code header picks the message: two known codes get their own,
					// any other code or no header gets the unknown-phone message.
					String thErrorCode = response.headers().get("th-error-code");

					if (thErrorCode != null) {
						switch (thErrorCode) {
							case "RATE_LIMIT_EXCEEDED":
								verifiedPhoneNumber.setValue(
									Resource.error(e164Number, R.string.error_auth_rate_limit));
								break;
							case "PHONE_NUMBER_INVALID":
								verifiedPhoneNumber.setValue(
									Resource.error(e164Number, R.string.error_auth_invalid_phone));
								break;
							default:
								verifiedPhoneNumber.setValue(
									Resource.error(e164Number, R.string.error_auth_unknown_phone));
						}
					} else {
						verifiedPhoneNumber.setValue(
							Resource.error(e164Number, R.string.error_auth_unknown_phone));
					}
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				verifiedPhoneNumber.setValue(Resource.error(e164Number, R.string.error_network));
			}
		});
	}

	/**
	 * Signs out only after the server confirms the deletion, and posts SUCCESS after sign-out
	 * returns.
	 */
	public void deleteAccount() {
		deleteData.setValue(Resource.loading(null, R.string.working));

		service.deleteAccount().enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				if (response.isSuccessful()) {
					try {
						sessionManager.signOutBlocking(getApplication());
					} catch (InterruptedException e) {
						// Restores the interrupt flag; SUCCESS is still posted below, as the
						// server-side deletion succeeded.
						Thread.currentThread().interrupt();
					}
					deleteData.setValue(Resource.success(response.body()));
				} else {
					deleteData.setValue(Resource.error(null, R.string.unknown_error));
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				deleteData.setValue(Resource.error(null, R.string.error_network));
			}
		});
	}

	/**
	 * Success needs an HTTP success, a body, a cached user and matching user ids. Signing in as
	 * another account, e.g. returned id 42 while the cached user is 7, gives
	 * INVALID_AUTHENTICATION.
	 */
	@Override
	public void onResponse(Call<SignInResponse> call, Response<SignInResponse> response) {
		if (response.isSuccessful() && response.body() != null) {
			SignInResponse signInResponse = response.body();

			User sessionUser = userRepository.getCurrentUser();
			if (sessionUser != null &&
				signInResponse.getUser().getUserId() == sessionUser.getUserId()) {
				authenticationState.setValue(State.AUTHENTICATED);
			} else {
				authenticationState.setValue(State.INVALID_AUTHENTICATION);
			}
		} else {
			authenticationState.setValue(State.INVALID_AUTHENTICATION);
		}
	}

	@Override
	public void onFailure(Call<SignInResponse> call, Throwable t) {
		// Unlike the link and validate failures, this path stores a message, so
		// ConfirmPhoneFragment shows it instead of the generic text.
		error = t.getLocalizedMessage();
		authenticationState.setValue(State.NETWORK_ERROR);
	}
}
