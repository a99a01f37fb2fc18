/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games;

public class Game {
    private final String displayName;

    public Game(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
