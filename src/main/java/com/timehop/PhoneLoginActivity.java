/*
 * Runs onboarding as horizontal pages of a PagedRecyclerView whose steps come from an
 * OnboardingViewModel. Step requests raised by the view model scroll the list, or start
 * LoginActivity with a fade once the target reaches the page count. The scroll listener decides,
 * page by page, whether swiping is allowed, focuses the input fields and logs photo-page moves.
 * Error codes from the view model become alert dialogs. Activity and permission results are pushed
 * into resultSubject for other code, and the current step is saved and restored across recreation.
 */
package com.timehop;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.mixpanel.CompletedSignupMixpanelEvent;
import com.timehop.api.TimehopApi;
import com.timehop.api.clients.SignInClient;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.data.ClientConfig;
import com.timehop.data.CoreViewModelFactory;
import com.timehop.data.Legal;
import com.timehop.dagger.modules.ActivityModule;
import com.timehop.data.Provider;
import com.timehop.onboarding.R;
import com.timehop.onboarding.adapter.OnboardingAdapter;
import com.timehop.onboarding.analytics.OnboardingEvents;
import com.timehop.onboarding.injection.OnboardingComponent;
import com.timehop.onboarding.viewmodel.OnboardingViewModel;
import com.timehop.results.ActivityResult;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.widgets.PagedRecyclerView;
import com.timehop.ui.widgets.SpacingDecoration;

import io.embrace.android.embracesdk.Embrace;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Onboarding screen for phone or Facebook login
 */
public class PhoneLoginActivity extends TimehopActivity {

  @Inject public CoreViewModelFactory viewModelFactory;

  /**
   * Returned as the default factory, so it must be injected before anything asks for a view model;
   * onCreate injects before super.onCreate.
   */
  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return viewModelFactory;
  }

  @Inject public TimehopApi timehopApi;
  @Inject public SignInClient signInClient;
  /**
   * onActivityResult and onRequestPermissionsResult push into this; onDestroy completes it and
   * sets it to null, so nothing may push to it afterwards.
   */
  @Inject public PublishSubject<ActivityResult> resultSubject;

  OnboardingAdapter adapter;
  OnboardingViewModel onboardingViewModel;
  LinearLayoutManager layoutManager;
  InputMethodManager inputMethodManager;

  CoordinatorLayout coordinatorLayout;
  PagedRecyclerView recyclerView;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    resultSubject.onNext(new ActivityResult(requestCode, resultCode, intent));
  }

  @Override public void onBackPressed() {
    // Back steps one page back until step 0, where the usual Back behaviour runs.
    if (onboardingViewModel.getCurrentStep() != 0) {
      onboardingViewModel.setCurrentStep(onboardingViewModel.getCurrentStep() - 1);
    } else {
      super.onBackPressed();
    }
  }


  /** One page on (the intro steps' forward move). */
  public void nextStep() {
    onboardingViewModel.setCurrentStep(onboardingViewModel.getCurrentStep() + 1);
  }

  /** One page back, as Back. */
  public void previousStep() {
    onBackPressed();
  }

  /** The 3.x intro steps' stats (the 3.x graph fills it: ActivityComponent.inject). */
  public StatHatClient statHatClient;
  /**
   * One builder per activity, filled across the intro steps; sendIntroStat builds it each time
   * only to read newUser.
   */
  final CompletedSignupMixpanelEvent.Builder eventBuilder = CompletedSignupMixpanelEvent.builder();
  boolean wrongNumberTapped;

  public static Intent newIntent(Context context) {
    return new Intent(context, PhoneLoginActivity.class);
  }

  /** The sign-up's completion event, which the intro steps fill in as the user goes. */
  public CompletedSignupMixpanelEvent.Builder getEventBuilder() {
    return eventBuilder;
  }

  /** A StatHat count of the named intro stat; a "%s" in the name reads "signup" for a new user, else "login". */
  public void sendIntroStat(String stat) {
    // For example "intro_%s" becomes "intro_signup" for a new user and "intro_login" otherwise;
    // statHatClient must already be injected.
    statHatClient.sendStat(String.format(stat, eventBuilder.build().newUser() ? "signup" : "login"));
  }

  public void setWrongNumberTapped(boolean wrongNumberTapped) {
    this.wrongNumberTapped = wrongNumberTapped;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Both injections run before super.onCreate so injected fields, including the default view
    // model factory, are set before the base class starts.
    OnboardingComponent.builder()
        .activityModule(new ActivityModule(this))
        .activity(this)
        .build()
        .inject(this);
    // The 3.x graph's members: the base fields and the intro steps' stat client.
    getActivityComponent().inject(this);

    super.onCreate(savedInstanceState);

    // The same LiveData goes to the OnboardingViewModel below.
    LiveData<ClientConfig> clientConfigLiveData = timehopApi.configLiveData();

    clientConfigLiveData.observe(this, (clientConfig) -> {
      // The main version's config has no location and no accepted flag: the terms are required
      // where the user is subject to the GDPR.
      Legal legal = clientConfig.getLegal();
      boolean termsRequired = legal.isSubjectToGdpr();
    });
    // The main version's session manager marks a login under way (its sign-in ends it).
    sessionManager.startLogin(Provider.PhoneNumber);
    setContentView(R.layout.activity_login);

    coordinatorLayout = findViewById(R.id.coordinator);
    recyclerView = findViewById(R.id.recycler);

    // With no item animator, a change to a page's item does not animate.
    recyclerView.setItemAnimator(null);

    ContentSourceViewModel contentSourceViewModel =
        new ViewModelProvider(this, viewModelFactory).get(ContentSourceViewModel.class);

    onboardingViewModel =
        new OnboardingViewModel(contentSourceViewModel, signInClient, clientConfigLiveData);
    adapter = new OnboardingAdapter(onboardingViewModel);

    // Null when the layout sets no layout manager; prefetch is enabled only when one exists.
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

    if (layoutManager != null)
      layoutManager.setItemPrefetchEnabled(true);

    recyclerView.setAdapter(adapter);

    // The splash view is removed once the list is set up.
    coordinatorLayout.removeView(findViewById(R.id.splash));
    recyclerView.addItemDecoration(new SpacingDecoration(true, new ArrayList<>(0)));

    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    // Each changed range is read as a page change: positionStart is the page index, the Facebook
    // page hides the keyboard, and the page is reported visible.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeChanged(int positionStart, int itemCount) {
        if ("onboarding_facebook".equals(onboardingViewModel.pages.get(positionStart))) {
          inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
        onboardingViewModel.onPageVisible(positionStart);
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Records that the last move was a drag, so analytics can say swipe rather than tap; reset
      // once a page settles.
      boolean userScrolling = false;
      int lastPosition = 0;

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        lastPosition = layoutManager.findFirstVisibleItemPosition();
        onboardingViewModel.onPageHidden();
        // A move of exactly one list width is a whole page in one step, so the state handling runs
        // at once with the current scroll state; it does anything only when that state is idle.
        if (Math.abs(dx) == recyclerView.getWidth()) {
          onScrollStateChanged(recyclerView, recyclerView.getScrollState());
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        final boolean isIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
        final boolean isUserScrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;

        if (isUserScrolling) {
          userScrolling = true;
        } else if (isIdle) {
          boolean unlockScrolling = true;
          // Acts only when the first visible item is still the one seen in onScrolled, i.e. the
          // list has settled on that page.
          if (lastPosition == layoutManager.findFirstVisibleItemPosition()) {
            String page = onboardingViewModel.pages.get(lastPosition);
            // Input, Facebook and other pages allow swiping only while the current step's page is
            // onboarding_photo_1; the photo pages leave it allowed.
            boolean isRegAll = "onboarding_photo_1".equals(onboardingViewModel.pages.get(onboardingViewModel.getCurrentStep()));
            switch (page) {
              case "onboarding_enter_code": {
                unlockScrolling = isRegAll;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                if (viewHolder != null) {
                  viewHolder.itemView.findViewById(R.id.code_input).requestFocusFromTouch();
                }
                break;
              }
              case "onboarding_enter_phone": {
                unlockScrolling = isRegAll;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition);
                if (viewHolder != null) {
                  viewHolder.itemView.findViewById(R.id.number_input).requestFocusFromTouch();
                }
                break;
              }
              case "onboarding_facebook": {
                unlockScrolling = isRegAll;
                inputMethodManager.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                break;
              }
              case "onboarding_photo_1": {
                // Logs the move to photo_2 only when the current step is past this page, e.g. step
                // 1 with this page at 0.
                if (onboardingViewModel.getCurrentStep() > lastPosition) {
                  Analytics.logEvent(Events.ABEPANEL, OnboardingEvents.scrollEvent("onboarding_photo_2", userScrolling ? "swipe" : "tap"));
                }
                break;
              }
              case "onboarding_photo_2": {
                // Example: with this page at 1, step 2 logs photo_3 and step 0 logs photo_1.
                String nextScreen = onboardingViewModel.getCurrentStep() >= lastPosition
                    ? "onboarding_photo_3"
                    : "onboarding_photo_1";
                Analytics.logEvent(Events.ABEPANEL, OnboardingEvents.scrollEvent(nextScreen, userScrolling ? "swipe" : "tap"));
                break;
              }
              case "onboarding_photo_3": {
                Analytics.logEvent(Events.ABEPANEL, OnboardingEvents.scrollEvent("onboarding_photo_2", userScrolling ? "swipe" : "tap"));
                break;
              }
              default:
                unlockScrolling = isRegAll;
                break;
            }
            PhoneLoginActivity.this.recyclerView.setScrollLocked(!unlockScrolling);
            // The page is reported visible when it is the target step or swiping is allowed.
            if (lastPosition == onboardingViewModel.getTargetStep() || unlockScrolling) {
              onboardingViewModel.onPageVisible(lastPosition);
            }
            userScrolling = false;
          }
        }
      }
    });

    onboardingViewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override public void onPropertyChanged(Observable sender, int propertyId) {
        // Navigation to another step was requested
        if (propertyId == 8192009) {
          // A target at or past the page count ends onboarding: LoginActivity starts with a fade.
          // Smaller targets scroll to that page.
          if (onboardingViewModel.getTargetStep() >= onboardingViewModel.pages.size()) {
            Intent intent = new Intent();
            // The activity is named by class name string and gets EXTRA_UID set to true.
            intent.setComponent(new ComponentName(getPackageName(), "com.timehop.LoginActivity"));
            intent.putExtra(Intent.EXTRA_UID, true);
            Bundle bundle = ActivityOptionsCompat.makeCustomAnimation(PhoneLoginActivity.this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
            startActivity(intent, bundle);

            // Finishes after the fade transition instead of at once.
            androidx.core.app.ActivityCompat.finishAfterTransition(PhoneLoginActivity.this);
          } else {
            recyclerView.smoothScrollToPosition(onboardingViewModel.getTargetStep());
          }
        // An onboarding error was raised
        } else if (propertyId == 8192007) {
          // Builds and shows the dialog on the UI thread whichever thread raised the property.
          runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(PhoneLoginActivity.this);
            DialogInterface.OnClickListener retry = (dialog, which) -> onRetryClicked(dialog, which);
            // Codes 4 and 5 offer Facebook or entering the code, 1 does so and cannot be
            // cancelled, and 0, 2, 3 and 6 show a message with OK.
            switch (onboardingViewModel.getErrorCode()) {
              case 3:
                builder.setMessage(R.string.error_unknown).setPositiveButton(android.R.string.ok, null);
                break;
              case 2:
                builder.setMessage(R.string.error_invalid_phone).setPositiveButton(android.R.string.ok, null);
                break;
              case 4:
                builder.setMessage(R.string.error_code_1)
                    .setNeutralButton(R.string.use_facebook, retry)
                    .setNegativeButton(R.string.dialog_enter_code, null);
                break;
              case 5:
                builder.setMessage(R.string.error_code_2)
                    .setNeutralButton(R.string.use_facebook, retry)
                    .setNegativeButton(R.string.dialog_enter_code, null);
                break;
              case 6:
                builder.setMessage(R.string.error_code_3).setPositiveButton(android.R.string.ok, null);
                break;
              case 1:
                builder.setMessage(R.string.error_rate_limit)
                    .setCancelable(false)
                    .setNeutralButton(R.string.use_facebook, retry)
                    .setNegativeButton(R.string.dialog_enter_code, (dialog, which) -> onEnterCodeClicked(dialog, which));
                break;
              case 0:
                builder.setMessage(com.timehop.R.string.error_network).setPositiveButton(android.R.string.ok, null);
                break;
            }

            // A failure to show is logged instead of thrown, and clearError still runs after it.
            try {
              builder.create().show();
            } catch (Exception e) {
              Timber.e(e, "Error displaying phone login alert");
            }


            onboardingViewModel.clearError();
          });
        }
      }

      private void onEnterCodeClicked(DialogInterface dialog, int which) {
        // Adds the code page at most once.
        if (!onboardingViewModel.pages.contains("onboarding_enter_code")) {
          onboardingViewModel.pages.add("onboarding_enter_code");
        }

        // Advances only when the current step is not the last page; with 4 pages, step 2 goes to 3
        // but step 3 stays.
        if (onboardingViewModel.getCurrentStep() + 1 != onboardingViewModel.pages.size()) {
          onboardingViewModel.setCurrentStep(onboardingViewModel.getCurrentStep() + 1);
        }
      }

      private void onRetryClicked(DialogInterface dialog, int which) {
        onboardingViewModel.switchToFacebook(recyclerView);
      }
    });

    // The step is also restored in onRestoreInstanceState; both read the "currentStep" key written
    // in onSaveInstanceState, with 0 by default.
    if (savedInstanceState != null) {
      onboardingViewModel.setCurrentStep(savedInstanceState.getInt("currentStep", 0));
    }

    // Lets content lay out behind the system bars, with stable insets.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Completion tells subscribers no more results will come.
    resultSubject.onComplete();
    resultSubject = null;
  }

  @Override protected void onPause() {
    super.onPause();
    // Paired with onResume, which reports the current step's page visible again.
    onboardingViewModel.onPageHidden();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    int length = permissions.length;
    for (int i = 0; i < length; i++) {
      // One result per permission, with that permission's grant result in the result-code slot;
      // two permissions give two results with the same requestCode.
      resultSubject.onNext(new ActivityResult(requestCode, grantResults[i], null));
    }
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    try {
      onboardingViewModel.setCurrentStep(savedInstanceState.getInt("currentStep", 0));
    } catch (Exception e) {
      Timber.e(e, "Error restoring state of Phone Login Activity");
    }
  }

  @Override protected void onResume() {
    super.onResume();
    onboardingViewModel.onPageVisible(onboardingViewModel.getCurrentStep());
    // Marks the end of app startup for Embrace on each resume.
    Embrace.getInstance().endAppStartup();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Written before super so the step is part of the saved state.
    outState.putInt("currentStep", onboardingViewModel.getCurrentStep());
    super.onSaveInstanceState(outState);
  }

  @Override public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    switch (level) {
      case TRIM_MEMORY_COMPLETE:
      case TRIM_MEMORY_MODERATE:
      case TRIM_MEMORY_BACKGROUND:
      case TRIM_MEMORY_UI_HIDDEN:
      case TRIM_MEMORY_RUNNING_CRITICAL:
      case TRIM_MEMORY_RUNNING_MODERATE:
        // The listed levels empty the recycled view pool; recyclerView is null until onCreate
        // assigns it.
        if (recyclerView != null) {
          recyclerView.getRecycledViewPool().clear();
        }
        break;
      default:
        break;
    }
  }
}
