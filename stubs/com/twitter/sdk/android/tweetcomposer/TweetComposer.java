/*
 * Stand-in for Twitter Kit's TweetComposer (no registry serves Twitter Kit): builds the tweet
 * intent the kit builds, the Twitter app's share screen when it is installed, else the web
 * composer (an ACTION_VIEW of twitter.com/intent/tweet).
 */
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public class TweetComposer {
    public static class Builder {
        private final Context context;
        private String text;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Intent createIntent() {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            send.setType("text/plain");
            if (imageUri != null) {
                send.putExtra(Intent.EXTRA_STREAM, imageUri);
                send.setType("image/jpeg");
            }
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(send, 0)) {
                if (info.activityInfo.packageName.startsWith("com.twitter.android")) {
                    send.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    return send;
                }
            }
            String url = "https://twitter.com/intent/tweet?text=" + Uri.encode(text == null ? "" : text);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
