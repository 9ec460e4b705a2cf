// Stand-in for Play Core's ReviewManagerFactory (com.google.android.play.core.review): this host has no Play Store,
// so every review flow fails as it does on a device without the store, and the app's own fallback runs.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.tasks.Task;

public final class ReviewManagerFactory {

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>(null, new IllegalStateException("Play Store not found"));
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return new Task<>(null, new IllegalStateException("Play Store not found"));
            }
        };
    }
}
