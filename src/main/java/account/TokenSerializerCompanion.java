/*
 * Returns the shared ActivateTrialBodySerializer instance as this type's serializer.
 */
package account;

import app.serialization.KSerializer;

public final class TokenSerializerCompanion {
   public final KSerializer serializer() {
      return ActivateTrialBodySerializer.INSTANCE;
   }
}
