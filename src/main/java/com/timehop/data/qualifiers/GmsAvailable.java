package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** If Google Play Services Available */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface GmsAvailable {
}
