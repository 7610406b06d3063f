/*
 * Turns a piece of user content into a click listener that opens its external link's URL with
 * whatever app handles ACTION_VIEW for it.
 */
package com.timehop.ui.eventhandler;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.timehop.data.model.v2.ExternalLink;
import com.timehop.data.model.v2.UserContent;

public class ExternalLinkEventHandler {
  protected final ExternalLink link;

  public ExternalLinkEventHandler(UserContent userContent) {
    link = userContent.content().link();
  }

  public View.OnClickListener linkClicked() {
    return (v) -> {
      v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.url())));
    };
  }
}
