/*
 * Runs a multi-screen onboarding flow as a data-bound observable: the ordered step names in steps
 * back the screens, and work only starts when step (the screen shown) equals targetStep (the
 * screen asked for). The button handlers splashNext, login, connect and localOnboardingNext
 * rebuild or extend steps and start one async call at a time through worker. On success they raise
 * targetStep, and markImpression, given the position now shown, moves step to match and logs the
 * screen that was left. The phone path runs verifyPhoneNumber, then validatePhoneNumber with the
 * typed code, then sign-in, and turns failures into the errorCode values the layout reads.
 * Per-screen analytics use the same step names, with dwell time summed by stopTimer and flushed by
 * markImpression.
 */
package com.timehop.ui.viewmodels;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.core.GdprFragment;
import app.core.res.BR;
import app.core.res.R;
import app.core.tracking.Params;
import app.core.util.RxUtils;

import b.f.g_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.timehop.analytics.Analytics;
import com.timehop.analytics.Events;
import com.timehop.analytics.ObEvents;
import com.timehop.content.ContentSourceAccount;
import com.timehop.content.ContentSourceViewModel;
import com.timehop.content.local.LocalContentReader;
import com.timehop.content.local.media.MediaStoreImage;
import com.timehop.session.SignInProvider;
import com.timehop.session.UserSession;

import f.c.f_2;
import f.c.h.b_2;
import f.c.h.e_2;

import io.embrace.android.embracesdk.ViewSwazzledHooks;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.HttpException;
import timber.log.Timber;

/**
 * Implementing ObEvents lets the code below use ABEPANEL_SERVICE_MAP and STEP_ARRAY without
 * qualifying them.
 */
public class OnboardingController extends BaseObservable implements View.OnClickListener, ObEvents {
    /**
     * onClick compares this value with $_getClassId() to decide whether the click hook runs.
     */
    public static long $_classId = 3489379651L;
    public long $_getClassId() {
        return $_classId;
    }

    /**
     * Parses, validates and formats phoneNumber for isEnterPhoneEnabled, getFormattedPhoneString
     * and the E.164 strings sent to the phone verification calls.
     */
    public final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

    public final SignInProvider signInProvider;
    public final ContentSourceViewModel contentSources;
    /**
     * Keyed by step name; login stores OnboardingModel values and the local photo flow supplies
     * PhotoModel values for the photo steps, so readers must check the type, as markImpression
     * does.
     */
    public final g_2<String, Object> models;
    /**
     * Holds the step names whose ONBOARDING_SCREEN event has been logged, so each screen reports
     * its first visit only once.
     */
    public final ArrayList<String> statsFired;

    /**
     * One mutable number shared by every phone call: setRegionCode and setPhoneNumber edit it in
     * place, so whatever was last typed is what gets verified or sent at sign-in.
     */
    public final Phonenumber.PhoneNumber phoneNumber;
    /**
     * Observable so the bound pager follows changes; step and targetStep are indexes into this
     * list, so removing entries ahead of them shifts which screen an index means.
     */
    public final ObservableArrayList<String> steps;

    /**
     * Every guard treats the value returned by worker.a() as a running call unless it is null or
     * disposed, which keeps handlers from starting a second network call.
     */
    public final e_2 worker;

    /**
     * Set to the code that just failed validation, so isDifferentCode stays false until the user
     * edits the code.
     */
    public String lastCode;

    public boolean internationalLoginEnabled;
    public boolean connecting;
    public boolean connecting2;
    public boolean localPhotoOnboarding;
    /**
     * -1 means no error; 0 is a generic failure, 1 a rate limit, 2 an invalid number, 3 an HTTP
     * error without the th-error-code header, and 4 and up count failed code checks.
     */
    public int errorCode;
    /**
     * Starts at -1 so the first failed code check gives retryCount 0 and errorCode 4.
     */
    public int retryCount;
    public int step;
    /**
     * The screen requested; setTargetStep notifies the binding, while markImpression sets it
     * directly to the position shown.
     */
    public int targetStep;
    /**
     * Milliseconds spent on the current screen, summed over pauses by stopTimer and reset after
     * markImpression logs it.
     */
    public long duration;
    public long startTime;

    public String code;
    public boolean codeValid;
    public boolean connectPhoto;
    public boolean signUp;

    public Consumer<Throwable> phoneErrorHandler;

    /* Maps onboarding steps to their service keys */
    static {
        // The photo_1 and photo_2 steps share the "item" key; connect looks up this map in its
        // default case to turn a step name into the content source to connect, for example
        // "onboarding_instagram" to "instagram".
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_splash", "started");
        ObEvents.ABEPANEL_SERVICE_MAP.put("permission", "permission");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_photo_1", "item");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_photo_2", "item");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_photo_3", "album");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_enter_phone", "phone");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_enter_code", "phonecon");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_facebook", "facebook");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_google", "google");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_instagram", "instagram");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_twitter", "twitter");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_dropbox_swarm", "dropbox_swarm");
        ObEvents.ABEPANEL_SERVICE_MAP.put("onboarding_local_photo", "camera_roll");
    }

    /**
     * Only the photos label can be added, so the button reads as the connect format around that
     * one label when connectPhoto is true, and as skip otherwise.
     */
    public static void setConnectString(final Button btn, final boolean connectPhoto) {
        final ArrayList<String> labels = new ArrayList<>();
        if (connectPhoto)
            labels.add(btn.getContext().getString(R.string.photos));

        // With a single label, joining on " & " gives the label unchanged; the separator only
        // shows when the list has two or more entries.
        btn.setText(labels.isEmpty() ? btn.getResources().getString(R.string.skip)
                : btn.getResources().getString(R.string.connect_format, TextUtils.join(" & ", labels.toArray())));
    }

    public OnboardingController(final SignInProvider signInProvider, final ViewModelProvider viewModelProvider) {
        this.signInProvider = signInProvider;
        contentSources = viewModelProvider.get(ContentSourceViewModel.class);

        models = new g_2<>();
        statsFired = new ArrayList<>(10);
        phoneNumber = new Phonenumber.PhoneNumber();
        steps = new ObservableArrayList<>();

        worker = new e_2();
        worker.a(b_2.a());

        // The splash screen is always index 0; the other flows append after it or, for local
        // photos, trim back to it.
        steps.add("onboarding_splash");

        internationalLoginEnabled = true;
        errorCode = -1;

        retryCount = -1;
        connectPhoto = true;
        codeValid = false;

        // Shared by connect's phone step and resendCode: it maps the th-error-code response header
        // to errorCode, for example RATE_LIMIT_EXCEEDED to 1. An unknown header value leaves 0,
        // and a non-HTTP error leaves errorCode unchanged but still notifies the binding.
        phoneErrorHandler = error -> {
            if (error instanceof HttpException) {
                final String code = ((HttpException) error).response().d().a("th-error-code");
                errorCode = 0;

                if (code != null) {
                    switch(code) {
                        case "PHONE_NUMBER_INVALID":
                            errorCode = 2;
                            break;
                        case "RATE_LIMIT_EXCEEDED":
                            errorCode = 1;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
            }

            notifyPropertyChanged(BR.errorCode);
            // Replaces the failed call in worker with b_2.a(), the same value the constructor
            // starts with.
            worker.a(b_2.a());
        };
    }

    /**
     * Signs in from the last screen: the btn_login view goes through signInWithFacebook, any other
     * view through signIn, both with the formatted phone string. On success it appends one screen
     * per service still to connect and moves forward one step; on failure it shows a try-again
     * message.
     */
    public void login(final View view) {
        if ((worker.a() == null || worker.a().isDisposed()) && step == targetStep) {

            // The typed code is sent only after validatePhoneNumber has succeeded in connect;
            // before that null is passed.
            final String phone = codeValid ? code : null;

            final Context context = view.getContext();

            Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_facebook", "connect"));
            worker.a((view.getId() == R.id.btn_login ?
                    signInProvider.signInWithFacebook(getFormattedPhoneString(), phone) :
                    signInProvider.signIn(getFormattedPhoneString(), phone, null))
                    .c(disposable -> setConnecting(true))
                    .a(() -> setConnecting(false))
                    .a(AndroidSchedulers.mainThread())
                    .a((Consumer<UserSession>) userSession -> {
                        boolean swarm = true;
                        // Starts from every candidate step in STEP_ARRAY and removes the services
                        // the returned session already has connected.
                        final ArrayList<String> availableSteps = new ArrayList<>(Arrays.asList(STEP_ARRAY));
                        for (final ContentSourceAccount account : userSession.contentSources) {
                            switch (account.source.name) {
                                case "google":
                                    // An unconnected Google source gets a model for its screen; a
                                    // connected one has its screen removed, and Instagram and
                                    // Twitter follow the same pattern with their own strings and
                                    // colours.
                                    if (account.account == null) {
                                        models.put("onboarding_google", new OnboardingModel("onboarding_google",
                                                account.source.name,
                                                R.string.google_title,
                                                R.string.google_subtitle,
                                                R.drawable.onboarding_google,
                                                ContextCompat.a(context, R.color.hop_yoda),
                                                ContextCompat.a(context, R.color.hop_gauntlet),
                                                R.string.local_disclaimer));
                                    } else {
                                        availableSteps.remove("onboarding_google");
                                    }
                                    break;
                                case "instagram":
                                    if (account.account == null) {
                                        models.put("onboarding_instagram", new OnboardingModel("onboarding_instagram",
                                                account.source.name,
                                                R.string.instagram_title,
                                                R.string.instagram_subtitle,
                                                R.drawable.onboarding_instagram,
                                                ContextCompat.a(context, R.color.hop_melon),
                                                ContextCompat.a(context, R.color.hop_jessica),
                                                R.string.post_privacy));
                                    } else {
                                        availableSteps.remove("onboarding_instagram");
                                    }
                                    break;
                                case "twitter":
                                    if (account.account == null) {
                                        models.put("onboarding_twitter", new OnboardingModel("onboarding_twitter",
                                                account.source.name,
                                                R.string.twitter_title,
                                                R.string.twitter_subtitle,
                                                R.drawable.onboarding_twitter,
                                                ContextCompat.a(context, R.color.hop_sky_50),
                                                ContextCompat.a(context, R.color.hop_ocean),
                                                R.string.post_privacy));
                                    } else {
                                        availableSteps.remove("onboarding_twitter");
                                    }
                                    break;
                                case "dropbox":
                                case "foursquare":
                                case "swarm":
                                    // swarm stays true only while every dropbox, foursquare or
                                    // swarm source seen has an account; one unconnected source
                                    // keeps the combined screen, and a session listing none of
                                    // them also removes it.
                                    if (account.account == null)
                                        swarm = false;
                                    break;
                            }
                        }

                        if (swarm) {
                            availableSteps.remove("onboarding_dropbox_swarm");
                        }

                        // The new screens are appended after the current ones, so step + 1 below
                        // is the first of them.
                        steps.addAll(availableSteps);

                        setTargetStep(step + 1);
                    }, throwable -> {
                        Timber.d(throwable);

                        final Snackbar snackbar = Snackbar.make(view, context.getString(R.string.try_again), Snackbar.LENGTH_LONG);
                        snackbar.f(ContextCompat.a(context, R.color.hop_rubber_duck));
                        snackbar.k();
                    }));
        }
    }

    /* Advances from the splash screen; the clicked button decides between sign-up and log-in. */
    public void splashNext(final View view) {
        // Same guard as the other handlers, checked in the other order: the shown and requested
        // screens must agree and no call may be running.
        if (step == targetStep && (worker.a() == null || worker.a().isDisposed())) {
            final Bundle b = new Bundle();

            // Set before the GDPR check, so the action below reads the button that started it even
            // if it runs later from the GDPR screen.
            signUp = (view.getId() == R.id.btn_sign_up);

            // Sign-up drops the Facebook and code screens and makes sure phone entry is present;
            // log-in drops the phone, code and photo screens and makes sure Facebook is present.
            // Either way the flow jumps to the last entry of steps.
            final Action action = () -> {
                if (signUp) {
                    steps.removeAll(Arrays.asList("onboarding_facebook",
                            "onboarding_enter_code"));
                    if (!steps.contains("onboarding_enter_phone"))
                        steps.add("onboarding_enter_phone");
                    setTargetStep(steps.size() - 1);

                    if (localPhotoOnboarding)
                        Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_photo_3", "button_click"));
                    else {
                        b.putString("event_name", "onboarding_click_signup");
                        Analytics.logEvent(Events.ONBOARDING_EVENT, b);
                        Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_splash", "sign_up"));
                    }
                } else {
                    steps.removeAll(Arrays.asList("onboarding_enter_phone",
                            "onboarding_enter_code",
                            "onboarding_photo_1",
                            "onboarding_photo_2",
                            "onboarding_photo_3"));
                    if (!steps.contains("onboarding_facebook"))
                        steps.add("onboarding_facebook");
                    b.putString("event_name", "onboarding_click_login");
                    Analytics.logEvent(Events.ONBOARDING_EVENT, b);
                    Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_splash", "log_in"));
                    setTargetStep(steps.size() - 1);
                }
            };

            // A successful showGdpr call runs the action at once; an HTTP 451 error defers it to a
            // GdprFragment that holds the same action, and any other error runs it directly so
            // onboarding is not blocked.
            worker.a(signInProvider.showGdpr()
                    .a(AndroidSchedulers.mainThread())
                    .subscribe(action, error -> {
                        boolean gdpr;

                        if (error instanceof HttpException && ((HttpException) error).code() == 451) {
                            final GdprFragment fragment = new GdprFragment();

                            final Bundle args = new Bundle();
                            args.putBoolean("login", true);
                            fragment.m(args);
                            fragment.action = action;

                            // Casting the view's context needs the button to sit in an
                            // AppCompatActivity; the fragment goes into R.id.coordinator and
                            // "gdpr" is passed to the transaction as well.
                            final FragmentTransaction transaction = ((AppCompatActivity) view.getContext()).getSupportFragmentManager().a();
                            transaction.a(R.id.coordinator, fragment);
                            transaction.a("gdpr");
                            transaction.a();

                            gdpr = true;
                        } else {
                            gdpr = false;
                        }

                        if (!gdpr) {
                            action.run();
                        }
                    }));

            // Notified right away, outside the async action, because signUp was already set above.
            notifyPropertyChanged(BR.signUp);
        }
    }

    /**
     * Starts the call for the given step name and, once it completes, moves forward one step;
     * consumer is the error handler, which by default logs the step name and can be replaced per
     * case.
     */
    public void connect(final View view, final String step) {
        if (!TextUtils.isEmpty(step) && (worker.a() == null || worker.a().isDisposed()) && this.step == targetStep) {
            Completable action = null;
            // Any step without its own consumer, that is the services handled by the default case,
            // reports failures as just its step name.
            Consumer consumer = error -> Analytics.logEvent(Events.ABEPANEL, Params.of(step));

            switch (step) {
                case "onboarding_dropbox_swarm":
                    Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_dropbox_swarm", "connect_swarm"));
                    // The combined Dropbox/Swarm screen connects the "foursquare" source on its
                    // main button.
                    action = contentSources.connect("foursquare", false)
                            .doOnSubscribe(disposable -> setConnecting(true))
                            .a(() -> setConnecting(false));
                    consumer = error -> Analytics.logEvent(Events.ABEPANEL, Params.of("swarm"));
                    break;
                case "dropbox":
                    Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_dropbox_swarm", "connect_dropbox"));
                    // Dropbox drives its own flag, isConnecting2, apart from connecting, so the
                    // two connect buttons on the combined screen show separate progress.
                    action = contentSources.connect("dropbox", false)
                            .doOnSubscribe(disposable -> {
                                connecting2 = true;
                                notifyPropertyChanged(BR.isConnecting2);
                            })
                            .a(() -> {
                                connecting2 = false;
                                notifyPropertyChanged(BR.isConnecting2);
                            });
                    consumer = error -> Analytics.logEvent(Events.ABEPANEL, Params.of("dropbox"));
                    break;
                case "onboarding_enter_code":
                    Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_code", "confirm"));
                    // Sends the number in E.164, for example "+15551234567", with the code typed
                    // into code.
                    action = signInProvider.validatePhoneNumber(phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164), code)
                            .doOnSubscribe(disposable -> setConnecting(true))
                            .a(() -> setConnecting(false))
                            .a((Consumer<Throwable>) error -> Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_code")))
                            .a(AndroidSchedulers.mainThread())
                            .b(() -> {
                                // Marking the code valid lets login send it; the Facebook screen
                                // is appended only once, even if validation runs again.
                                codeValid = true;
                                notifyPropertyChanged(BR.codeValid);

                                if (!steps.contains("onboarding_facebook"))
                                    steps.add("onboarding_facebook");
                            });
                    consumer = error -> {
                        final int errorResponseCount = 4;
                        // Remembering the failed code makes isDifferentCode false until the user
                        // types something else.
                        lastCode = code;
                        retryCount++;

                        // An HTTP error gives errorCode = retryCount + 4, so the first failure is
                        // 4 and the second 5; any other error gives the generic 0.
                        if (error instanceof HttpException)
                            errorCode = retryCount + errorResponseCount;
                        else
                            errorCode = 0;

                        notifyPropertyChanged(BR.errorCode);
                        notifyPropertyChanged(BR.isDifferentCode);
                    };
                    break;
                case "onboarding_enter_phone":
                    Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_phone", "send_code"));
                    action = signInProvider.verifyPhoneNumber(phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164))
                            .doOnSubscribe(disposable -> setConnecting(true))
                            .a(() -> setConnecting(false))
                            .a(AndroidSchedulers.mainThread())
                            .a((Consumer<Throwable>) error -> Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_phone")))
                            .b(() -> {
                                // Adds the code entry screen at most once, so sending again after
                                // going back with wrongNumber does not duplicate it.
                                if (!steps.contains("onboarding_enter_code"))
                                    steps.add("onboarding_enter_code");
                            });
                    consumer = phoneErrorHandler;
                    break;
                case "onboarding_push":
                    // No network call here; action stays null, so only the step change happens.
                    setTargetStep(this.step + 1);
                    break;
                default:
                    Analytics.logEvent(Events.ABEPANEL, Params.of(step, "connect"));
                    // Uses the step-to-source map from the static block; success moves on through
                    // the shared subscribe below.
                    action = contentSources.connect(ABEPANEL_SERVICE_MAP.get(step), false)
                            .doOnSubscribe(disposable -> setConnecting(true))
                            .a(() -> setConnecting(false));
                    break;
            }

            // action is null only for the push step.
            if (action != null) {
                worker.a(action
                        .a(AndroidSchedulers.mainThread())
                        .subscribe(() -> setTargetStep(this.step + 1), consumer));
            }
        }
    }

    /**
     * Asks for the camera roll, builds three photo screens from pictures taken around this date a
     * year ago and shows the first. If that fails, it turns local photo onboarding off and falls
     * back to splashNext.
     */
    public void localOnboardingNext(final View view) {
        if (worker.a().isDisposed() && step == targetStep) {
            Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_splash", "get_started"));

            /* Connects the camera roll, then builds the three photo screens */
            worker.a(contentSources.connect("camera_roll", false)
                    .a(f_2.b(() -> {
                        Analytics.logEvent(Events.ABEPANEL, Params.of("permission", "photo_accept"));

                        /* Models for the three photo screens */
                        final g_2<String, Object> photoMap = new g_2<>(3);

                        /* Get current calendar to determine how many years ago content took place */
                        final Calendar calendar = Calendar.getInstance();

                        /* Roll back one year */
                        calendar.roll(Calendar.YEAR, (1 * -1));
                        /* Roll forward two weeks */
                        calendar.roll(Calendar.WEEK_OF_YEAR, 2);

                        final int primaryLimit = 12;
                        final int photoOffset = -1;

                        final List<MediaStoreImage> before = LocalContentReader.getPhotosFrom(view.getContext(), calendar, photoOffset, photoOffset, primaryLimit);
                        // The second query may take up to 12 more photos plus whatever the first
                        // query fell short of; if the first found 4, this limit is 12 + 8 = 20.
                        final List<MediaStoreImage> after = LocalContentReader.getPhotosFrom(view.getContext(), calendar, 1, 1, primaryLimit + (primaryLimit - before.size()));

                        /* Set a default minimum */
                        final int DEFAULT_MINIMUM = 5;

                        // With fewer than 5 photos across both queries, an error is raised through
                        // f.c.i.a_2 instead of building the screens, which leads to the fallback
                        // in the error handler below.
                        if ((before.size() + after.size()) < DEFAULT_MINIMUM) {
                            f.c.i.a_2.a(new RuntimeException("Not enough local photos"));
                            throw null;
                        }

                        /* Container for temporary date and photos collected via queries */
                        final Calendar cal = Calendar.getInstance();
                        final ArrayList<String> rowPhotos = new ArrayList<>(1);
                        final ArrayList<String> loadingPhotos = new ArrayList<>(1);
                        final ArrayList<String> scrollPhotos = new ArrayList<>();

                        // Adding the rolled-back year back gives the current year, used to count
                        // how long ago a photo was taken.
                        final int thisYear = calendar.get(Calendar.YEAR) + 1;

                        /* Photo for the first screen */
                        final MediaStoreImage primary;
                        // Uses the first photo of the first query, or the last photo of the second
                        // if the first query found nothing; the minimum check above ensures at
                        // least one of them exists.
                        if (before.isEmpty())
                            primary = after.get(after.size() - 1);
                        else
                            primary = before.get(0);

                        /* Set calendar object to extract date info */
                        cal.setTimeInMillis(primary.dateTaken);

                        rowPhotos.add(primary.path);

                        // A photo taken in 2021, read in 2024, gives elapsed 3 and an upper-case
                        // "years ago" subtitle; a photo from this year gives the "some time ago"
                        // text.
                        final int elapsed = thisYear - cal.get(Calendar.YEAR);
                        final String subtitle = view.getResources().getString(R.string.onboarding_photo_1_subtitle, elapsed != 0 ?
                                view.getResources().getQuantityString(R.plurals.years_ago, elapsed, elapsed).toUpperCase() : view.getResources().getString(R.string.some_time_ago));

                        photoMap.put("onboarding_photo_1", new PhotoModel(
                                R.string.onboarding_photo_1_title, subtitle, 0, rowPhotos));

                        /* Photo for the second screen */
                        final MediaStoreImage loading;
                        // Mirrors the choice above: the first photo of the second query, or the
                        // last of the first query when the second found nothing, so this may be
                        // the same photo as the first screen when only one query returned results.
                        if (after.isEmpty())
                            loading = before.get(before.size() - 1);
                        else
                            loading = after.get(0);

                        loadingPhotos.add(loading.path);
                        cal.setTimeInMillis(loading.dateTaken);

                        // Formats the date as month and day in the device locale, for example "Mar
                        // 5".
                        final SimpleDateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());

                        photoMap.put("onboarding_photo_2", new PhotoModel(
                                R.string.onboarding_photo_2_title,
                                view.getResources().getString(R.string.onboarding_photo_2_subtitle, sdf.format(cal.getTime())),
                                8, loadingPhotos));

                        /* All photos, shuffled, for the third screen */
                        for (final MediaStoreImage media : before)
                            scrollPhotos.add(media.path);
                        for (final MediaStoreImage media : after)
                            scrollPhotos.add(media.path);
                        // The third screen gets every path from both queries, shuffled, between 5
                        // and 24 of them.
                        Collections.shuffle(scrollPhotos);

                        photoMap.put("onboarding_photo_3", new PhotoModel(0, null, 0, scrollPhotos));

                        return photoMap;
                    }))
                    .a(AndroidSchedulers.mainThread())
                    .a((Consumer<g_2>) photos -> {
                        models.a(photos);

                        /* Clear any previously added local onboarding steps */
                        if (steps.size() > 1)
                            steps.removeAll(steps.subList(1, steps.size()));

                        steps.addAll(Arrays.asList("onboarding_photo_1",
                                "onboarding_photo_2",
                                "onboarding_photo_3"));

                        final Bundle b = new Bundle();
                        b.putString("event_name", "onboarding_click_signup");
                        Analytics.logEvent(Events.ONBOARDING_EVENT, b);

                        // Index 1 is the first photo screen, right after splash.
                        setTargetStep(1);
                    }, error -> {
                        // A SecurityException is logged as a refused photo permission; every
                        // error, including too few photos, then takes the same fallback below.
                        if (error instanceof SecurityException) {
                            Analytics.logEvent(Events.ABEPANEL, Params.of("permission", "photo_deny"));
                        }

                        /* Toggle local photo onboarding to disabled */
                        localPhotoOnboarding = false;
                        notifyPropertyChanged(BR.localPhotoOnboarding);

                        /* Fall back to the regular splash flow */
                        splashNext(view);
                    }));
        }
    }

    /**
     * Goes back one screen from code entry to phone entry.
     */
    public void wrongNumber(final View v) {
        if (step == targetStep) {
            Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_code", "wrong_number"));
            setTargetStep(step - 1);
        }
    }

    /**
     * Clears the error without notifying the binding; the bound views only see the change on a
     * later errorCode notification.
     */
    public void resetError() {
        errorCode = -1;
    }

    public void resendCode(final View view) {
        if ((worker.a() == null || worker.a().isDisposed()) && step == targetStep) {
            Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_code", "resend"));
            // Sends a new code to the same E.164 number; success needs no step change, and
            // failures go through phoneErrorHandler, just like the first send.
            worker.a(signInProvider.verifyPhoneNumber(phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164))
                    .doOnSubscribe(disposable -> setConnecting(true))
                    .a(() -> setConnecting(false))
                    .a((Consumer<Throwable>) error -> Analytics.logEvent(Events.ABEPANEL, Params.of("onboarding_enter_code")))
                    .subscribe(RxUtils.emptyAction(), phoneErrorHandler));
        }
    }

    @Override
    public void onClick(View view) {
        // When $_getClassId() returns something other than $_classId, the click skips the
        // ViewSwazzledHooks pre-click hook and just runs the handler.
        if ($_getClassId() != $_classId) {
            onClickInternal(view);
            return;
        }
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view);
        onClickInternal(view);
    }

    private void onClickInternal(View view) {
        // The skip button logs "skip" for the current screen and moves on one step without
        // connecting anything.
        if (step == targetStep) {
            Analytics.logEvent(Events.ABEPANEL, Params.of(steps.get(step), "skip"));
            setTargetStep(step + 1);
        }
    }

    /**
     * Called with the position now shown: it logs the screen being left with its summed duration,
     * and on the first visit to that screen also logs an ONBOARDING_SCREEN event saying whether
     * its service was connected. It then sets step and targetStep to the position. Any other
     * position, or one out of range, only restarts the timer.
     */
    public void markImpression(final int position) {
        if (position < steps.size() && step != position) {

            // Read before step changes, so the impression and duration belong to the screen that
            // was left, not the new one.
            final String impressionStep = steps.get(step);
            step = position;

            Analytics.logEvent(Events.ABEPANEL, Params.of(impressionStep, duration));
            duration = 0;

            if (!statsFired.contains(impressionStep)) {
                statsFired.add(impressionStep);

                final Bundle bundle = new Bundle();
                bundle.putString("onboarding_screen", impressionStep);

                if (!"onboarding_dropbox_swarm".equals(impressionStep)) {
                    final Object model = models.get(impressionStep);
                    if (model instanceof OnboardingModel) {
                        final OnboardingModel service = ((OnboardingModel) model);
                        if (!TextUtils.isEmpty(service.source)) {
                            final ContentSourceAccount contentSource = contentSources.getContentSource(service.source);
                            // Logged as 1 only when the model's source exists and has an account;
                            // screens without an OnboardingModel or a source, such as the photo
                            // screens, carry only the screen name.
                            bundle.putInt("onboarding_connected", contentSource == null || contentSource.account == null ? 0 : 1);
                        }
                    }
                } else {
                    // Foursquare adds 1 and Dropbox adds 2: one alone logs that source's name, 3
                    // overwrites the name with "both", and 0 logs "none".
                    int connected = 0;
                    final ContentSourceAccount fourSquare = contentSources.getContentSource("foursquare");
                    final ContentSourceAccount dropBox = contentSources.getContentSource("dropbox");
                    if (fourSquare != null && fourSquare.account != null) {
                        connected += 1; bundle.putString("onboarding_connected", fourSquare.source.name);
                    }
                    if (dropBox != null && dropBox.account != null) {
                        connected += 2; bundle.putString("onboarding_connected", dropBox.source.name);
                    }
                    if (connected == 0) bundle.putString("onboarding_connected", "none");
                    else if (connected == 3) bundle.putString("onboarding_connected", "both");
                }

                Analytics.logEvent(Events.ONBOARDING_SCREEN, bundle);
            }

            // Set without notifying, since the pager already shows this position.
            targetStep = position;

            Analytics.logEvent(Events.ABEPANEL, Params.impression(impressionStep));
        }

        // Restarting here means stopTimer later measures time on the new screen only.
        startTime = System.currentTimeMillis();
    }

    public void stopTimer() {
        // startTime 0 means the timer is already stopped, so a second stopTimer call adds nothing.
        if (startTime != 0)
            duration += System.currentTimeMillis() - startTime;
        startTime = 0;
    }

    public String getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getStep() {
        return step;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public boolean isCodeValid() {
        return codeValid;
    }

    public boolean isConnectPhoto() {
        return connectPhoto;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnecting2() {
        return connecting2;
    }

    /**
     * True when the code differs from the last failed code, and also before any failure, when
     * lastCode is null and a code has been typed; TextUtils.equals treats two nulls as equal.
     */
    public boolean isDifferentCode() {
        return !TextUtils.equals(code, lastCode);
    }

    /**
     * Phone entry is enabled only when libphonenumber accepts the current number for its country
     * code.
     */
    public boolean isEnterPhoneEnabled() {
        return phoneUtil.isValidNumber(phoneNumber);
    }

    public boolean isInternationalLoginEnabled() {
        return internationalLoginEnabled;
    }

    public boolean isLocalPhotoOnboarding() {
        return localPhotoOnboarding;
    }

    public boolean isSignUp() {
        return signUp;
    }

    public void setCode(final String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
        notifyPropertyChanged(BR.isDifferentCode);
    }

    public void setConnectPhoto(final boolean connectPhoto) {
        this.connectPhoto = connectPhoto;
        notifyPropertyChanged(BR.connectPhoto);
    }

    public void setConnecting(final boolean connecting) {
        this.connecting = connecting;
        notifyPropertyChanged(BR.connecting);
    }

    public void setInternationalLoginEnabled(final boolean enabled) {
        internationalLoginEnabled = enabled;
        notifyPropertyChanged(BR.internationalLoginEnabled);
    }

    public void setLocalPhotoOnboarding(final boolean localPhotoOnboarding) {
        // Also records the value against the "local_photo_onboarding" A/B test before setting the
        // flag.
        Analytics.updateABTest("local_photo_onboarding", String.valueOf(localPhotoOnboarding));
        this.localPhotoOnboarding = localPhotoOnboarding;
        notifyPropertyChanged(BR.localPhotoOnboarding);
    }

    public void setPhoneNumber(final String phone) {
        // Keeps digits only, so "(555) 123-4567" becomes "5551234567"; input with no digits leaves
        // the previous number unchanged.
        final String p = phone.replaceAll("[^\\d]", "");
        if (!TextUtils.isEmpty(p)) {
            try {
                // Long.parseLong throws for more than 18 or 19 digits; the catch logs it and keeps
                // the old national number.
                phoneNumber.setNationalNumber(Long.parseLong(p));
                notifyPropertyChanged(BR.phoneNumber);
            } catch (Exception e) {
                Timber.e("Phone number overflowed buffer");
            }
        }
    }

    public void setRegionCode(final String region) {
        // getCountryCodeForRegion turns a region such as "US" into its calling code, 1, which is
        // passed to phoneNumber.a.
        phoneNumber.a(phoneUtil.getCountryCodeForRegion(region));
    }

    public void setTargetStep(final int step) {
        targetStep = step;
        notifyPropertyChanged(BR.targetStep);
    }

    /**
     * Returns the connecting text while a call is running, an empty string for a missing service
     * id or an unknown source, and otherwise the connect or connected text around the source's
     * display name.
     */
    public String getConnectingString(final Context context, final String serviceId, final boolean connecting) {
        if (connecting) {
            return context.getString(R.string.connecting);
        }

        if (TextUtils.isEmpty(serviceId)) {
            return "";
        }

        final ContentSourceAccount account = contentSources.getContentSource(serviceId);
        if (account == null) {
            return "";
        }

        return context.getString(account.account == null ? R.string.connect_format : R.string.connected_format, account.source.displayName);
    }

    public String getFormattedPhoneString() {
        // Only a number that libphonenumber accepts yields a string, "+" followed by
        // phoneNumber.a() and phoneNumber.d(); otherwise null, which login passes straight to the
        // sign-in calls.
        return phoneUtil.isValidNumber(phoneNumber) ? ("+" + phoneNumber.a() + phoneNumber.d()) : null;
    }
}
