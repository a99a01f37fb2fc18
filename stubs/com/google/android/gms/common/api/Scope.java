/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.api;

public final class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
