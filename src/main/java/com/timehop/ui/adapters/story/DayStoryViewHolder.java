/*
 * Holds a day-story row's subtitle view, inflated from item_day_story by create, and fills it from
 * a story on each bind.
 */
package com.timehop.ui.adapters.story;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.R;
import com.timehop.data.model.story.DayStory;

/** The story-of-the-day row: the story's subtitle; a tap goes to the listener the list hands in. */
public final class DayStoryViewHolder extends RecyclerView.ViewHolder {

  private final TextView subtitle;

  private DayStoryViewHolder(View itemView) {
    super(itemView);
    subtitle = (TextView) itemView.findViewById(R.id.story_subtitle);
  }

  static DayStoryViewHolder create(ViewGroup parent) {
    return new DayStoryViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_story, parent, false));
  }

  public void onBindViewHolder(DayStory story, View.OnClickListener onClick) {
    subtitle.setText(story.subtitle);
    // Set on every bind, so a recycled row takes the new story's listener instead of keeping the
    // previous one.
    itemView.setOnClickListener(onClick);
  }
}
