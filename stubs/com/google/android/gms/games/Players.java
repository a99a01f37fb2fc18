/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    public Player getCurrentPlayer(GoogleApiClient client) {
        GamesServer.check(client);
        return GamesServer.player;
    }

    public String getCurrentPlayerId(GoogleApiClient client) {
        return getCurrentPlayer(client).getPlayerId();
    }
}
