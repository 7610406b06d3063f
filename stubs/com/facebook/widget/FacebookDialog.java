/*
 * Stand-in for Facebook SDK 3's FacebookDialog, the share dialog of the Facebook app (SDK 3 is gone
 * from the build's Facebook SDK 17, whose classes clash with 3's). It can present only where the
 * Facebook app is installed; presenting hands the photos to that app in a send intent.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public class FacebookDialog {
    static final String FACEBOOK_APP = "com.facebook.katana";

    public enum ShareDialogFeature { SHARE_DIALOG, PHOTOS }

    public interface Callback {
        void onComplete(PendingCall pendingCall, android.os.Bundle data);

        void onError(PendingCall pendingCall, Exception error, android.os.Bundle data);
    }

    /** A presented dialog. */
    public static class PendingCall {
    }

    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private final Activity activity;
    private final Intent intent;

    FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public PendingCall present() {
        activity.startActivity(intent);
        return new PendingCall();
    }

    public static class PhotoShareDialogBuilder {
        private final Activity activity;
        private final ArrayList<Uri> photos = new ArrayList<>();

        public PhotoShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public PhotoShareDialogBuilder addPhotoFiles(Collection<File> files) {
            for (File file : files) {
                photos.add(Uri.fromFile(file));
            }
            return this;
        }

        public FacebookDialog build() {
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                    .setType("image/*")
                    .setPackage(FACEBOOK_APP)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, photos);
            return new FacebookDialog(activity, intent);
        }
    }
}
