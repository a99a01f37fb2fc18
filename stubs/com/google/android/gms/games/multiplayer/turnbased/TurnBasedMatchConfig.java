/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class TurnBasedMatchConfig {
    final ArrayList<String> invitedPlayerIds;
    final Bundle autoMatchCriteria;

    TurnBasedMatchConfig(Builder b) {
        invitedPlayerIds = b.invitedPlayerIds;
        autoMatchCriteria = b.autoMatchCriteria;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This builder has no setVariant, unlike the Play games services builder.
     */
    public static final class Builder {
        final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
        Bundle autoMatchCriteria;

        public Builder addInvitedPlayers(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            this.autoMatchCriteria = criteria;
            return this;
        }

        public TurnBasedMatchConfig build() {
            return new TurnBasedMatchConfig(this);
        }
    }
}
