/*
 * Copies five @Icicle fields of ShareConversationActivity into a Bundle and back, so the Instagram
 * render path, the conversation, the preview file and two flags survive the activity being
 * recreated. Each value is stored under the class-name prefix plus the field name, and
 * saveInstanceState and restoreInstanceState must use identical keys for a value to round-trip.
 * The parent helper runs before the fields are saved and after they are restored.
 */
package com.timehop;

import android.os.Bundle;

import com.timehop.data.model.conversation.Conversation;

import icepick.StateHelper;

import java.io.File;

public class ShareConversationActivity$$Icicle implements StateHelper<Bundle>
{
  private static final String BASE_KEY = "com.timehop.ShareConversationActivity$$Icicle.";
  /**
   * The parent is StateHelper.NO_OP, so no base-class state is chained through this helper.
   */
  private final StateHelper<Bundle> parent = (StateHelper)StateHelper.NO_OP;

  public Bundle saveInstanceState(Object target, Bundle bundle) {
    ShareConversationActivity target1 = (ShareConversationActivity)target;
    this.parent.saveInstanceState(target1, bundle);
    bundle.putString("com.timehop.ShareConversationActivity$$Icicle.mInstagramRenderPath", target1.mInstagramRenderPath);

    // Conversation and File are stored as Serializable values and cast back to their types on
    // restore.
    bundle.putSerializable("com.timehop.ShareConversationActivity$$Icicle.mConversation", target1.mConversation);

    bundle.putSerializable("com.timehop.ShareConversationActivity$$Icicle.mFile", target1.mFile);

    bundle.putBoolean("com.timehop.ShareConversationActivity$$Icicle.mDisplayedConnectDialog", target1.mDisplayedConnectDialog);

    bundle.putBoolean("com.timehop.ShareConversationActivity$$Icicle.mPendingPermissionRequest", target1.mPendingPermissionRequest);

    return bundle;
  }

  public Bundle restoreInstanceState(Object target, Bundle bundle) {
    // A null bundle means there is no saved state: the fields keep their current values, and the
    // parent is not consulted.
    if (bundle == null) {
      return null;
    }
    ShareConversationActivity target1 = (ShareConversationActivity)target;
    target1.mInstagramRenderPath = bundle.getString("com.timehop.ShareConversationActivity$$Icicle.mInstagramRenderPath");
    target1.mConversation = ((Conversation)bundle.getSerializable("com.timehop.ShareConversationActivity$$Icicle.mConversation"));
    target1.mFile = ((File)bundle.getSerializable("com.timehop.ShareConversationActivity$$Icicle.mFile"));
    // A missing boolean key reads back as false.
    target1.mDisplayedConnectDialog = bundle.getBoolean("com.timehop.ShareConversationActivity$$Icicle.mDisplayedConnectDialog");
    target1.mPendingPermissionRequest = bundle.getBoolean("com.timehop.ShareConversationActivity$$Icicle.mPendingPermissionRequest");
    return this.parent.restoreInstanceState(target, bundle);
  }
}
