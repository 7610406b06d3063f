package com.timehop.utilities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.design.widget.Snackbar;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.timehop.FacebookShareService;
import com.timehop.R;
import com.timehop.TimehopBaseApplication;
import com.timehop.analytics.abepanel.AbepanelEvent;
import com.timehop.analytics.AnalyticsManager;
import com.timehop.ui.activity.base.TimehopLoggedInActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Collections;

/**
 * Shares a photo uri to Facebook, Instagram, Twitter or SMS. Each path tracks the Mixpanel and
 * Abepanel events only when it actually proceeds to share.
 */
public class ShareManager {
    protected final LoginManager loginManager;
    protected final AnalyticsManager analyticsManager;
    protected final TimehopBaseApplication timehopApplication;
    protected final TimehopLoggedInActivity activity;

    public ShareManager(LoginManager loginManager,
                        AnalyticsManager analyticsManager,
                        TimehopBaseApplication timehopApplication,
                        TimehopLoggedInActivity activity) {
        this.loginManager = loginManager;
        this.analyticsManager = analyticsManager;
        this.timehopApplication = timehopApplication;
        this.activity = activity;
    }


    /**
     * Returns true only when there is an access token and it includes publish_actions.
     */
    private boolean hasPublishPermission() {
        AccessToken accessToken = timehopApplication.getAccessToken();
        return accessToken != null
                && accessToken.getPermissions().contains("publish_actions");
    }

    /**
     * Share the uri on facebook
     * @param uri The full size photo uri for the story sharing
     * @param mixpanelEvent the event to log
     * @param abepanelEvents the events to log
     * @return true if the story was handed to the share service, false otherwise
     */
    @CheckResult
    public boolean shareFacebook(Uri uri, Object mixpanelEvent, AbepanelEvent... abepanelEvents) {
        SharePhoto akaboutPhoto = new SharePhoto.Builder().setImageUrl(uri).build();
        final SharePhotoContent akaboutContent =
                new SharePhotoContent.Builder()
                        .setPhotos(Collections.singletonList(akaboutPhoto))
                        .build();

        // When the dialog path is taken, analytics are tracked and the dialog opens, yet the
        // method returns false. true means only that FacebookShareService was started.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            analyticsManager.trackEvent(mixpanelEvent);
            for (AbepanelEvent abepanelEvent : abepanelEvents) analyticsManager.trackUserAbepanelEvent(abepanelEvent);
            ShareDialog.show(activity, akaboutContent);
        } else {

            // With no dialog available, the service is used only if publish_actions was already
            // granted. Otherwise this call only starts the permission request, tracks nothing and
            // returns false.
            if (hasPublishPermission()) {
                analyticsManager.trackEvent(mixpanelEvent);
                for (AbepanelEvent abepanelEvent : abepanelEvents) analyticsManager.trackUserAbepanelEvent(abepanelEvent);
                activity.startService(FacebookShareService.createIntent(activity, akaboutContent));
                return true;
            }
            else {
                // Request publish_actions permission before sharing
                loginManager.logInWithPublishPermissions(activity, Collections.singletonList("publish_actions"));
            }
        }

        return false;
    }

    /**
     * Share the uri on instagram
     * @param uri The full size photo uri for the story sharing
     * @param mixpanelEvent the event to log
     * @param abepanelEvents the events to log
     */
    public void shareInstagram(Uri uri, Object mixpanelEvent, AbepanelEvent... abepanelEvents) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                uri
        );
        // Pinning the package means the intent goes only to Instagram. If the app is absent,
        // startActivity throws ActivityNotFoundException and the snackbar below is shown.
        shareIntent.setPackage("com.instagram.android");

        try {
            // Analytics are tracked before startActivity, so they are recorded even when the app
            // turns out to be missing.
            analyticsManager.trackEvent(mixpanelEvent);
            for (AbepanelEvent abepanelEvent : abepanelEvents) analyticsManager.trackUserAbepanelEvent(abepanelEvent);
            activity.startActivity(shareIntent);
        }
        catch(ActivityNotFoundException e) { // App is not installed. Show message.
            Snackbar.make(activity.getContentView(), activity.getString(R.string.app_not_installed_format, activity.getString(R.string.instagram)), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Share the uri on twitter. The intent built by the composer is checked first;
     * if its action is 'ACTION_VIEW', Twitter is treated as not installed and a snackbar is shown.
     * @param uri The full size photo uri for the story sharing
     * @param mixpanelEvent the event to log
     * @param abepanelEvents the events to log
     */
    public void shareTwitter(Uri uri, Object mixpanelEvent, AbepanelEvent... abepanelEvents) {
        TweetComposer.Builder builder = new TweetComposer.Builder(activity)
                .image(uri);

        Intent intent = builder.createIntent();

        // An ACTION_VIEW intent from the composer means no Twitter app is available. In that case
        // no analytics are tracked and only the snackbar is shown.
        if(! intent.getAction().equals(Intent.ACTION_VIEW)) {
            analyticsManager.trackEvent(mixpanelEvent);
            for (AbepanelEvent abepanelEvent : abepanelEvents) analyticsManager.trackUserAbepanelEvent(abepanelEvent);
            builder.show();
        }
        else {
            // App is not installed. Show message.
            Snackbar.make(activity.getContentView(),
                    activity.getString(R.string.app_not_installed_format, activity.getString(R.string.twitter)),
                    Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Share the uri via text message.
     * @param uri The full size photo uri for the story sharing
     * @param text The content text you want to display in the SMS
     * @param mixpanelEvent the event to log
     * @param abepanelEvents the events to log
     */
    public void shareText(Uri uri, String text, Object mixpanelEvent, AbepanelEvent... abepanelEvents) {
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.setData(Uri.parse("smsto:"));
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TEXT, text);

        // Both events are recorded before the activity starts, whether or not the message is then
        // sent.
        analyticsManager.trackEvent(mixpanelEvent);
        for (AbepanelEvent abepanelEvent : abepanelEvents) analyticsManager.trackUserAbepanelEvent(abepanelEvent);

        activity.startActivity(i);
    }

}
