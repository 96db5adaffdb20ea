// Stand-in for Cloud Firestore (not served here): reads, writes and listens to one document of the
// in-process database. Writes complete at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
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

  public Task<DocumentSnapshot> get() { return Tasks.forResult(firestore.snapshot(this)); }

  @SuppressWarnings("unchecked")
  public Task<Void> set(Object data) {
    synchronized (firestore) {
      firestore.documents.put(path, new HashMap<>((Map<String, Object>) data));
    }
    firestore.changed(this);
    return Tasks.forResult(null);
  }

  /** Sets one field, a dotted path reaching into maps; the document must exist. */
  @SuppressWarnings("unchecked")
  public Task<Void> update(String field, Object value) {
    synchronized (firestore) {
      Map<String, Object> data = firestore.documents.get(path);
      if (data == null) {
        return Tasks.forException(new FirebaseFirestoreException(
            "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
      }
      String[] parts = field.split("\\.");
      Map<String, Object> map = data;
      for (int i = 0; i < parts.length - 1; i++) {
        Object next = map.get(parts[i]);
        Map<String, Object> child = next instanceof Map ? new HashMap<>((Map<String, Object>) next) : new HashMap<>();
        map.put(parts[i], child);
        map = child;
      }
      map.put(parts[parts.length - 1], value);
    }
    firestore.changed(this);
    return Tasks.forResult(null);
  }

  public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
    return addSnapshotListener(MetadataChanges.EXCLUDE, listener);
  }

  public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
    synchronized (firestore) {
      firestore.listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
    }
    listener.onEvent(firestore.snapshot(this), null);
    return () -> {
      synchronized (firestore) {
        firestore.listeners.get(path).remove(listener);
      }
    };
  }
}
