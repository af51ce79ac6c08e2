/*
 * Marks an element with an array of strings; the annotation is kept in class files but cannot be
 * read by reflection at runtime.
 */
package com.renreto.tourbarstravel.deepLink;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface WebDeepLink {
    String[] value();
}
