package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Whether badges should be shown */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ShowBadges {
}
