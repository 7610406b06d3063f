package com.timehop.data.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Use this annotation to use a legacy Timehop API service.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface TimehopLegacy {}
