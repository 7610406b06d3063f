/*
 * Tries to open a URL in an app that handles the twitter: scheme, returning true only when an
 * activity was started. twitter: URIs are launched directly. A twitter.com status link is
 * rewritten to the native scheme and passed back through the same method once.
 */
package com.timehop.utilities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.timehop.TimehopBaseApplication;

import java.util.List;

public class ThirdPartyUrlHandler {

    private final TimehopBaseApplication app;

    public ThirdPartyUrlHandler(TimehopBaseApplication app) {
        this.app = app;
    }

    public boolean handleUrl(String url) {
        Uri uri = Uri.parse(url);

        if("twitter".equals(uri.getScheme())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started from the application context rather than an Activity, which
            // Android allows only with NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                app.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
            }
        }

        if ("twitter.com".equals(uri.getHost())) {
            List<String> path = uri.getPathSegments();
            if (path.size() == 3 && path.get(0).equals("user")
                    && path.get(1).equals("statuses")) {
                try {
                    long id = Long.parseLong(path.get(2));
                    String nativeUrl = "twitter://status?status_id=" + id;
                    return handleUrl(nativeUrl);
                } catch (NumberFormatException ignored) {
                }
            }
        }

        return false;
    }

}
