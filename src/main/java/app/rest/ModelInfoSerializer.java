/*
 * Returns FeaturesSerializer.INSTANCE, typed as the KSerializer for Features, from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class ModelInfoSerializer {

  public final KSerializer<Features> serializer() {
    return FeaturesSerializer.INSTANCE;
  }

}
