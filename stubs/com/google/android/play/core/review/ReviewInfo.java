// Stand-in for Play Core's ReviewInfo (com.google.android.play.core.review): this host has no Play Store.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
