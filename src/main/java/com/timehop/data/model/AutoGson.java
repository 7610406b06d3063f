/*
 * Runtime-retained type annotation naming the class whose Gson adapter AutoValueTypeAdapterFactory
 * uses instead.
 */
package com.timehop.data.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME) public @interface AutoGson {
  Class value();
}
