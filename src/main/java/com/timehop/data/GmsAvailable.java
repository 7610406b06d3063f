package com.timehop.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Indicates if GMS services are available
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface GmsAvailable {

}
