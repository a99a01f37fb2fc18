/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games;

public final class GamesStatusCodes {
    public static final int STATUS_OK = 0;

    private GamesStatusCodes() {
    }
}
