package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** User needs a Twitter archive */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface NeedTorneLix {
}
