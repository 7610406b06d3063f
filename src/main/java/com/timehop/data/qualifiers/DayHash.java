package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Hash of the current day */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface DayHash {
}
