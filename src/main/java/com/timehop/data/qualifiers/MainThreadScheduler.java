package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Scheduler for Main Thread */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface MainThreadScheduler {
}
