// Stand-in for Cloud Firestore (not served here): keeps documents by path and tells snapshot
// listeners of every change made through it, with the members the app calls. Pointed at a host
// (useEmulator, which the app's Application calls with its backend setting), the documents are
// the backend stand-in's (its /documents routes), read and written off the caller's thread in
// order; else they live in this process and each call completes at once.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseFirestore {
  private static final FirebaseFirestore instance = new FirebaseFirestore();

  final Map<String, Map<String, Object>> documents = new HashMap<>();
  final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();
  private volatile String host;
  private final OkHttpClient http = new OkHttpClient();
  private final ExecutorService calls = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "firestore");
    thread.setDaemon(true);
    return thread;
  });

  interface Call<T> {
    T run() throws FirebaseFirestoreException;
  }

  public static FirebaseFirestore getInstance() { return instance; }

  /** From now on the documents are those of the backend at host:port. */
  public void useEmulator(String host, int port) { this.host = "http://" + host + ":" + port; }

  /**
   * Unlike Firestore, which rejects a collection path with an even number of segments, this stub
   * takes any path.
   */
  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  <T> Task<T> run(Call<T> call) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    Runnable runnable = () -> {
      T result;
      try {
        result = call.run();
      } catch (FirebaseFirestoreException e) {
        source.setException(e);
        return;
      }
      source.setResult(result);
    };
    if (host == null) runnable.run();
    else calls.execute(runnable);
    return source.getTask();
  }

  DocumentSnapshot snapshot(DocumentReference ref) throws FirebaseFirestoreException {
    if (host != null) return new DocumentSnapshot(ref, request("GET", ref.getPath(), null));
    synchronized (this) {
      Map<String, Object> data = documents.get(ref.getPath());
      return new DocumentSnapshot(ref, data == null ? null : new HashMap<>(data));
    }
  }

  /** Replaces the document (PUT) or sets its dotted fields (PATCH; the document must exist). */
  @SuppressWarnings("unchecked")
  void write(DocumentReference ref, String method, Map<String, Object> data) throws FirebaseFirestoreException {
    if (host != null) {
      request(method, ref.getPath(), data);
    } else synchronized (this) {
      if (method.equals("PUT")) {
        documents.put(ref.getPath(), new HashMap<>(data));
      } else {
        Map<String, Object> document = documents.get(ref.getPath());
        if (document == null) {
          throw new FirebaseFirestoreException("No document to update: " + ref.getPath(), FirebaseFirestoreException.Code.NOT_FOUND);
        }
        for (Map.Entry<String, Object> field : data.entrySet()) {
          String[] parts = field.getKey().split("\\.");
          Map<String, Object> map = document;
          for (int i = 0; i < parts.length - 1; i++) {
            Object next = map.get(parts[i]);
            Map<String, Object> child = next instanceof Map ? new HashMap<>((Map<String, Object>) next) : new HashMap<>();
            map.put(parts[i], child);
            map = child;
          }
          map.put(parts[parts.length - 1], field.getValue());
        }
      }
    }
    changed(ref);
  }

  void tell(DocumentReference ref, EventListener<DocumentSnapshot> listener) {
    DocumentSnapshot snapshot;
    try {
      snapshot = snapshot(ref);
    } catch (FirebaseFirestoreException e) {
      listener.onEvent(null, e);
      return;
    }
    listener.onEvent(snapshot, null);
  }

  private void changed(DocumentReference ref) {
    List<EventListener<DocumentSnapshot>> toTell;
    synchronized (this) {
      toTell = new ArrayList<>(listeners.getOrDefault(ref.getPath(), new ArrayList<>()));
    }
    // Listeners are called on the thread that wrote, not on the main thread where Firestore
    // delivers snapshots by default.
    for (EventListener<DocumentSnapshot> listener : toTell) tell(ref, listener);
  }

  /** One call to the backend's document routes: the document's data, or null where it has none. */
  private Map<String, Object> request(String method, String path, Map<String, Object> body) throws FirebaseFirestoreException {
    RequestBody json = body == null ? null : RequestBody.create(new JSONObject(body).toString(), MediaType.get("application/json"));
    try (Response response = http.newCall(new Request.Builder().url(host + "/documents/" + path).method(method, json).build()).execute()) {
      if (response.code() == 404) {
        if (method.equals("GET")) return null;
        throw new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
      }
      if (!response.isSuccessful()) throw new FirebaseFirestoreException(path + ": " + response.code(), FirebaseFirestoreException.Code.UNAVAILABLE);
      return plain(new JSONObject(response.body().string()));
    } catch (FirebaseFirestoreException e) {
      throw e;
    } catch (Exception e) {
      throw new FirebaseFirestoreException(path + ": " + e.getMessage(), FirebaseFirestoreException.Code.UNAVAILABLE);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> T plain(Object json) {
    if (json instanceof JSONObject) {
      Map<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, plain(((JSONObject) json).opt(key)));
      }
      return (T) map;
    }
    if (json instanceof JSONArray) {
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < ((JSONArray) json).length(); i++) list.add(plain(((JSONArray) json).opt(i)));
      return (T) list;
    }
    // Numbers keep org.json's types (often Integer), whereas Firestore reads integers back as Long
    // and fractions as Double.
    return (T) (json == JSONObject.NULL ? null : json);
  }
}
