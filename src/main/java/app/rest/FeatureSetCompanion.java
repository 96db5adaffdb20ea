/*
 * Returns ParamsSerializer.INSTANCE, typed as the KSerializer for ReviewStatus, from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class FeatureSetCompanion {
  public final KSerializer<ReviewStatus> serializer() {
    return ParamsSerializer.INSTANCE;
  }
}
