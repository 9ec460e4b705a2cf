// Stand-in for Google Play services' Task (com.google.android.gms.tasks): this host has no Play services. The
// location stand-ins answer at once, so a task is complete when it is made.
package com.google.android.gms.tasks;

public class Task<T> {

    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (mException == null) listener.onSuccess(mResult);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (mException != null) listener.onFailure(mException);
        return this;
    }
}
