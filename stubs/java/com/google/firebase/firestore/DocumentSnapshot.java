// Stand-in for Cloud Firestore (not served here): a copy of one document as it was read.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
  private final DocumentReference reference;
  private final Map<String, Object> data;

  DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
    this.reference = reference;
    this.data = data;
  }

  public DocumentReference getReference() { return reference; }

  public String getId() { return reference.getId(); }

  public boolean exists() { return data != null; }

  public Map<String, Object> getData() { return data; }

  /** The value at a dotted field path, or null. */
  @SuppressWarnings("unchecked")
  public Object get(String field) {
    Object value = data;
    for (String part : field.split("\\.")) {
      if (!(value instanceof Map)) return null;
      value = ((Map<String, Object>) value).get(part);
    }
    return value;
  }

  public <T> T get(String field, Class<T> valueType) { return valueType.cast(get(field)); }
}
