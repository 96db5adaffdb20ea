/*
 * Supplies SubscriptionSerializer.INSTANCE as the kotlinx KSerializer returned from serializer().
 */
package app.rest;

import kotlinx.serialization.KSerializer;

public final class AccountSettingsSerializer {

  public final KSerializer serializer() {
    return SubscriptionSerializer.INSTANCE;
  }

}
