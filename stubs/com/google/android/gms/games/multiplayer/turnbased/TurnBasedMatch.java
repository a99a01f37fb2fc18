/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.turnbased;

public class TurnBasedMatch {
    private final byte[] data;

    public TurnBasedMatch(byte[] data) {
        this.data = data;
    }

    /** Null until a turn has been taken. */
    public byte[] getData() {
        return data;
    }
}
