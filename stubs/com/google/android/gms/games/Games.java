/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

public final class Games {
    public static final Api API = new Api("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public static final Players Players = new Players();
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();
    public static final Invitations Invitations = new Invitations();
    public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();
    public static final TurnBasedMultiplayer TurnBasedMultiplayer = new TurnBasedMultiplayer();

    private Games() {
    }

    /** Ends the player's games session; the client disconnects after it. */
    public static PendingResult<Status> signOut(GoogleApiClient client) {
        // Nothing is ended here: the player and the client stay as they were.
        GamesServer.check(client);
        return new PendingResult<Status>(new Status(GamesStatusCodes.STATUS_OK));
    }

    /** The stand-in shows no connecting popup, so the options keep nothing. */
    public static final class GamesOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setShowConnectingPopup(boolean show, int gravity) {
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions();
            }
        }
    }
}
