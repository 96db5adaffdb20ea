package app.rest;

import app.serialization.Serializer;

public final class ChatRequestSerializer {

  /**
   * Returns the shared ParseUserSerializer instance; no new serializer is built.
   */
  public final Serializer serializer() {
    return ParseUserSerializer.INSTANCE;
  }

}
