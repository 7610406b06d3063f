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
        private java.net.URL url;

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

        public Builder url(java.net.URL url) {
            this.url = url;
            return this;
        }

        public Intent createIntent() {
            // The link follows the text, a space between.
            String text = this.text == null ? "" : this.text;
            if (url != null) {
                text = text.isEmpty() ? url.toString() : text + " " + url;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, text);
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
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
        }

        public void show() {
            context.startActivity(createIntent());
        }
    }
}
