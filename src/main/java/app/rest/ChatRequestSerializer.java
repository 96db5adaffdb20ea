/*
 * Supplies ParseUserSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ChatRequestSerializer {

  public final KSerializer serializer() {
    return ParseUserSerializer.INSTANCE;
  }

}
