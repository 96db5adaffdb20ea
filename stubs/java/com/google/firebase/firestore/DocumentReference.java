// Stand-in for Cloud Firestore (not served here): reads, writes and listens to one document (see
// FirebaseFirestore for where the documents are kept).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class DocumentReference {
  private final FirebaseFirestore firestore;
  private final String path;

  DocumentReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public String getPath() { return path; }

  public String getId() { return path.substring(path.lastIndexOf('/') + 1); }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(firestore, path + "/" + collectionPath);
  }

  public Task<DocumentSnapshot> get() { return firestore.run(() -> firestore.snapshot(this)); }

  @SuppressWarnings("unchecked")
  public Task<Void> set(Object data) {
    return firestore.run(() -> {
      firestore.write(this, "PUT", (Map<String, Object>) data);
      return null;
    });
  }

  /** Sets one field, a dotted path reaching into maps; the document must exist. */
  public Task<Void> update(String field, Object value) {
    return firestore.run(() -> {
      firestore.write(this, "PATCH", Collections.singletonMap(field, value));
      return null;
    });
  }

  public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
    return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
  }

  /**
   * The metadataChanges argument is ignored here; Firestore with INCLUDE also reports
   * metadata-only changes.
   */
  public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
    synchronized (firestore) {
      firestore.listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
    }
    firestore.run(() -> {
      firestore.tell(this, listener);
      return null;
    });
    return () -> {
      synchronized (firestore) {
        firestore.listeners.get(path).remove(listener);
      }
    };
  }
}
