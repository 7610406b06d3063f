/*
 * Same shape as DataBindingComponent: a bare data binding component with its own Builder.
 */
package com.timehop.dagger.components;

public interface SimpleDataBindingComponent extends androidx.databinding.DataBindingComponent {

  interface Builder {
    SimpleDataBindingComponent build();
  }
}
