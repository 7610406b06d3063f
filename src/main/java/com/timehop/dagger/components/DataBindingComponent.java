/*
 * Extends androidx data binding's component interface unchanged, adding only a build-only Builder.
 */
package com.timehop.dagger.components;

public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {

  interface Builder {
    DataBindingComponent build();
  }
}
