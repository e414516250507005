// Stand-in for the Cloud Firestore client: options of DocumentReference.set.
package com.google.firebase.firestore;

/** Only merging writes are supported: the given fields go into the existing data. */
public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
