/*
 * Wraps a data binding as a list holder. The binding's root becomes the row view, and getBinding
 * gives adapters and delegates the typed binding to fill.
 */
package com.timehop.ui.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/** A list row shown by a generated binding. */
public class DataBoundViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
  private final T binding;

  public DataBoundViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  public T getBinding() {
    return binding;
  }
}
