/*
 * Supplies ErrorSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ExportOptionsSerializer {

  public final KSerializer serializer() {
    return ErrorSerializer.INSTANCE;
  }

}
