// Stand-in for the Cloud Firestore client: a filtered read of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final String path;
    private final List<Object[]> filters;

    Query(String path, List<Object[]> filters) {
        this.path = path;
        this.filters = filters;
    }

    /** A new query that also requires {@code field} to equal {@code value}. */
    public Query whereEqualTo(String field, Object value) {
        List<Object[]> more = new ArrayList<>(filters);
        more.add(new Object[] {field, FirebaseFirestore.normalise(value)});
        return new Query(path, Collections.unmodifiableList(more));
    }

    /** Reads the matching documents of this collection, in first-written order. */
    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.run(() -> {
            // Offline, every query fails here, whereas Firestore answers from its local cache.
            FirebaseFirestore.checkOnline("documents");
            List<DocumentSnapshot> found = new ArrayList<>();
            synchronized (FirebaseFirestore.DOCUMENTS) {
                for (Map.Entry<String, Map<String, Object>> entry
                        : FirebaseFirestore.DOCUMENTS.entrySet()) {
                    String id = childId(entry.getKey());
                    if (id != null && matches(entry.getValue())) {
                        found.add(new DocumentSnapshot(id, entry.getValue()));
                    }
                }
            }
            return new QuerySnapshot(found);
        });
    }

    /** The document id when {@code documentPath} is directly in this collection, else null. */
    private String childId(String documentPath) {
        String prefix = path + "/";
        if (!documentPath.startsWith(prefix)) {
            return null;
        }
        String id = documentPath.substring(prefix.length());
        return id.contains("/") ? null : id;
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] filter : filters) {
            String field = (String) filter[0];
            // Numbers match only when stored as the same type here, so 1L never equals 1.0, though
            // Firestore compares them numerically.
            if (!data.containsKey(field) || !Objects.equals(data.get(field), filter[1])) {
                return false;
            }
        }
        return true;
    }
}
