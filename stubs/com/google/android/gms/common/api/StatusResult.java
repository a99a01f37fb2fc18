/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.api;

/** A result with the status the server answered. */
public abstract class StatusResult implements Result {
    private final Status status;

    protected StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
