package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** We've shown the user the intro, don't show it again */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface IntroFinished {
}
