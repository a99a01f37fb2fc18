/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.api;

import com.google.android.gms.games.GamesServer;

/** A result the server has computed; its callback is answered on the main thread. */
public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        // Only the callback path exists here; the real class can also await.
        GamesServer.post(() -> callback.onResult(result));
    }
}
