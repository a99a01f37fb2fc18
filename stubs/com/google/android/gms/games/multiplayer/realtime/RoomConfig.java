/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public final class RoomConfig {
    public final RoomUpdateListener updateListener;
    public final RealTimeMessageReceivedListener messageListener;
    public final RoomStatusUpdateListener statusListener;
    final String invitationId;
    final ArrayList<String> invitedPlayerIds;
    final Bundle autoMatchCriteria;

    RoomConfig(Builder b) {
        updateListener = b.updateListener;
        messageListener = b.messageListener;
        statusListener = b.statusListener;
        invitationId = b.invitationId;
        invitedPlayerIds = b.invitedPlayerIds;
        autoMatchCriteria = b.autoMatchCriteria;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers,
            long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    /**
     * This builder has no setVariant, unlike the Play games services builder, so no room config
     * made here carries a variant.
     */
    public static final class Builder {
        final RoomUpdateListener updateListener;
        RealTimeMessageReceivedListener messageListener;
        RoomStatusUpdateListener statusListener;
        String invitationId;
        final ArrayList<String> invitedPlayerIds = new ArrayList<String>();
        Bundle autoMatchCriteria;

        Builder(RoomUpdateListener listener) {
            this.updateListener = listener;
        }

        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            this.messageListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
            this.statusListener = listener;
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            this.invitationId = invitationId;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            if (playerIds != null) {
                invitedPlayerIds.addAll(playerIds);
            }
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            this.autoMatchCriteria = criteria;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
