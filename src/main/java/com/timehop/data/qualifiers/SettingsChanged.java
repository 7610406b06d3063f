package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Whether the settings have changed */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface SettingsChanged {
}
