/*
 * Empty serializable type using ParamsSerializer, with a Companion that exposes that serializer.
 */
package app.rest;

import kotlinx.serialization.Serializable;

@Serializable(with = ParamsSerializer.class)
public final class ReviewStatus {
  public static final FeatureSetCompanion Companion = new FeatureSetCompanion();
}
