/*
 * Saves and restores four ThenAndNowFragment fields in a Bundle: the state, the source, the image
 * Uri and the lens direction. Each key is the class-name prefix plus the field name. Saving lets
 * the no-op parent write first and then adds this class's keys. Restoring reads the keys back and
 * then hands off to the parent.
 */
package com.timehop.ui.fragment;

import android.net.Uri;
import android.os.Bundle;

import icepick.StateHelper;

public class ThenAndNowFragment$$Icicle implements StateHelper<Bundle> {
  private static final String BASE_KEY = "com.timehop.ui.fragment.ThenAndNowFragment$$Icicle.";
  private final StateHelper<Bundle> parent = (StateHelper<Bundle>) StateHelper.NO_OP;

  @Override public Bundle restoreInstanceState(Object obj, Bundle state) {
    ThenAndNowFragment target = (ThenAndNowFragment) obj;
    // A null bundle means a fresh start, so the fields keep their initial values; for example,
    // mCameraLensDirection stays FRONT.
    if (state == null) {
      return null;
    }
    target.mState = state.getInt(BASE_KEY + "mState");
    target.mSource = state.getInt(BASE_KEY + "mSource");
    target.mImageUri = (Uri) state.getParcelable(BASE_KEY + "mImageUri");
    target.mCameraLensDirection = (CaptureFragment.CameraDirection) state.getSerializable(BASE_KEY + "mCameraLensDirection");
    return parent.restoreInstanceState(target, state);
  }

  @Override public Bundle saveInstanceState(Object obj, Bundle state) {
    ThenAndNowFragment target = (ThenAndNowFragment) obj;
    parent.saveInstanceState(target, state);
    state.putInt(BASE_KEY + "mState", target.mState);
    state.putInt(BASE_KEY + "mSource", target.mSource);
    state.putParcelable(BASE_KEY + "mImageUri", target.mImageUri);
    state.putSerializable(BASE_KEY + "mCameraLensDirection", target.mCameraLensDirection);
    return state;
  }
}
