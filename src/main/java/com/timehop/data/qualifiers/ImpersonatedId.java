package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** The impersonated user id */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ImpersonatedId {
}
