package com.timehop.data;

import androidx.lifecycle.LiveData;

import com.timehop.component.Content;

import f.c.a_2;

/**
 * hideMemory and clearHiddenMemories return a_2, while the hidden count is observed as LiveData.
 */
public interface MemoryRepository {

  a_2 hideMemory(Content content);
  a_2 clearHiddenMemories();
  LiveData<Integer> hiddenMemoryCount();
}
