/*
 * A runtime-retained javax.inject qualifier that tells apart injected bindings of one type.
 */
package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface FirstDayEnd {
}
