/*
 * Supplies GooglePlaceSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class WordTimingSerializer {
  public final KSerializer serializer() {
    return GooglePlaceSerializer.INSTANCE;
  }
}
