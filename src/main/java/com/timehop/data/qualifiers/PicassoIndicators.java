package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Picasso indicators */
@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface PicassoIndicators {
}
