// Stand-in for the Firebase instance id library: a random id made once per install and kept in
// the app's SharedPreferences "firebase_iid".
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private static String processId;

    private FirebaseInstanceId() {
    }

    /**
     * Needs no FirebaseApp here, whereas Firebase throws IllegalStateException when the default
     * app is not initialized.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Completes on the main thread with this install's id. */
    public Task<InstanceIdResult> getInstanceId() {
        TaskCompletionSource<InstanceIdResult> source = new TaskCompletionSource<>();
        String id = id();
        InstanceIdResult result = () -> id;
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(result));
        return source.getTask();
    }

    /** The stored id, made and stored on first use; a per-process id without an Application. */
    private static synchronized String id() {
        Application application = currentApplication();
        if (application == null) {
            if (processId == null) {
                processId = UUID.randomUUID().toString();
            }
            return processId;
        }
        SharedPreferences prefs =
                application.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            // A UUID string here, which differs in form from Firebase's own ids.
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        return id;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
