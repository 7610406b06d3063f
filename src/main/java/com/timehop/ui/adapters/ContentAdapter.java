package com.timehop.ui.adapters;

/** The rows of a memory's detail list (InteractionsActivity). */
public final class ContentAdapter {
  private ContentAdapter() {
  }

  /** A row of the list: the item type of the delegates that draw its media rows. */
  public interface Item {
  }
}
