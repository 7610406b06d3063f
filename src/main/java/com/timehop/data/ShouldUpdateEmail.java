package com.timehop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Annotation for knowing if you should update email
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ShouldUpdateEmail {

}
