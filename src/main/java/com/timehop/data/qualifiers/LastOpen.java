package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Timestamp of last open */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface LastOpen {
}
