/*
 * Presents one content source in a list of connectable services: its icon, display name, a status
 * line, and two flags. One flag comes from the source's own connected value and the other from the
 * Facebook session validator.
 */
package com.timehop.ui.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.timehop.R;
import com.timehop.data.model.v2.AndroidSource;
import com.timehop.data.model.v2.ContentSource;
import com.timehop.support.Vector;
import com.timehop.utilities.FacebookSessionValidator;

public class ContentSourceViewModel {
  private final Context context;
  private final ContentSource contentSource;
  private final FacebookSessionValidator sessionValidator;

  public ContentSourceViewModel(Context context, ContentSource contentSource, FacebookSessionValidator sessionValidator) {
    this.context = context;
    this.contentSource = contentSource;
    this.sessionValidator = sessionValidator;
  }

  public Drawable getIcon() {
    return Vector.getServiceIconSelectable(context, contentSource.name());
  }

  public String getContentSourceName() {
    return contentSource.displayName();
  }

  /**
   * With an account, camera roll, SMS and Google show the generic connected string and every other
   * source shows the account username; with no account, the same connected string is returned.
   */
  public String getConnectStatusText() {
    final ContentSource.Account account = contentSource.account();
    if (account != null) {
      if (contentSource.name() == AndroidSource.camera_roll ||
          contentSource.name() == AndroidSource.sms || contentSource.name() == AndroidSource.google) {
        return context.getString(R.string.connected);
      }
      return account.username();
    }
    return context.getString(R.string.connected);
  }

  /**
   * Delegates entirely to the validator, while isConnected reads only the source's stored flag, so
   * the two can disagree.
   */
  public boolean isAuthorized() {
    return sessionValidator.isAuthorized(contentSource);
  }

  public boolean isConnected() {
    return contentSource.connected();
  }
}
