/*
 * Supplies MeSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ChannelSerializer {
  public final KSerializer serializer() {
    return MeSerializer.INSTANCE;
  }
}
