// Stand-in for Google Play services' OnFailureListener (com.google.android.gms.tasks): this host has no Play services.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
