/*
 * Delegate for the detail-list row that shows a memory's picture. createViewHolder inflates the
 * no-crop image layout into a data-bound holder, and bind hands the memory to that binding.
 */
package com.timehop.ui.adapters.delegates;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.timehop.data.model.v2.Content;
import com.timehop.databinding.UserContentNoCropImageBinding;
import com.timehop.ui.adapters.ContentAdapter;
import com.timehop.ui.databinding.DataBoundViewHolder;

/** A memory's photo row: its primary picture, uncropped. */
public class ContentImageDelegate implements AdapterDelegate<ContentAdapter.Item> {
  @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
    return new DataBoundViewHolder<>(
        UserContentNoCropImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override public void bind(ViewDataBinding binding, Content content, int position) {
    ((UserContentNoCropImageBinding) binding).setContent(content);
    // Runs the pending bindings now, so the row's views hold this memory before the list measures
    // and draws it.
    binding.executePendingBindings();
  }
}
