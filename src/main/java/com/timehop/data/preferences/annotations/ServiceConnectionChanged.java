/*
 * Runtime-retained qualifier that tells the ServiceConnectionChanged binding apart from other
 * injected values of the same type.
 */
package com.timehop.data.preferences.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceConnectionChanged {}
