/*
 * Returns the shared UpdateFeatureBodySerializer instance as this serializer accessor's result.
 */
package account;

import app.serialization.KSerializer;

public final class TokenSerializerObject {
   public final KSerializer serializer() {
      return UpdateFeatureBodySerializer.INSTANCE;
   }
}
