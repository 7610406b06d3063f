package com.timehop.fourdotzero.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.component.Card;

/**
 * Gets both old and new card, so implementations can compare them before rebinding.
 */
public interface ListBindingAdapterInterface {
  /**
   * Binds a change of the card shown by the given RecyclerView.
   */
  void bindCardChange(
      DataBindingComponent bindingComponent,
      RecyclerView recyclerView,
      Card oldCard,
      Card newCard);
}
