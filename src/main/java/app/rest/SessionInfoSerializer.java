package app.rest;

import app.serialization.Serializer;

public final class SessionInfoSerializer {

  /**
   * Returns the shared ProfileSerializer instance; no new serializer is built.
   */
  public final Serializer serializer() {
    return ProfileSerializer.INSTANCE;
  }

}
