// Stand-in for Cloud Firestore (not served here).
package com.google.firebase.firestore;

public enum MetadataChanges { EXCLUDE, INCLUDE }
