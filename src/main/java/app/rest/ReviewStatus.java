package app.rest;

import app.serialization.SerializeWith;

@SerializeWith
public final class ReviewStatus {
  /**
   * Single shared companion; ReviewStatus.Companion.serializer() returns
   * ParamsSerializer.INSTANCE.
   */
  public static final FeatureSetCompanion Companion = new FeatureSetCompanion();
}
