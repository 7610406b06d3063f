/*
 * Runs the phone-login step where the user proves ownership of a number. It reads the number from
 * the stored login state and requests an SMS code unless one was already sent. It then validates
 * the entered code and moves to the next step on success, or back on a wrong number. The fragment
 * is retained across recreation, so its `State` and its replayed request observables outlive the
 * view. `onActivityCreated` resubscribes to any request still in flight instead of sending it
 * again. `State` is bound into the layout, and its observable flags drive what the screen shows
 * while requests are pending.
 */
package com.timehop.ui.fragment.intro;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.timehop.R;
import com.timehop.data.ObjectStore;
import com.timehop.data.api.TimehopService;
import com.timehop.data.model.v2.LoginState;
import com.timehop.databinding.FragmentIntroConfirmPhoneBinding;
import com.timehop.ui.fragment.base.IntroFragment;
import com.timehop.ui.utils.SimpleTextWatcher;
import com.timehop.utilities.HeaderParser;
import com.timehop.utilities.Toaster;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class IntroConfirmPhoneFragment extends IntroFragment {

    /**
     * Filled by the Dagger members injector when `onActivityCreated` calls `inject`, so neither
     * field may be used before that point.
     */
    @Inject TimehopService timehopService;
    @Inject ObjectStore<LoginState> loginStateStore;

    @InjectView(R.id.confirm_phone_number) TextView phoneNumberTextView;
    @InjectView(R.id.confirm_phone_code_edittext) EditText codeEditText;
    @InjectView(R.id.confirm_phone_button) Button confirmButton;
    @InjectView(R.id.confirm_phone_resend_sms_button) TextView resendSmsButton;

    FragmentIntroConfirmPhoneBinding binding;

    Phonenumber.PhoneNumber phoneNumber;
    PhoneNumberUtil phoneNumberUtil;

    /**
     * Survives view recreation because the instance is retained; it is created once in
     * `onActivityCreated` when still null.
     */
    State state;

    /**
     * Both are replayed, auto-connecting streams: the network call starts on the first
     * subscription, and later subscribers receive the cached result. `validateRequest` is set back
     * to null when validation fails.
     */
    Observable<ResponseBody> verifyRequest;
    Observable<ResponseBody> validateRequest;

    public static Fragment newInstance() {
        return new IntroConfirmPhoneFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // retain this fragment
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentIntroConfirmPhoneBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View fields must be bound before the listeners below touch `codeEditText` and
        // `confirmButton`.
        ButterKnife.inject(this, view);

        codeEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the keyboard confirms only while the confirm button is enabled.
        // Returning false otherwise leaves the key to default handling.
        codeEditText.setOnEditorActionListener((v, actionId, event) -> {
            if(confirmButton.isEnabled()) {
                onConfirmButtonClicked();
                return true;
            }
            return false;
        });

        codeEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every edit into `state.currentCode`. The bound layout reads it,
                // presumably to enable the confirm button.
                state.currentCode.set(s.toString());
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Dependency injection happens here, after the view exists, so `loginStateStore` and
        // `timehopService` are usable only from this line on.
        getInjector().inject(this);

        if(state == null) {
            state = new State();
            // If the stored login state says a code was already sent, the screen starts as if the
            // request finished, and no new SMS is requested below.
            state.codeRequestCompleted.set(loginStateStore.get().codeSent());
        }

        binding.setState(state);

        phoneNumber = loginStateStore.get().phoneNumber();
        phoneNumberUtil = PhoneNumberUtil.getInstance();

        String formattedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        phoneNumberTextView.setText(formattedNumber);

        // Skipped once a request has finished, succeeded or failed, because both paths set
        // `codeRequestCompleted`.
        if(!state.codeRequestCompleted.get()) {
            // A retained `verifyRequest` from an earlier view is reused, so rotating the screen
            // resubscribes to the same call instead of sending a second SMS.
            if(verifyRequest == null) {
                // The API gets the number in E.164 form, while the screen shows the international
                // format. A successful result is held back four seconds before it is delivered on
                // the main thread.
                verifyRequest = timehopService.verifyPhoneNumber(phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164))
                    .delay(4, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .replay()
                    .autoConnect(1);
            }

            subscriptions.add(verifyRequest.subscribe(
                response -> {
                    // Recording `codeSent` in the store keeps a later fresh fragment from
                    // requesting another code.
                    loginStateStore.set(LoginState.builder(loginStateStore.get())
                        .codeSent(true)
                        .build());

                    Timber.d("Successfully requested SMS code for phone number %s", phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164));
                    state.codeRequestCompleted.set(true);
                },
                new CodeErrorHandler()
            ));
        }

        // Non-null means a validation started under an earlier view has not failed yet.
        // Subscribing replays its result to a new `SuccessHandler`.
        if(validateRequest != null) {
            subscriptions.add(validateRequest.subscribe(new SuccessHandler()));
        }
    }

    /**
     * Each tap builds a new verify request that replaces the previous one. `resendCount` grows by
     * one per tap, and `resendPending` stays true until the new request succeeds or fails.
     */
    @OnClick(R.id.confirm_phone_resend_sms_button)
    void onResendSmsClicked() {
        getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.resend_sms");
        state.resendCount.set(state.resendCount.get() + 1);
        state.resendButtonClicked.set(true);
        state.resendPending.set(true);

        String formattedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

        verifyRequest = timehopService.verifyPhoneNumber(formattedNumber)
            .delay(4, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .replay()
            .autoConnect(1);

        // Unlike the first request, success here only shows a toast and clears the pending flag;
        // the store is not updated.
        subscriptions.add(verifyRequest.subscribe(
            response -> {
                Toaster.toast(getContext(), "Code re-sent");
                state.resendPending.set(false);
            },
            new CodeErrorHandler()
        ));
    }

    @OnClick(R.id.confirm_phone_wrong_number_button)
    void onWrongNumberClicked() {
        // Clears the number and the sent flag in the store so the previous step starts over and a
        // new number triggers a new SMS.
        loginStateStore.set(LoginState.builder(loginStateStore.get())
            .phoneNumber(null)
            .codeSent(false)
            .build());
        getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.wrong_number");
        getPhoneLoginActivity().setWrongNumberTapped(true);
        previousStep();
    }

    @OnClick(R.id.confirm_phone_button)
    void onConfirmButtonClicked() {
        // Save this value for the success handler
        state.lastCode.set(codeEditText.getText().toString());
        // Stays true until `SuccessHandler` gets either `onNext` or `onError`; both paths reset
        // it.
        state.confirmationPending.set(true);

        String formattedNumber = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

        // Sends the saved `lastCode` rather than re-reading the text field, so the code stored on
        // success is exactly the one validated.
        validateRequest = timehopService.validatePhoneNumber(formattedNumber, state.lastCode.get())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .replay()
            .autoConnect(1);

        subscriptions.add(validateRequest.subscribe(new SuccessHandler()));
    }

    /**
     * Handles the result of `validateRequest`. It may be attached twice over the fragment's life:
     * once on confirm, and again after view recreation.
     */
    class SuccessHandler implements Observer<ResponseBody> {
        private SuccessHandler() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Nulling the request keeps `onActivityCreated` from replaying this failure to a new
            // view.
            validateRequest = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Any previously stored code and its expiry are dropped whenever validation fails.
            loginStateStore.set(LoginState.builder(loginStateStore.get())
                .code(null)
                .codeExpiration(null)
                .build());
            if(e instanceof HttpException) {
                Response errorResponse = ((HttpException) e).response();
                // A 403 means the code was wrong. The first wrong code only asks for a retry; from
                // the second on, the dialog offers the next step instead. `lastCode` is kept in
                // this case but cleared in every other branch.
                if(errorResponse != null && errorResponse.code() == 403) {
                    getPhoneLoginActivity().sendIntroStat("android.phone_login_v2.code_entry.incorrect");
                    if(!state.invalidCodeEntered.get()) {
                        state.invalidCodeEntered.set(true);
                        builder.setMessage("The code that you entered was invalid. Please try again.")
                            .setNeutralButton("OK", null);
                    } else {
                        builder.setMessage("That code wasn't right either, would you like to log in with Facebook?")
                            .setPositiveButton("Use Facebook", (dialogInterface, i) -> {
                                nextStep();
                            })
                            .setNegativeButton("Use Phone", null);
                    }
                } else if(errorResponse == null) {
                    state.lastCode.set("");
                    builder.setMessage("Please check your internet connection and try again.")
                        .setNeutralButton("OK", null);
                } else {
                    state.lastCode.set("");
                    builder.setMessage("We're having some trouble verifying your code. Please try again.")
                        .setNeutralButton("OK", null);
                }
            } else {
                state.lastCode.set("");
                builder.setMessage("Please check your internet connection and try again.")
                    .setNeutralButton("OK", null);
            }

            Timber.e(e, "Failed to sign in with phone number");
            try {
                builder.create().show();
            } catch (IllegalStateException ise) {
                // The dialog could not be shown; ignore
            }
            // Cleared last so the pending indicator stays up until the dialog is built and shown.
            state.confirmationPending.set(false);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            state.confirmationPending.set(false);
            // Stores the validated code with an expiry ten minutes after this moment. For example,
            // a code accepted at 9:00 is stored as valid until 9:10.
            loginStateStore.set(LoginState.builder(loginStateStore.get())
                .code(state.lastCode.get())
                .codeExpiration(new DateTime().plusMinutes(10).toGregorianCalendar())
                .build());
            // The view may already be gone when the replayed result arrives, so the keyboard is
            // hidden only while both the field and the activity exist.
            if(codeEditText != null && getActivity() != null) {
                codeEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            nextStep();
        }
    }

    /**
     * Shared error path for the first SMS request and for resends. It marks the request as
     * completed even on failure, so the code entry screen stays available and no automatic
     * re-request happens.
     */
    class CodeErrorHandler implements Action1<Throwable> {
        private CodeErrorHandler() {
        }

        @Override
        public void call(Throwable throwable) {
            Timber.e(throwable, "Failed to request SMS verification code");
            state.resendPending.set(false);
            state.codeRequestCompleted.set(true);

            // The server's error-code header selects the dialog: a rate-limit code gives a
            // non-cancelable choice between the next step and entering a code.
            String errorCode = HeaderParser.getErrorCodeHeader(throwable);
            if("RATE_LIMIT_EXCEEDED".equals(errorCode)) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage("We can't seem to send you an SMS right now.  Do you want to log in with Facebook?")
                    .setCancelable(false)
                    .setPositiveButton("Use Facebook", (dialogInterface, i) -> {
                        nextStep();
                    })
                    .setNegativeButton("Enter code", null)
                    .create();
                try {
                    dialog.show();
                } catch (IllegalStateException ise) {
                    // The dialog could not be shown; ignore
                }
            } else {
                // The message is picked by overriding in order: a generic message first, then a
                // connectivity message for a missing HTTP response, then the invalid-number
                // message, which wins if both apply.
                String errorMessage = "Oops, we're having a problem sending SMS messages right now.  Please try again later or use an alternate login method.";

                if(throwable instanceof HttpException && ((HttpException) throwable).response() == null) {
                    errorMessage = "Please check your internet connection and try again.";
                }
                if("PHONE_NUMBER_INVALID".equals(errorCode)) {
                    errorMessage = "Invalid phone number.  Please re-enter and try again or login with Facebook.";
                }
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setMessage(errorMessage)
                    .setNeutralButton("OK", null)
                    .create();
                try {
                    dialog.show();
                } catch (IllegalStateException ise) {
                    // The dialog could not be shown; go back instead
                    previousStep();
                }
            }
        }
    }

    /**
     * `Serializable` holder of the observable values bound into the layout. It is kept on the
     * retained fragment and shared by all handlers above.
     */
    public static class State implements Serializable {
        public ObservableBoolean codeRequestCompleted = new ObservableBoolean(false);
        public ObservableBoolean resendPending = new ObservableBoolean(false);
        public ObservableBoolean confirmationPending = new ObservableBoolean(false);
        public ObservableBoolean invalidCodeEntered = new ObservableBoolean(false);
        public ObservableBoolean resendButtonClicked = new ObservableBoolean(false);
        public ObservableField<String> currentCode = new ObservableField<String>("");
        public ObservableField<String> lastCode = new ObservableField<String>("");
        /**
         * Starts at zero and counts resend taps.
         */
        public ObservableInt resendCount = new ObservableInt();

        public State() {
        }
    }
}
