/*
 * Stand-in for the Play games services server, which is not rebuilt here. It holds what only the
 * server and the other players know (the device's player, the game's leaderboards, achievements
 * and saved state, the other players, their invitations, rooms and messages), filled by the
 * example and the tests as the game's console and the other players would.
 */
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class GamesServer {
    /** Failure codes the server answers with. */
    public static final int STATUS_NOT_FOUND = 2002;
    public static final int STATUS_INVALID_DATA = 2003;
    public static final int STATUS_VERSION_CONFLICT = 2000;
    public static final int STATUS_NOT_INCREMENTAL = 3002;
    public static final int STATUS_NOT_IN_ROOM = 7004;

    /** The player signed in on the device; null means sign-in is required. */
    public static Player player;
    public static String gameName;
    /** Other players, by player id. */
    public static final Map<String, Player> players = new HashMap<String, Player>();
    /** Player ids in the device player's circles: the social collection. */
    public static final Set<String> friends = new HashSet<String>();
    public static final Map<String, Leaderboard> leaderboards = new LinkedHashMap<String, Leaderboard>();
    /** Each player's best score, by leaderboard id and player id. */
    public static final Map<String, Map<String, LeaderboardScore>> scores = new HashMap<String, Map<String, LeaderboardScore>>();
    public static final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();
    public static final Map<Integer, byte[]> stateData = new HashMap<Integer, byte[]>();
    public static final Map<Integer, Integer> stateVersions = new HashMap<Integer, Integer>();
    /** This device's last loaded or written copy of each key, and the version it then had. */
    public static final Map<Integer, byte[]> deviceStateData = new HashMap<Integer, byte[]>();
    public static final Map<Integer, Integer> deviceStateVersions = new HashMap<Integer, Integer>();
    public static final Map<String, Invitation> invitations = new LinkedHashMap<String, Invitation>();
    public static OnInvitationReceivedListener invitationListener;
    /** The rooms the device's player is in, with the configs whose listeners hear their events. */
    public static final Map<String, Room> rooms = new HashMap<String, Room>();
    public static final Map<String, RoomConfig> roomConfigs = new HashMap<String, RoomConfig>();
    private static int nextId = 1;

    private GamesServer() {
    }

    public static void reset() {
        player = null;
        gameName = null;
        players.clear();
        friends.clear();
        leaderboards.clear();
        scores.clear();
        achievements.clear();
        stateData.clear();
        stateVersions.clear();
        deviceStateData.clear();
        deviceStateVersions.clear();
        invitations.clear();
        invitationListener = null;
        rooms.clear();
        roomConfigs.clear();
    }

    /** Answers reach the client on the main thread, as the service's do. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static int nextId() {
        return nextId++;
    }

    public static void check(GoogleApiClient client) {
        client.checkReady(Games.API, Games.SCOPE_GAMES);
    }

    /**
     * Derived from the player id here; real participant ids are per room and unrelated to it.
     */
    public static String participantId(Player p) {
        return "p_" + p.getPlayerId();
    }

    /** Keeps the player's better score on the leaderboard. */
    public static void postScore(String leaderboardId, Player holder, long score, long timestamp) {
        Map<String, LeaderboardScore> board = scores.get(leaderboardId);
        if (board == null) {
            board = new HashMap<String, LeaderboardScore>();
            scores.put(leaderboardId, board);
        }
        LeaderboardScore old = board.get(holder.getPlayerId());
        boolean larger = leaderboards.get(leaderboardId).getScoreOrder()
                == Leaderboard.SCORE_ORDER_LARGER_IS_BETTER;
        // One best is kept for all spans, so a worse score today never shows on the daily or
        // weekly board, unlike the real service.
        if (old == null || (larger ? score > old.getRawScore() : score < old.getRawScore())) {
            board.put(holder.getPlayerId(), new LeaderboardScore(holder, score, timestamp, 0));
        }
    }

    /**
     * Stores the key's data under its next version. Called by the example or a test, it is the
     * player's other device writing the key: this device is not told.
     */
    public static void writeState(int stateKey, byte[] data) {
        Integer version = stateVersions.get(stateKey);
        stateData.put(stateKey, data.clone());
        stateVersions.put(stateKey, version == null ? 1 : version + 1);
    }

    /**
     * Another player invites the device's player. A real-time invitation comes with the room that
     * the inviter has made, "room-" and the invitation id.
     */
    public static Invitation invite(String invitationId, Player from, int type, long timestamp) {
        Participant inviter = new Participant(participantId(from), from, Participant.STATUS_JOINED, true);
        final Invitation invitation = new Invitation(invitationId, type, timestamp,
                new Game(gameName), inviter);
        if (type == Invitation.INVITATION_TYPE_REAL_TIME) {
            Room room = new Room("room-" + invitationId, inviter.getParticipantId(), timestamp,
                    "invitation", Room.ROOM_STATUS_INVITING);
            room.participants.add(inviter);
            room.participants.add(new Participant(participantId(player), player,
                    Participant.STATUS_INVITED, false));
            rooms.put(room.getRoomId(), room);
        }
        invitations.put(invitationId, invitation);
        if (invitationListener != null) {
            final OnInvitationReceivedListener listener = invitationListener;
            post(() -> listener.onInvitationReceived(invitation));
        }
        return invitation;
    }

    public static void withdrawInvitation(final String invitationId) {
        if (invitations.remove(invitationId) != null && invitationListener != null) {
            final OnInvitationReceivedListener listener = invitationListener;
            post(() -> listener.onInvitationRemoved(invitationId));
        }
    }

    /** Another player joins a room that the device's player is in. */
    public static void peerJoined(String roomId, Player peer) {
        final Room room = rooms.get(roomId);
        final RoomConfig config = roomConfigs.get(roomId);
        final Participant p = room.getParticipant(participantId(peer));
        if (p != null) {
            p.status = Participant.STATUS_JOINED;
            p.connected = true;
        } else {
            room.participants.add(new Participant(participantId(peer), peer,
                    Participant.STATUS_JOINED, true));
        }
        if (config != null && config.statusListener != null) {
            post(() -> config.statusListener.onPeerJoined(room,
                    Collections.singletonList(participantId(peer))));
        }
    }

    /** Another player of the room sends the device's player a message. */
    public static void peerMessage(String roomId, String senderParticipantId, byte[] data) {
        final RoomConfig config = roomConfigs.get(roomId);
        final RealTimeMessage message = new RealTimeMessage(senderParticipantId, data);
        if (config != null && config.messageListener != null) {
            post(() -> config.messageListener.onRealTimeMessageReceived(message));
        }
    }
}
