/*
 * Supplies ErrorXSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ReminderSerializer {

  public final KSerializer serializer() {
    return ErrorXSerializer.INSTANCE;
  }

}
