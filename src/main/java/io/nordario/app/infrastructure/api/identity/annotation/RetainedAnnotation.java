/*
 * Marker annotation with no members, kept at run time so reflection can read it.
 */
package io.nordario.app.infrastructure.api.identity.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RetainedAnnotation {
}
