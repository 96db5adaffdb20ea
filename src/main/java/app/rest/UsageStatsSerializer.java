/*
 * Supplies QuerySerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class UsageStatsSerializer {

  public final KSerializer serializer() {
    return QuerySerializer.INSTANCE;
  }

}
