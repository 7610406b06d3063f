package com.timehop.ui.adapters.delegates;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.timehop.data.model.v2.Content;

/**
 * Draws the rows of one view type of a list of {@code T}s (a memory's details): it makes the row's
 * holder and binds the memory to the row's binding.
 */
public interface AdapterDelegate<T> {
  RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

  /** {@code position} is the row's adapter position. */
  void bind(ViewDataBinding binding, Content content, int position);
}
