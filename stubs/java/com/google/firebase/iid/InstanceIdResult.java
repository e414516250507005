// Stand-in for the Firebase instance id library: the result of an id request.
package com.google.firebase.iid;

/**
 * Has no getToken() here, unlike Firebase's.
 */
public interface InstanceIdResult {
    /** The id of this install. */
    String getId();
}
