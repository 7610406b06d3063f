package com.timehop.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a container card's items: the items it shows stand at the same indexes as
 * the container's, so both are changed together.
 */
public abstract class ComponentAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  public final List<T> items = new ArrayList<>();
}
