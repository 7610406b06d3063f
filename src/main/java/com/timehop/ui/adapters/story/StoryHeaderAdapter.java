package com.timehop.ui.adapters.story;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.timehop.dagger.components.SessionedActivityComponent;
import com.timehop.data.model.story.DayStory;

import java.util.Arrays;
import java.util.List;

/**
 * The day's story-of-the-day row for the day list: a view type of 200 and up for each story
 * variant the row shows, -1 for any other.
 */
public final class StoryHeaderAdapter {

  private static final List<String> VARIANTS = Arrays.asList(
      DayStory.VARIANT_COLLAGE,
      DayStory.VARIANT_FRIEND_NOW,
      DayStory.VARIANT_SELFIE_THEN_NOW,
      DayStory.VARIANT_AD,
      DayStory.VARIANT_MILESTONE,
      DayStory.VARIANT_SUPERLATIVE);

  private StoryHeaderAdapter() {
  }

  public static int getViewTypeForStory(DayStory story) {
    int index = VARIANTS.indexOf(story.variant);
    return index == -1 ? -1 : 200 + index;
  }

  public static RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,
      SessionedActivityComponent injector) {
    return DayStoryViewHolder.create(parent);
  }
}
