/*
 * Presents an ExternalLink to a view. The title and subtitle pass straight through, and the image
 * URL is null when the link has no image. A click opens the link's URL in WebViewActivity, titled
 * with the link's title.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.timehop.WebViewActivity;
import com.timehop.data.model.v2.ExternalLink;

public class LinkViewModel {
  private final Context mContext;
  private final ExternalLink mLink;

  public LinkViewModel(Context context, ExternalLink link) {
    mContext = context;
    mLink = link;
  }

  public String getTitleText() {
    return mLink.title();
  }

  public String getSubtitleText() {
    return mLink.subtitle();
  }

  public int getSubtitleVisibility() {
    // GONE rather than INVISIBLE, so a null or empty subtitle takes no space in the layout.
    return TextUtils.isEmpty(mLink.subtitle()) ? View.GONE : View.VISIBLE;
  }

  public OnClickListener getLinkClickListener() {
    return new OnClickListener() {
      @Override
      public void onClick(View view) {
        mContext.startActivity(WebViewActivity.getLaunchIntent(mContext, mLink.url(), mLink.title(), true));
      }
    };
  }

  public String getImageUrl() {
    return mLink.image() != null ? mLink.image().url() : null;
  }
}
