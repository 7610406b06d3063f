package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** User has enabled instagram sharing */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ShareToInstagram {
}
