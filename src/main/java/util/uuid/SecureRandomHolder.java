/*
 * Keeps one SecureRandom instance, created when the class initializes, shared through a public
 * constant.
 */
package util.uuid;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static final SecureRandom RANDOM = new SecureRandom();
}
