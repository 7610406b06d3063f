/*
 * Presents a content source as a Twitter archive entry. The icon and connect-status text come from
 * a wrapped ContentSourceViewModel. The name is a fixed string resource, and the connected state
 * depends only on the account's archive state.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.timehop.R;
import com.timehop.data.model.v2.ContentSource;

public class TorneLixContentSourceViewModel {
  private final ContentSource twitterContentSource;
  private final ContentSourceViewModel contentSourceViewModel;
  private final Context context;

  public TorneLixContentSourceViewModel(Context context, ContentSource twitterContentSource) {
    this.context = context;
    this.twitterContentSource = twitterContentSource;
    // The wrapped model is built once, with a null third argument, and handles the icon and status
    // text.
    contentSourceViewModel = new ContentSourceViewModel(context, this.twitterContentSource, null);
  }

  public Drawable getIcon() {
    return contentSourceViewModel.getIcon();
  }

  public String getContentSourceName() {
    return context.getString(R.string.twitter_archive);
  }

  public String getConnectStatusText() {
    return contentSourceViewModel.getConnectStatusText();
  }

  /**
   * Connected means the archive state equals archive_uploaded; any other state gives false.
   */
  public boolean isConnected() {
    return twitterContentSource.account().archiveState()
        == ContentSource.Account.TorneLixState.archive_uploaded;
  }
}
