package com.zendesk.sdk.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.network.impl.ZendeskConfig;

/**
 * Stand-in for the Zendesk SDK 1.x's help center screen (served by no public registry): opens the
 * configured help desk's articles with the given labels in the browser.
 */
public class SupportActivity {

  public static class Builder {
    private String labels = "";

    public Builder withContactConfiguration(ZendeskFeedbackConfiguration configuration) {
      return this;
    }

    public Builder listArticlesByLabels(String... labels) {
      this.labels = String.join(",", labels);
      return this;
    }

    public void show(Context context) {
      Uri uri = Uri.parse("https://" + ZendeskConfig.INSTANCE.getZendeskUrl() + "/hc")
          .buildUpon().appendQueryParameter("label_names", labels).build();
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }
}
