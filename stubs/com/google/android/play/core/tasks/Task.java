// Stand-in for Play Core's Task (com.google.android.play.core.tasks): this host has no Play Store. A task that is
// already complete, with a result or an exception; listeners are called on the main looper.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<ResultT> {

    private final ResultT mResult;
    private final Exception mException;

    public Task(ResultT result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public ResultT getResult() {
        if (mException != null) throw new IllegalStateException(mException);
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
