package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The sampled cohort this user is in */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface SampleCohort {
}
