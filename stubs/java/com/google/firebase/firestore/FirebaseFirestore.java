// Stand-in for the Cloud Firestore client: a process-wide, in-memory document store whose
// results are Tasks completed on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Entry point of the store. Documents are kept by their full path ("Support/123/Messages/abc"),
 * in the order they were first written.
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path to its data; guarded by itself. */
    static final Map<String, Map<String, Object>> DOCUMENTS = new LinkedHashMap<>();

    private static volatile boolean networkEnabled = true;

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** Goes offline: reads fail until {@link #enableNetwork()}, writes still apply. */
    public void disableNetwork() {
        // Returns nothing here, unlike Firestore, which returns a Task<Void>.
        networkEnabled = false;
    }

    public void enableNetwork() {
        networkEnabled = true;
    }

    static void checkOnline(String what) throws FirebaseFirestoreException {
        if (!networkEnabled) {
            throw new FirebaseFirestoreException("UNAVAILABLE: Failed to get " + what
                    + " because the client is offline.");
        }
    }

    /** Whole numbers are stored as Long, like the real store does. */
    static Object normalise(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        // A Float is kept as it is here, whereas Firestore stores it as a Double.
        return value;
    }

    static Map<String, Object> normalise(Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            copy.put(entry.getKey(), normalise(entry.getValue()));
        }
        return copy;
    }

    /** Does the work now and completes the returned task on the main thread. */
    static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The work runs on the calling thread before this returns, unlike Firestore, which
            // does it in the background; only the task's completion is posted to the main looper.
            T result = work.call();
            main.post(() -> source.setResult(result));
        } catch (Exception e) {
            main.post(() -> source.setException(e));
        }
        return source.getTask();
    }
}
