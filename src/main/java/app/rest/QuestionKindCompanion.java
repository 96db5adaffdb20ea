package app.rest;

import lazy.Lazy;
import app.serialization.Serializer;

public final class QuestionKindCompanion {

  public final Serializer serializer() {
    // The serializer is read from QuestionKind's Lazy holder on each call.
    Lazy lazy = (Lazy) QuestionKind.serializerLazy;
    return (Serializer) lazy.getValue();
  }

}
