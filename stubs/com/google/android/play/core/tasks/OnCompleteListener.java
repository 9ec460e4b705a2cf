// Stand-in for Play Core's OnCompleteListener (com.google.android.play.core.tasks): this host has no Play Store.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
