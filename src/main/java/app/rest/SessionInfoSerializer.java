/*
 * Supplies ProfileSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class SessionInfoSerializer {

  public final KSerializer serializer() {
    return ProfileSerializer.INSTANCE;
  }

}
