package com.timehop.data.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Instagram profile picture */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface InstagramPicture {
}
