/*
 * Single-method callback handed the integer position of a clicked item.
 */
package com.timehop.fourdotzero.ui.listeners;

public interface RecyclerViewItemClickListener {
    void onItemClick(int position);
}
