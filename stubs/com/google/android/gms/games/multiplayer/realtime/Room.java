/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
    public static final int ROOM_STATUS_INVITING = 0;
    public static final int ROOM_STATUS_AUTO_MATCHING = 1;
    public static final int ROOM_VARIANT_ANY = -1;

    private final String roomId;
    private final String creatorId;
    private final long creationTimestamp;
    private final String description;
    private final int status;
    /**
     * This list is public and mutable in this stub, unlike the Play games services Room, which
     * exposes participants only through its getters.
     */
    public final ArrayList<Participant> participants = new ArrayList<Participant>();

    public Room(String roomId, String creatorId, long creationTimestamp, String description,
            int status) {
        this.roomId = roomId;
        this.creatorId = creatorId;
        this.creationTimestamp = creationTimestamp;
        this.description = description;
        this.status = status;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCreationTimestamp() {
        return creationTimestamp;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public int getVariant() {
        // This stub always returns -1, unlike the Play games services Room, which reports the
        // variant that the room was created with.
        return ROOM_VARIANT_ANY;
    }

    public ArrayList<Participant> getParticipants() {
        return new ArrayList<Participant>(participants);
    }

    public Participant getParticipant(String participantId) {
        for (Participant p : participants) {
            if (p.getParticipantId().equals(participantId)) {
                return p;
            }
        }
        return null;
    }

    public String getParticipantId(String playerId) {
        for (Participant p : participants) {
            if (p.getPlayer() != null && playerId.equals(p.getPlayer().getPlayerId())) {
                return p.getParticipantId();
            }
        }
        return null;
    }
}
