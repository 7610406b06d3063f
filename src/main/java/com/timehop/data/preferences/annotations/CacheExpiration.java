/*
 * Runtime-retained qualifier that tells the CacheExpiration binding apart from other injected
 * values of its type.
 */
package com.timehop.data.preferences.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheExpiration {}
