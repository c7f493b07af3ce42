/*
 * Runtime-retained method annotation carrying a MeasureTarget, so that it can be read by
 * reflection.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Measured {
    app.support.MeasureTarget target();
}
