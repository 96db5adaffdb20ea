package app.rest;

import app.serialization.Serializer;

public final class AccountSettingsSerializer {

  /**
   * Returns the shared SubscriptionSerializer instance; no new serializer is built.
   */
  public final Serializer serializer() {
    return SubscriptionSerializer.INSTANCE;
  }

}
