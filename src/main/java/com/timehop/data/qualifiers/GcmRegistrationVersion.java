package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Version of the GCM registration */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface GcmRegistrationVersion {}
