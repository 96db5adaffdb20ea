/*
 * Returns the shared GoogleMapsResponseSerializer instance as this type's serializer.
 */
package account;

import app.serialization.KSerializer;

public final class SerializerCompanion {
   public final KSerializer serializer() {
      return GoogleMapsResponseSerializer.INSTANCE;
   }
}
