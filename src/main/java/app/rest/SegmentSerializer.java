/*
 * Supplies UserSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class SegmentSerializer {

  public final KSerializer serializer() {
    return UserSerializer.INSTANCE;
  }

}
