/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.api;

/** Names one service that a GoogleApiClient can be built with. */
public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
