// Stand-in for the Cloud Firestore client: the error a failed read or write reports.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    /**
     * No error code is kept, unlike Firestore's exception, which has getCode().
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
