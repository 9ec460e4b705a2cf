// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms.tasks): this host has no Play services.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
