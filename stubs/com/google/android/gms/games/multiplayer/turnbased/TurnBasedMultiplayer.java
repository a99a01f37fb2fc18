/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.turnbased;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;

public class TurnBasedMultiplayer {
    public static final String ACTION_INBOX = "com.google.android.gms.games.SHOW_MULTIPLAYER_INBOX";
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS_TURN_BASED";

    public static class InitiateMatchResult extends StatusResult {
        private final TurnBasedMatch match;

        InitiateMatchResult(Status status, TurnBasedMatch match) {
            super(status);
            this.match = match;
        }

        public TurnBasedMatch getMatch() {
            return match;
        }
    }

    /** A new match needs an opponent: an invited player or an auto-matched seat. */
    public PendingResult<InitiateMatchResult> createMatch(GoogleApiClient client,
            TurnBasedMatchConfig config) {
        GamesServer.check(client);
        if (config.invitedPlayerIds.isEmpty() && config.autoMatchCriteria == null) {
            return new PendingResult<InitiateMatchResult>(
                    new InitiateMatchResult(new Status(GamesServer.STATUS_INVALID_DATA), null));
        }
        // On success, the match here holds only null data. The Play games services match also
        // carries its match ID, participants and status.
        return new PendingResult<InitiateMatchResult>(new InitiateMatchResult(
                new Status(GamesStatusCodes.STATUS_OK), new TurnBasedMatch(null)));
    }

    public void declineInvitation(GoogleApiClient client, String invitationId) {
        GamesServer.check(client);
        GamesServer.invitations.remove(invitationId);
    }

    public Intent getInboxIntent(GoogleApiClient client) {
        GamesServer.check(client);
        return new Intent(ACTION_INBOX);
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers,
            boolean allowAutomatch) {
        GamesServer.check(client);
        return new Intent(ACTION_SELECT_OPPONENTS).putExtra("min_players", minPlayers)
                .putExtra("max_players", maxPlayers).putExtra("allow_automatch", allowAutomatch);
    }
}
