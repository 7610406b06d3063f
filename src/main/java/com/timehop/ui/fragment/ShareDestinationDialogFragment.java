/*
 * Shows a transparent, full-width dialog with four share targets for one image, and hands the
 * image to whichever target the user picks. newInstance packs the image URI, MIME type and Share
 * into arguments. onCreate reads them back after injection, and after finding or adding a headless
 * Facebook fragment by tag. On first display the buttons slide in from the right with staggered
 * delays. Each click reports the service to the host activity before starting its share; the
 * Facebook path may detour through a publish-permission request, whose outcome arrives in
 * onActivityResult and is tracked by a flag that survives recreation.
 */
package com.timehop.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.Session;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.widget.FacebookDialog;
import com.timehop.FacebookShareService;
import com.timehop.R;
import com.timehop.ShareImageActivity;
import com.timehop.TimehopApplication;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.Prefill;
import com.timehop.data.model.v2.Share;
import com.timehop.stathat.StatHatClient;
import com.timehop.ui.fragment.blur.SupportBlurDialogFragment;
import com.timehop.utilities.Toaster;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import icepick.Icepick;
import icepick.Icicle;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import javax.inject.Inject;

import timber.log.Timber;

public class ShareDestinationDialogFragment extends SupportBlurDialogFragment {
    private static final String KEY_URI = "file";
    private static final String KEY_SHARE = "share";
    private static final String KEY_CONTENT_TYPE = "content_type";

    /**
     * Values go in arguments rather than fields so the system restores them when it recreates the
     * fragment; onCreate reads all three keys back.
     */
    public static DialogFragment newInstance(Share share, Uri streamUri, String contentType) {
        DialogFragment fragment = new ShareDestinationDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_URI, streamUri);
        args.putString(KEY_CONTENT_TYPE, contentType);
        args.putParcelable(KEY_SHARE, share);

        fragment.setArguments(args);
        return fragment;
    }

    private static final String TAG_FACEBOOK_FRAGMENT = "facebook";

    @Inject StatHatClient mStatHatClient;

    /**
     * Headless fragment that runs the native Facebook share dialog; it lives in the fragment
     * manager under TAG_FACEBOOK_FRAGMENT, so a recreated dialog finds it again instead of adding
     * a second one.
     */
    private FacebookShareFragment mFacebookFragment;
    private Uri mImageUri;
    private Share mShare;
    private String mContentType;

    /**
     * True from the moment a publish permission is requested until its result reaches
     * onActivityResult; it is saved with the instance state, so a rotation while the Facebook
     * screen is up keeps it.
     */
    @Icicle boolean mPendingPermissionRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the activity, so it runs after super.onCreate; mStatHatClient stays null
        // until this call.
        TimehopApplication.get(getActivity()).inject(this);

        setBlurRadius(4);
        mImageUri = getArguments().getParcelable(KEY_URI);
        mShare = getArguments().getParcelable(KEY_SHARE);
        mContentType = getArguments().getString(KEY_CONTENT_TYPE);

        // Reuse a Facebook fragment that already exists from before
        mFacebookFragment = (FacebookShareFragment) getFragmentManager().findFragmentByTag(TAG_FACEBOOK_FRAGMENT);

        // First time creating fragment
        if(mFacebookFragment == null) {
            // Add invisible Facebook fragment that will handle Facebook dialog flow
            mFacebookFragment = new FacebookShareFragment();
            // Added with a tag but no container, so it has no view of its own; the tag is what the
            // lookup above finds after recreation.
            getFragmentManager().beginTransaction().add(mFacebookFragment, TAG_FACEBOOK_FRAGMENT).commit();
        }

        // Restores mPendingPermissionRequest; with a null savedInstanceState it stays false.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the dim and makes the window background transparent so only the inflated layout
        // draws over what is behind; requestWindowFeature must precede adding content, which
        // happens once this method returns.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.fragment_share_destination, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        final ViewGroup container = (ViewGroup) view.findViewById(R.id.share_destination_container);

        // Animate options
        // Only animate on first creation -- persist existing options on rotate
        if (savedInstanceState == null) {
            // Only execute when in layout pass to ensure widget dimensions
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                // Runs on a layout pass, when view.getWidth() is known; before layout it would be
                // 0 and the buttons would not start out of view.
                @Override public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                    // Removed first so later layout passes do not restart the animation.
                    container.removeOnLayoutChangeListener(this); // Only animate once
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View button = container.getChildAt(i);
                        // Each button starts shifted right by the full dialog width, fully off
                        // screen.
                        button.setTranslationX(view.getWidth());
                    }

                    final int mediumAnimTime =
                            getResources().getInteger(android.R.integer.config_mediumAnimTime);

                    // Start the animations.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        // Delays spread evenly over one duration: with 4 buttons and a 400 ms
                        // duration, starts are 0, 100, 200 and 300 ms, and the 1.2 overshoot
                        // carries each button slightly past its place before it settles.
                        View button = container.getChildAt(i);

                        // Staggered translation offset so buttons appear to "stack"
                        button.animate()
                                .translationX(0f)
                                .setDuration(mediumAnimTime)
                                .setStartDelay((i * mediumAnimTime) / container.getChildCount())
                                .setInterpolator(new OvershootInterpolator(1.2f))
                                .start();
                    }
                }
            });
        }
    }

    @Override public void onResume() {
        super.onResume();

        // No pending permission request...refresh to check if this request was previously granted
        if (!mPendingPermissionRequest) {
            // Skipped while a request is outstanding so the pending flow is left alone; otherwise
            // refreshing picks up a publish permission granted since the last check.
            Session.getActiveSession().refreshPermissions();
        }
    }

    @OnClick(R.id.share_destination_facebook)
    void onFacebookClicked() {
        trackShare("Facebook");
        // The native photo share dialog is preferred; the session-based upload below is used only
        // when that dialog cannot be shown.
        if (FacebookDialog.canPresentShareDialog(getActivity(), FacebookDialog.ShareDialogFeature.PHOTOS)) {
            FacebookDialog shareDialog = new FacebookDialog.PhotoShareDialogBuilder(getActivity())
                    .addPhotoFiles(Arrays.asList(new File(mImageUri.getPath())))
                    .build();
            mFacebookFragment.showDialog(shareDialog, null);
        } else {
            Session session = Session.getActiveSession();
            if (session != null && session.isOpened()) {
                // User opens Facebook publishing dialog; however request is pending permission request
                if (mPendingPermissionRequest) {
                    Toaster.toast(getActivity(), "Request pending, please wait...");
                    Timber.d("User attempted to share with a pending permission request.");
                // User requests publishing to Facebook but has not granted publish permission
                } else if (!session.isPermissionGranted("publish_actions")) {
                    // Set before the request starts so a second tap lands in the pending branch
                    // above and onActivityResult can tell the result belongs to this request.
                    mPendingPermissionRequest = true;
                    Session.NewPermissionsRequest newPermissionsRequest =
                        new Session.NewPermissionsRequest(this, "publish_actions");
                    session.requestNewPublishPermissions(newPermissionsRequest);

                // Permission granted! Upload the image!
                } else {
                    Toaster.toast(getActivity(), "Your photo will be uploaded. Check progress in the notifications window.");
                    // The upload runs in a service, so the dialog can close right away; the image
                    // Uri becomes the photo's image URL.
                    dismiss();
                    getActivity().startService(FacebookShareService.createIntent(getActivity(), new SharePhotoContent.Builder()
                            .addPhoto(new SharePhoto.Builder().setImageUrl(mImageUri).build()).build()));
                }

            // Facebook session invalid
            } else {
                // With no open session nothing can be shared this way, so both the dialog and the
                // host activity close.
                Toaster.toast(getActivity(), "Invalid Facebook session, please try again later.");
                dismiss();
                getActivity().finish();
            }
        }
    }

    @OnClick(R.id.share_destination_twitter)
    void onTwitterClicked() {
        trackShare("Twitter");
        TweetComposer.Builder builder =
                new TweetComposer.Builder(getActivity())
                        .image(mImageUri);

        // The trailing space keeps the prefilled text apart from the link the composer may add
        // after it.
        Prefill prefill = mShare.getPrefill(AndroidSource.twitter);
        if (prefill !=null && !TextUtils.isEmpty(prefill.text())) {
            builder.text(prefill.text() + " ");
        }

        try {
            // A malformed share URL only drops the link; the tweet still opens with its image and
            // any text.
            URL url = new URL(mShare.url());
            builder.url(url);
        } catch (MalformedURLException e) {
            Timber.e("Failed to attach URL to tweet", e);
        }

        builder.show();
        dismiss();
    }

    @OnClick(R.id.share_destination_instagram)
    void onInstagramClicked() {
        trackShare("Instagram");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mContentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
        // setPackage limits the send to the Instagram app, so if that app is absent startActivity
        // throws and the dialog stays open with a prompt instead of dismissing.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        shareIntent.setPackage("com.instagram.android");

        try {
            startActivity(shareIntent);
            dismiss();
        } catch (ActivityNotFoundException exception) {
            Timber.e("User tried to share to Instagram but app was not installed.", exception);
            Toaster.toast(getActivity(), "Please install the Instagram app!");
        }
    }

    @OnClick(R.id.share_destination_more)
    void onMoreClicked() {
        // null stands for the generic chooser rather than a named service.
        trackShare(null);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mContentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, mImageUri);
        // These flags go on the inner send intent, not on the chooser that wraps it.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share"));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, once the dialog's window exists, so the dialog spans the screen width
        // while its height follows the button list.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setWindowAnimations(R.style.share_dialog_animations);
    }

    /**
     * The host must be ShareImageActivity; any other host makes this cast throw before the share
     * starts.
     */
    private void trackShare(String service) {
        ((ShareImageActivity) getActivity()).trackShare(service);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook session first, whatever its request code, so the
        // session can finish its own authorization flow.
        Session.getActiveSession().onActivityResult(getActivity(), requestCode, resultCode, data);

        // Only the default authorize code counts while a request is pending; the flag is cleared
        // whether the user granted or refused.
        if (requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE && mPendingPermissionRequest) {
            mPendingPermissionRequest = false;

            // User accepted permission, we can now upload the image!
            if (Session.getActiveSession().isPermissionGranted("publish_actions")) {
                // Repeats the click now that permission is held, which reaches the upload branch
                // when the native dialog is unavailable.
                onFacebookClicked();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // refreshes the action bar menu back to its previously inflated state
        getActivity().supportInvalidateOptionsMenu();
    }
}
