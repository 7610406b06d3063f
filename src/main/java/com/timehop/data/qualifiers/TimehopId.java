package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The user id for our backend */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface TimehopId {
}
