// Stand-in for Cloud Firestore (not served here): a collection path.
package com.google.firebase.firestore;

public class CollectionReference {
  private final FirebaseFirestore firestore;
  private final String path;

  CollectionReference(FirebaseFirestore firestore, String path) {
    this.firestore = firestore;
    this.path = path;
  }

  public String getPath() { return path; }

  public DocumentReference document(String documentPath) {
    return new DocumentReference(firestore, path + "/" + documentPath);
  }
}
