/*
 * Runs an onboarding wizard that moves an index through the fixed mIntroSteps list, showing one
 * fragment per step and skipping steps that do not apply to this device or account. nextStep and
 * onBackPressed move the index by one through changeStep, which recurses past skipped steps. They
 * then either swap in the fragment from getCurrentFragment or leave: reaching the end step records
 * completion and opens MyDayActivity, and reaching the start step while going back closes the
 * screen. Separately, onCreate starts an Instagram account lookup whose result goes into
 * preferences and onto the event bus. The step index survives recreation through the saved state
 * bundle.
 */
package com.timehop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.timehop.data.api.StatsClient;
import com.timehop.data.api.TimehopLegacyService;
import com.timehop.data.dao.ContentSourceDataStore;
import com.timehop.data.model.instagram.InstagramUser;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.otto.event.InstagramAccountDetectedEvent;
import com.timehop.data.preferences.Property;
import com.timehop.data.qualifiers.FirstDayEnd;
import com.timehop.data.qualifiers.GmsAvailable;
import com.timehop.data.qualifiers.InstagramHandle;
import com.timehop.data.qualifiers.InstagramPicture;
import com.timehop.data.qualifiers.IntroFinished;
import com.timehop.data.qualifiers.LimitedSession;
import com.timehop.data.response.DetectInstagramAccountResponse;
import com.timehop.device.EmailAddressReader;
import com.timehop.rx.EndlessObserver;
import com.timehop.rx.ErrorObserver;
import com.timehop.stathat.StatHatClient;
import com.timehop.stathat.StatHatStat;
import com.timehop.ui.activity.base.TimehopActivity;
import com.timehop.ui.fragment.intro.IntroConnectServicesFragment;
import com.timehop.fragments.intro.IntroGoogleFragment;
import com.timehop.fragments.intro.IntroInstagramFragment;
import com.timehop.ui.fragment.intro.IntroNotificationFragment;
import com.timehop.ui.fragment.intro.IntroTwitterFragment;
import com.timehop.fragments.intro.IntroVerifyEmailFragment;
import com.timehop.utilities.MediaStoreReader;
import com.timehop.utilities.ThirdPartyAppTracker;
import com.timehop.utilities.TimeConversionUtil;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

import timber.log.Timber;

public class IntroActivity extends TimehopActivity {

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, IntroActivity.class);
  }

  /**
   * Bundle key for mCurrentStep, which is an index into mIntroSteps and not a resource id.
   */
  public static final String STATE_CURRENT_STEP = "current_step";

  /**
   * Added to mCurrentStep in changeStep, and the same sign is reused on each recursive skip, so a
   * run of skipped steps is always crossed in one direction.
   */
  private static final int DIRECTION_NEXT     =  1;
  private static final int DIRECTION_PREVIOUS = -1;

  @Inject Bus mBus;

  @Inject TimehopLegacyService mTimehopLegacyService;
  @Inject StatsClient mStatsClient;
  @Inject ContentSourceDataStore mContentSourceDataStore;
  @Inject EmailAddressReader mEmailReader;
  @Inject ThirdPartyAppTracker mThirdPartyAppTracker;
  @Inject Picasso mPicasso;
  @Inject MediaStoreReader mMediaStoreReader;

  @Inject LocalDate mLocalDate;

  @Inject @GmsAvailable Boolean mAreGooglePlayServicesAvailable;
  @Inject @InstagramHandle Property<String> mInstagramHandlePreference;
  @Inject @InstagramPicture Property<String> mInstagramPicturePreference;
  @Inject @FirstDayEnd Property<Long> mFirstDayEndPreference;
  @Inject @IntroFinished Property<Boolean> mIntroFinishedPreference;
  @Inject @LimitedSession Boolean mIsReadOnly;

  @Inject StatHatClient mStatHatClient;

  /**
   * Starts at 0, which is intro_step_start, so the first nextStep lands on index 1 or later.
   */
  private int mCurrentStep;

  /**
   * The order of this array sets the wizard sequence. Start and end are boundaries with no
   * fragment of their own, and both mCurrentStep and the keys of mFragmentArray are indexes into
   * it.
   */
  int[] mIntroSteps = new int[] { 
      R.id.intro_step_start, 
      R.id.intro_step_google, 
      R.id.intro_step_instagram,
      R.id.intro_step_twitter, 
      R.id.intro_step_services, 
      R.id.intro_step_email, 
      R.id.intro_step_notify, 
      R.id.intro_step_end };

  /**
   * Keyed by step index, so moving back and forth reuses the same fragment object. It is not
   * saved, so after recreation each fragment is built again when first needed.
   */
  private SparseArray<Fragment> mFragmentArray = new SparseArray<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The account lookup starts on every creation, including recreation after a configuration
    // change.
    setLayout(R.layout.activity_intro);
    detectInstagramHandle();
    // Only a fresh launch advances to the first real step; on recreation the index comes back from
    // the bundle and the fragment manager restores the fragment that was shown.
    if (savedInstanceState == null) {
      nextStep();
    } else {
      mCurrentStep = savedInstanceState.getInt(STATE_CURRENT_STEP);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_CURRENT_STEP, mCurrentStep);
  }

  private void detectInstagramHandle() {
    // Only onNext and onError are moved to the main thread by observeOn; the map runs on whatever
    // thread the service emits on.
    mTimehopLegacyService.detectInstagramAccount()
        .map(new Func1<DetectInstagramAccountResponse, InstagramUser>() {
          @Override
          public InstagramUser call(DetectInstagramAccountResponse detectInstagramAccountResponse) {
            return detectInstagramAccountResponse.getUser();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new EndlessObserver<InstagramUser>() {
          @Override
          public void onError(final Throwable e) {
           Timber.e(e, "Failed to detect instagram account");
          }

          @Override
          public void onNext(final InstagramUser user) {
            // A null user leaves both preferences and the bus untouched.
            if (user != null) {
              // Grab the handle
              mInstagramHandlePreference.set(user.getUsername());

              // Grab the profile picture, and warm the cache
              mInstagramPicturePreference.set(user.getProfilePicture());
              // The picture preference is stored even when empty, but it is only prefetched when
              // non-empty; fetch downloads into Picasso's cache with no target, so a later load of
              // the same URL can be served from that cache.
              if (!TextUtils.isEmpty(user.getProfilePicture())) {
                mPicasso.load(user.getProfilePicture()).fetch();
              }

              // Send an event
              mBus.post(new InstagramAccountDetectedEvent());
            }
          }
        });
  }

  public void nextStep() {
    // changeStep may move more than one index, so the check reads the step it lands on. For
    // example, from 0 with Google connected, index 1 is skipped, and if Instagram is also
    // connected index 2 is skipped too, landing on 3 (twitter) if that step applies.
    changeStep(DIRECTION_NEXT);
    if (mIntroSteps[mCurrentStep] == R.id.intro_step_end) {
      // track the completion of the signup flow
      mTimehopLegacyService.trackCompleteSignup().subscribe(new ErrorObserver());
      // note that we are finished with intro, so the user doesn't go through it again
      mIntroFinishedPreference.set(true);
      // set the first day end to today
      mFirstDayEndPreference.set(TimeConversionUtil.getEndOfDay(mLocalDate));
      // send the earliest SMS date stat
      mStatsClient.sendEarliestSmsDate();

      mStatHatClient.sendStatWithValue(StatHatStat.LOCAL_ASSET_COUNT, mMediaStoreReader.getLocalAssetCount());

      // proceed to the my day activity
      startActivity(new Intent(MyDayActivity.getLaunchIntent(this)));
      // Completion state is written before MyDayActivity starts, and finish removes the wizard so
      // back does not return to it.
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      finish();
    } else {
      // Forward moves slide in from the right; replace is not added to the back stack, so each
      // move swaps the single visible fragment.
      getSupportFragmentManager().
          beginTransaction().
          setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left).
          replace(R.id.intro_fragment_container, getCurrentFragment()).commit();
    }
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back navigation follows the step index and skip rules instead of the
    // fragment back stack.
    changeStep(DIRECTION_PREVIOUS);
    // For example, from instagram (2) with Google skipped, back goes to 1, skips it and lands on
    // 0, so the activity closes.
    if (mIntroSteps[mCurrentStep] == R.id.intro_step_start) {
      finish();
    } else {
      getSupportFragmentManager().
          beginTransaction().
          setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right).
          replace(R.id.intro_fragment_container, getCurrentFragment()).commit();
    }
  }

  private void changeStep(int direction) {
    mCurrentStep += direction;
    switch (mIntroSteps[mCurrentStep]) {
    // With zero addresses the step is skipped; with exactly one, that address is used and the step
    // is skipped; with two or more, the step is shown.
    case R.id.intro_step_email:
      List<String> emails = mEmailReader.readUniqueEmailAddresses();
      if (emails.size() == 0) {
        changeStep(direction);
      } else if (emails.size() == 1) {
        if (!mIsReadOnly) {
          // This runs in either direction, so crossing the email step while going back sends the
          // update again; it is not sent in a limited session.
          mTimehopLegacyService.updateEmail(emails.get(0)).subscribe(new ErrorObserver());
        }
        changeStep(direction);
      }
      break;
    case R.id.intro_step_google:
      // Google is shown only when it is not yet connected and Play Services are available;
      // otherwise the step is skipped.
      if (!mContentSourceDataStore.isConnected(AndroidSource.google) && mAreGooglePlayServicesAvailable) {
        // Don't skip google
      } else {
        changeStep(direction);
      }
      break;
    case R.id.intro_step_instagram:
      // Instagram is skipped only when already connected, with no check on installed apps.
      if (mContentSourceDataStore.isConnected(AndroidSource.instagram)) {
        // Skip instagram
        changeStep(direction);
      }
      break;
    case R.id.intro_step_twitter:
      // Twitter is shown only when it is not connected and some Twitter app is installed.
      if (!mContentSourceDataStore.isConnected(AndroidSource.twitter) && mThirdPartyAppTracker.isAnyTwitterAppInstalled()) {
        // Don't skip twitter
      } else {
        changeStep(direction);
      }
      break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Registration is kept to the resumed period and paired with unregister in onPause, so bus
    // events reach this activity only while it is in the foreground.
    mBus.register(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    mBus.unregister(this);
  }

  private Fragment getCurrentFragment() {
    // The cache lookup uses the step index, so the first visit to a step builds its fragment and
    // later visits reuse it.
    Fragment fragment = mFragmentArray.get(mCurrentStep);
    if (fragment == null) {
      // Start and end have no case here, and neither reaches this method, because nextStep and
      // onBackPressed leave the screen on those steps instead.
      switch (mIntroSteps[mCurrentStep]) {
      case R.id.intro_step_email:
        fragment = IntroVerifyEmailFragment.newInstance();
        break;
      case R.id.intro_step_google:
        fragment = IntroGoogleFragment.newInstance();
        break;
      case R.id.intro_step_instagram:
        fragment = IntroInstagramFragment.newInstance();
        break;
      case R.id.intro_step_twitter:
        fragment = IntroTwitterFragment.newInstance();
        break;
      case R.id.intro_step_services:
        fragment = IntroConnectServicesFragment.newInstance();
        break;
      case R.id.intro_step_notify:
        fragment = IntroNotificationFragment.newInstance();
        break;
      }
      mFragmentArray.put(mCurrentStep, fragment);
    }
    return fragment;
  }

}
