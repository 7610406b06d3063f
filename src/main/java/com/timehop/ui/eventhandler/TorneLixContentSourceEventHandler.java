/*
 * Builds a click listener that opens a web view showing the instructions from the content source's
 * account, titled with the twitter_archive string resource. The context and content source are
 * stored at construction. The instructions are read only when the button is clicked.
 */
package com.timehop.ui.eventhandler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.timehop.R;
import com.timehop.WebViewActivity;
import com.timehop.data.model.v2.ContentSource;

public class TorneLixContentSourceEventHandler {

  private final Context context;
  private final ContentSource contentSource;

  public TorneLixContentSourceEventHandler(Context context, ContentSource contentSource) {
    this.context = context;
    this.contentSource = contentSource;
  }

  public View.OnClickListener uploadArchive() {
    return new View.OnClickListener() {
      @Override public void onClick(View v) {
        // show twitter instructions in web view
        Intent torneLixHowTo =
            WebViewActivity.getLaunchIntent(
                context,
                contentSource.account().torneLixInstructions(),
                context.getResources().getString(R.string.twitter_archive),
                false);
        // The activity is started from the context given to the constructor, not from the clicked
        // view's context.
        context.startActivity(torneLixHowTo);
      }
    };
  }
}
