/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.List;

public class RealTimeMultiplayer {
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS_REAL_TIME";
    public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM";

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    private int nextToken = 1;

    /** A new room of the device's player, the invitees and, with criteria, auto-matched seats. */
    public void create(GoogleApiClient client, final RoomConfig config) {
        GamesServer.check(client);
        Player me = GamesServer.player;
        String myId = GamesServer.participantId(me);
        boolean autoMatch = config.autoMatchCriteria != null;
        final Room room = new Room("room-" + GamesServer.nextId(), myId, System.currentTimeMillis(),
                autoMatch ? "auto-match" : "invitation",
                autoMatch ? Room.ROOM_STATUS_AUTO_MATCHING : Room.ROOM_STATUS_INVITING);
        room.participants.add(new Participant(myId, me, Participant.STATUS_JOINED, true));
        for (String playerId : config.invitedPlayerIds) {
            Player invitee = GamesServer.players.get(playerId);
            if (invitee == null) {
                invitee = new Player(playerId, null, null);
            }
            room.participants.add(new Participant(GamesServer.participantId(invitee), invitee,
                    Participant.STATUS_INVITED, false));
        }
        GamesServer.rooms.put(room.getRoomId(), room);
        GamesServer.roomConfigs.put(room.getRoomId(), config);
        GamesServer.post(() -> config.updateListener.onRoomCreated(GamesStatusCodes.STATUS_OK, room));
    }

    /** Accepts a pending real-time invitation: the player joins the inviter's room. */
    public void join(GoogleApiClient client, final RoomConfig config) {
        GamesServer.check(client);
        final Room room = GamesServer.invitations.remove(config.invitationId) == null ? null
                : GamesServer.rooms.get("room-" + config.invitationId);
        if (room == null) {
            GamesServer.post(() -> config.updateListener.onJoinedRoom(GamesServer.STATUS_NOT_FOUND, null));
            return;
        }
        Participant me = room.getParticipant(GamesServer.participantId(GamesServer.player));
        me.status = Participant.STATUS_JOINED;
        me.connected = true;
        GamesServer.roomConfigs.put(room.getRoomId(), config);
        GamesServer.post(() -> config.updateListener.onJoinedRoom(GamesStatusCodes.STATUS_OK, room));
    }

    public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        GamesServer.check(client);
        GamesServer.roomConfigs.remove(roomId);
        final int status = GamesServer.rooms.remove(roomId) != null ? GamesStatusCodes.STATUS_OK
                : GamesServer.STATUS_NOT_IN_ROOM;
        GamesServer.post(() -> listener.onLeftRoom(status, roomId));
    }

    public void declineInvitation(GoogleApiClient client, String invitationId) {
        GamesServer.check(client);
        if (GamesServer.invitations.remove(invitationId) != null) {
            GamesServer.rooms.remove("room-" + invitationId);
        }
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers,
            boolean allowAutomatch) {
        GamesServer.check(client);
        return new Intent(ACTION_SELECT_OPPONENTS).putExtra("min_players", minPlayers)
                .putExtra("max_players", maxPlayers).putExtra("allow_automatch", allowAutomatch);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        GamesServer.check(client);
        return new Intent(ACTION_WAITING_ROOM).putExtra("room_id", room.getRoomId())
                .putExtra("min_participants_to_start", minParticipantsToStart);
    }

    /** Delivered when the recipient is a participant of the room; the callback hears which. */
    public int sendReliableMessage(GoogleApiClient client,
            final ReliableMessageSentCallback callback, byte[] messageData, String roomId,
            final String recipientParticipantId) {
        // messageData is never read in this stub: nothing reaches the recipient's
        // RealTimeMessageReceivedListener and only the sender's callback hears a status, while the
        // library delivers the bytes to the recipient.
        GamesServer.check(client);
        final int token = nextToken++;
        Room room = GamesServer.rooms.get(roomId);
        final int status = room != null && room.getParticipant(recipientParticipantId) != null
                ? GamesStatusCodes.STATUS_OK : GamesServer.STATUS_NOT_IN_ROOM;
        if (callback != null) {
            GamesServer.post(() -> callback.onRealTimeMessageSent(status, token, recipientParticipantId));
        }
        return token;
    }

    public int sendUnreliableMessage(GoogleApiClient client, byte[] messageData, String roomId,
            List<String> recipientParticipantIds) {
        // recipientParticipantIds is ignored, so this gives the same room-wide check as below,
        // while the library sends only to the listed participants.
        return sendUnreliableMessageToOthers(client, messageData, roomId);
    }

    public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] messageData,
            String roomId) {
        GamesServer.check(client);
        // The bytes are dropped and only whether the room exists decides the returned status,
        // while the library sends them to the room's other participants.
        return GamesServer.rooms.containsKey(roomId) ? GamesStatusCodes.STATUS_OK
                : GamesServer.STATUS_NOT_IN_ROOM;
    }
}
