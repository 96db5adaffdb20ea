// Stand-in for Cloud Firestore (not served here): one in-process database that keeps documents by
// path and tells snapshot listeners of every change, with the members the app calls.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
  private static final FirebaseFirestore instance = new FirebaseFirestore();

  final Map<String, Map<String, Object>> documents = new HashMap<>();
  final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

  public static FirebaseFirestore getInstance() { return instance; }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  synchronized DocumentSnapshot snapshot(DocumentReference ref) {
    Map<String, Object> data = documents.get(ref.getPath());
    return new DocumentSnapshot(ref, data == null ? null : new HashMap<>(data));
  }

  void changed(DocumentReference ref) {
    List<EventListener<DocumentSnapshot>> toTell;
    synchronized (this) {
      toTell = new ArrayList<>(listeners.getOrDefault(ref.getPath(), new ArrayList<>()));
    }
    DocumentSnapshot snapshot = snapshot(ref);
    for (EventListener<DocumentSnapshot> listener : toTell) listener.onEvent(snapshot, null);
  }
}
