// Stand-in for the Cloud Firestore client: one document, which may not exist yet.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    String path() {
        return collectionPath + "/" + id;
    }

    public String getId() {
        return id;
    }

    /** A sub-collection of this document. */
    public CollectionReference collection(String name) {
        return new CollectionReference(path() + "/" + name);
    }

    /** Reads the document; the snapshot's data is null when it does not exist. */
    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> {
            FirebaseFirestore.checkOnline("document");
            synchronized (FirebaseFirestore.DOCUMENTS) {
                return new DocumentSnapshot(id, FirebaseFirestore.DOCUMENTS.get(path()));
            }
        });
    }

    /** Merges the fields into the document, creating it when missing. */
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        return FirebaseFirestore.run(() -> {
            // The options are ignored: every set merges all given fields, whereas Firestore's
            // SetOptions.mergeFields would write only the named ones.
            write(data, false);
            return null;
        });
    }

    /** Changes the given fields; fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return FirebaseFirestore.run(() -> {
            write(data, true);
            return null;
        });
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    private void write(Map<String, Object> data, boolean mustExist)
            throws FirebaseFirestoreException {
        synchronized (FirebaseFirestore.DOCUMENTS) {
            Map<String, Object> current = FirebaseFirestore.DOCUMENTS.get(path());
            if (current == null) {
                if (mustExist) {
                    throw new FirebaseFirestoreException(
                            "NOT_FOUND: No document to update: " + path());
                }
                current = new LinkedHashMap<>();
                FirebaseFirestore.DOCUMENTS.put(path(), current);
            }
            current.putAll(FirebaseFirestore.normalise(data));
        }
    }
}
