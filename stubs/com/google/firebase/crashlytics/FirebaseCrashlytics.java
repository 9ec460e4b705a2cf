// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): this host has no crash-report service,
// so what would be sent is written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {
        Log.d("FirebaseCrashlytics", "user id: " + id);
    }
}
