package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The cache expiration setting */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface CacheExpiration {
}
