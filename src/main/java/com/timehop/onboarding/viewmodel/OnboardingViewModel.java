package com.timehop.onboarding.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.api.clients.SignInClient;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.data.ClientConfig;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sign-in pager's state: its pages, the page shown (current step) and the one asked for
 * (target step), and the last error. The phone number gets a code through the sign-in client;
 * the code signs in (a number with no account signs up).
 */
public class OnboardingViewModel extends BaseObservable {
  /** Property ids the screen listens for: a move to another step, and an error raised. */
  public static final int PROPERTY_TARGET_STEP = 8192009;
  public static final int PROPERTY_ERROR = 8192007;

  public static final int ERROR_NETWORK = 0;
  /** A number the backend refuses. */
  public static final int ERROR_INVALID_PHONE = 2;
  public static final int ERROR_UNKNOWN = 3;
  /** A wrong code: the first, second, and third or later time. */
  public static final int ERROR_CODE_1 = 4;

  /** The pages shown after signing in. */
  static final List<String> PHOTO_PAGES =
      Arrays.asList("onboarding_photo_1", "onboarding_photo_2", "onboarding_photo_3");

  public final List<String> pages = new ArrayList<>(Arrays.asList("onboarding_enter_phone"));

  final ContentSourceViewModel contentSourceViewModel;
  final SignInClient signInClient;
  final LiveData<ClientConfig> clientConfig;

  int currentStep;
  int targetStep;
  int visiblePage = -1;
  int errorCode = -1;
  int wrongCodes;
  String phoneNumber;
  /** Told when pages are added (the adapter). */
  Runnable pagesChanged;

  public OnboardingViewModel(ContentSourceViewModel contentSourceViewModel,
      SignInClient signInClient, LiveData<ClientConfig> clientConfig) {
    this.contentSourceViewModel = contentSourceViewModel;
    this.signInClient = signInClient;
    this.clientConfig = clientConfig;
  }

  public int getCurrentStep() {
    return currentStep;
  }

  /** Shows the step: it becomes the target too, and the screen moves to it. */
  public void setCurrentStep(int step) {
    currentStep = step;
    setTargetStep(step);
  }

  public int getTargetStep() {
    return targetStep;
  }

  public void setTargetStep(int step) {
    targetStep = step;
    notifyPropertyChanged(PROPERTY_TARGET_STEP);
  }

  public void onPageVisible(int position) {
    visiblePage = position;
    if (position == targetStep) currentStep = position;
  }

  public void onPageHidden() {
    visiblePage = -1;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void clearError() {
    errorCode = -1;
  }

  void setError(int code) {
    errorCode = code;
    notifyPropertyChanged(PROPERTY_ERROR);
  }

  public void setPagesChanged(Runnable pagesChanged) {
    this.pagesChanged = pagesChanged;
  }

  void addPage(String page) {
    if (!pages.contains(page)) {
      pages.add(page);
      if (pagesChanged != null) pagesChanged.run();
    }
  }

  /** Sends a code to the number (in E.164 form), then shows the code page. */
  public void sendCode(String e164Number) {
    phoneNumber = e164Number;
    signInClient.verifyPhoneNumber(e164Number)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> {
          addPage("onboarding_enter_code");
          setTargetStep(pages.indexOf("onboarding_enter_code"));
        }, error -> setError(error instanceof IOException ? ERROR_NETWORK
            : error instanceof IllegalArgumentException ? ERROR_INVALID_PHONE : ERROR_UNKNOWN));
  }

  /** Signs in with the code sent to the number; a number with no account signs up. */
  public void signIn(String code) {
    signInClient.signIn(phoneNumber, code, null, false)
        .onErrorResumeNext(error -> "no_user".equals(error.getMessage())
            ? signInClient.signIn(phoneNumber, code, null, true)
            : Single.error(error))
        .subscribe(response -> onSignedIn(), this::onSignInError);
  }

  /** Signs in with Facebook (the Facebook page's button). */
  public void signInWithFacebook() {
    signInClient.signInWithFacebook(null, null, false)
        .subscribe(response -> onSignedIn(), this::onSignInError);
  }

  void onSignedIn() {
    for (String page : PHOTO_PAGES) addPage(page);
    setTargetStep(pages.indexOf(PHOTO_PAGES.get(0)));
  }

  void onSignInError(Throwable error) {
    if (error instanceof IOException) {
      setError(ERROR_NETWORK);
    } else if ("invalid_credentials".equals(error.getMessage())) {
      wrongCodes++;
      setError(ERROR_CODE_1 + Math.min(wrongCodes, 3) - 1);
    } else {
      setError(ERROR_UNKNOWN);
    }
  }

  /** Adds the Facebook page (once) and moves to it. */
  public void switchToFacebook(RecyclerView recyclerView) {
    addPage("onboarding_facebook");
    if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    setTargetStep(pages.indexOf("onboarding_facebook"));
  }
}
