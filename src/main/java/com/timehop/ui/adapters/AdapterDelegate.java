package com.timehop.ui.adapters;

import android.support.v7.widget.RecyclerView;

import com.timehop.data.model.v2.UserContent;

/**
 * Extensions of this interface accept a subset of the {@link RecyclerView.Adapter} lifecycle calls
 * for rendering the views of a {@link UserContent} inside an {@link IssueAdapter}.
 */
public interface AdapterDelegate {
  /**
   * Adapter position of this delegate's first row; IssueAdapter passes position minus this value
   * as offsetPosition.
   */
  int getStartIndex();

  UserContent getUserContent();

  /**
   * offsetPosition counts from 0 at this delegate's first row.
   */
  void onBindViewHolder(RecyclerView.ViewHolder holder, int offsetPosition);
}
