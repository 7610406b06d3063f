package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Scheduler for IO */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface IoScheduler {
}
