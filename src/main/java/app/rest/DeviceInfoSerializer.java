package app.rest;

import app.serialization.Serializer;

public final class DeviceInfoSerializer {

  /**
   * Returns the shared ReqSerializer instance; no new serializer is built.
   */
  public final Serializer serializer() {
    return ReqSerializer.INSTANCE;
  }

}
