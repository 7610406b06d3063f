/*
 * Supplies BaseStoryShareListener's share flow with a then-and-now selfie image built from the
 * customize view.
 */
package com.timehop.ui.eventhandler;

import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.model.story.DayStory;
import com.timehop.databinding.ViewSelfieThenNowCustomizeBinding;
import com.timehop.utilities.ImageBuilder;

import java.io.File;

import rx.Observable;

public class SelfieShareListner extends BaseStoryShareListener {

  private final ViewSelfieThenNowCustomizeBinding binding;

  public SelfieShareListner(DayStory storyModel,
                            ViewSelfieThenNowCustomizeBinding
                                binding,
                            SessionedActivityComponent injector){
    // The story model and injector are handed to the base class; only the binding is kept here, as
    // the sole input for the image.
    super(storyModel, injector);
    this.binding = binding;
  }

  @Override
  public Observable<File> saveContent(){
    // The image is built from the binding's views, not from the story model.
    return ImageBuilder.buildSelfieThenNow(binding);
  }

}
