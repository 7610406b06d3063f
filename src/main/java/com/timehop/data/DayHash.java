package com.timehop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Annotation for day hash
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface DayHash {

}
