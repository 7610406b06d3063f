package com.timehop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for Timehop bindings
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface Timehop {

}
