package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** If Google Account is connected */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface GoogleAccountConnected {
}
