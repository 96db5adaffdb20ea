/*
 * Runtime-visible annotation naming a serializer class; with defaults to the Serializer interface
 * itself.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
    Class with() default Serializer.class;
}
