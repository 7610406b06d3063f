package com.timehop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Annotation for RxJava scheduling main thread
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface MainThreadScheduler {

}
