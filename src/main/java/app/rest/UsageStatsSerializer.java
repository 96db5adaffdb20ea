package app.rest;

import app.serialization.Serializer;

public final class UsageStatsSerializer {

  /**
   * Returns the shared QuerySerializer instance; no new serializer is built.
   */
  public final Serializer serializer() {
    return QuerySerializer.INSTANCE;
  }

}
