/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Participant {
    public static final int STATUS_INVITED = 1;
    public static final int STATUS_JOINED = 2;

    private final String participantId;
    private final Player player;
    public int status;
    public boolean connected;

    public Participant(String participantId, Player player, int status, boolean connected) {
        this.participantId = participantId;
        this.player = player;
        this.status = status;
        this.connected = connected;
    }

    public String getParticipantId() {
        return participantId;
    }

    public Player getPlayer() {
        return player;
    }

    public String getDisplayName() {
        return player != null ? player.getDisplayName() : null;
    }

    public int getStatus() {
        return status;
    }

    public Uri getIconImageUri() {
        return player != null ? player.getIconImageUri() : null;
    }

    public Uri getHiResImageUri() {
        // This returns the same URI as the icon here, while the library gives a separate
        // high-resolution image.
        return getIconImageUri();
    }

    public boolean isConnectedToRoom() {
        return connected;
    }
}
