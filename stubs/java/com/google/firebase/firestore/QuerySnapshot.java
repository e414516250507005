// Stand-in for the Cloud Firestore client: the result of a query.
package com.google.firebase.firestore;

import java.util.Collections;
import java.util.List;

/**
 * Not Iterable here, unlike Firestore's QuerySnapshot.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = Collections.unmodifiableList(documents);
    }

    /** The matching documents, in the order they were first written. */
    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
