/*
 * Runtime-visible annotation carrying one discriminator string.
 */
package app.model.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DiscriminatorKey {
   String discriminator();
}
