/*
 * Supplies ReqSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class DeviceInfoSerializer {

  public final KSerializer serializer() {
    return ReqSerializer.INSTANCE;
  }

}
