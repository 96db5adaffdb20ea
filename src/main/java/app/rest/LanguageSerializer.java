/*
 * Supplies ContentSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class LanguageSerializer {

  public final KSerializer serializer() {
    return ContentSerializer.INSTANCE;
  }

}
