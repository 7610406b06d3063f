/*
 * Reacts to a selfie thumbnail being checked by marking the share as edited and showing that
 * thumbnail's face in the now switcher.
 */
package com.timehop.ui;

import android.widget.CompoundButton;

import com.timehop.ShareListener;
import com.timehop.databinding.ViewSelfieThenNowCustomizeBinding;
import com.timehop.ui.views.FaceView;
import com.timehop.ui.views.SelfieThumbnail;

public class OnThumbnailChangeListener implements CompoundButton.OnCheckedChangeListener {

  private final ViewSelfieThenNowCustomizeBinding binding;
  private final ShareListener shareListener;


  public OnThumbnailChangeListener(
      ViewSelfieThenNowCustomizeBinding binding,
      ShareListener shareListener) {
    this.binding = binding;
    this.shareListener = shareListener;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Unchecks are ignored. The face is set on the hidden next view before showNext, so the switch
    // reveals the new face. The casts expect a SelfieThumbnail button and a FaceView as the next
    // view.
    if (isChecked) {
      shareListener.markEdited();
      FaceView.setFace(
          (FaceView) binding.nowSwitcher.getNextView(),
          ((SelfieThumbnail) buttonView).getFaceImage()
      );
      binding.nowSwitcher.showNext();
    }
  }
}
