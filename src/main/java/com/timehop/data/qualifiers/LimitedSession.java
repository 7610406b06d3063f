package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Whether the session is limited */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface LimitedSession {
}
