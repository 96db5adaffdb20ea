/*
 * Returns the KSerializer held by QuestionKind.serializerLazy, read through its getValue on each
 * call.
 */
package app.rest;

import lazy.Lazy;
import kotlinx.serialization.KSerializer;

public final class QuestionKindCompanion {

  public final KSerializer serializer() {
    Lazy lazy = (Lazy) QuestionKind.serializerLazy;
    return (KSerializer) lazy.getValue();
  }

}
