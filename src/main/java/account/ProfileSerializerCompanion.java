/*
 * Returns the shared SettingsResponseSerializer instance as this type's serializer.
 */
package account;

import app.serialization.KSerializer;

public final class ProfileSerializerCompanion {
   public final KSerializer serializer() {
      return SettingsResponseSerializer.INSTANCE;
   }
}
