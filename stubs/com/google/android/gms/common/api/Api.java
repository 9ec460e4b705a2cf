// Stand-in for Google Play services' Api (com.google.android.gms.common.api): this host has no Play services.
// It only names an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
