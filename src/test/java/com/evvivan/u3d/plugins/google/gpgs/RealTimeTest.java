/*
 * Covers real-time rooms through GpgsManager: creating an auto-match room or picking opponents,
 * reading a room's description as '|' text, peers joining, leaving, and messages to one peer, to
 * all or to several, with their size caps. getSavedString("") gives the current room's
 * description, whose first field is the room id, and GamesServer moves peers in and delivers their
 * messages.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitations;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RealTimeTest extends GpgsTestBase {

    /** An auto-match room that Bob has joined; returns its id. */
    String roomWithBob(GpgsManager manager) {
        // Limits of 1 and 1 make an auto-match room; Bob then joins it on GamesServer.
        manager.setSnapshotLimits(1, 1);
        idle();
        String roomId = manager.getSavedString("").split("\\|")[0];
        GamesServer.peerJoined(roomId, BOB);
        idle();
        return roomId;
    }

    @Test
    public void roomsAreCreatedDescribedJoinedAndLeft() {
        GpgsManager manager = signedIn(false);
        // Creating a room sends an empty "y" payload and opens the waiting room with code 19774.
        manager.setSnapshotLimits(1, 3);
        idle();
        assertEquals(Arrays.asList(""), sent("y"));
        assertEquals(RealTimeMultiplayer.ACTION_WAITING_ROOM, screen(19774).getAction());
        String autoRoom = manager.getSavedString("").split("\\|")[0];

        // Opening the opponent picker, code 19773, leaves the earlier auto-match room with an
        // empty description.
        manager.openSnapshotPicker(1, 2, false);
        idle();
        assertEquals(RealTimeMultiplayer.ACTION_SELECT_OPPONENTS, screen(19773).getAction());
        assertEquals("", manager.getSavedString(autoRoom));
        Intent picked = new Intent().putStringArrayListExtra("players",
                new ArrayList<String>(Collections.singletonList("bob")));
        // Picking Bob sends "bob" under "a1" and opens the waiting room again.
        NPActivity.onActivityResult(19773, Activity.RESULT_OK, picked);
        idle();
        assertEquals(Arrays.asList("bob"), sent("a1"));
        screen(19774);
        String[] room = manager.getSavedString("").split("\\|");
        // Field 6 lists the participants split by ':', each with comma-separated fields; Bob's
        // third field is 1 here, and it becomes 2, with a last field of 1, once he joins.
        assertEquals(Arrays.asList("p_me", "invitation", "0", "-1",
                "p_me,Ann,2,,content%3A%2F%2Fplayers%2Fme,content%3A%2F%2Fplayers%2Fme,1:p_bob,Bob,1,,,,0"),
                Arrays.asList(room[1], room[3], room[4], room[5], room[6]));
        assertEquals("p_me", manager.getSnapshotMeta(room[0]));

        // A join is reported under "g1" as room id|participants|joined participant.
        GamesServer.peerJoined(room[0], BOB);
        idle();
        assertEquals(Arrays.asList(room[0] + "|p_me,Ann,2,,content%3A%2F%2Fplayers%2Fme,"
                + "content%3A%2F%2Fplayers%2Fme,1:p_bob,Bob,2,,,,1|p_bob"), sent("g1"));
        // Leaving empties the room's description and removes the room from GamesServer.
        manager.loadSnapshot(room[0]);
        idle();
        assertEquals("", manager.getSavedString(room[0]));
        assertTrue(!GamesServer.rooms.containsKey(room[0]));
    }

    @Test
    public void noticesNameThePeersFoundAndSkipANoticeWithNoName() {
        GpgsManager manager = GpgsManager.getInstance();
        // With the third argument true, a toast names each peer that joins.
        manager.showGamesOverlay("", 0, true, false, false);
        manager.signIn();
        idle();
        String roomId = roomWithBob(manager);
        assertEquals("Player Bob joined.", ShadowToast.getTextOfLatestToast());
        // A peer with no name still gives a "g1" payload but no toast, so the toast count stays at
        // 1.
        GamesServer.peerJoined(roomId, new Player("zoe", null, null));
        idle();
        assertEquals(2, sent("g1").size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void requestsHeldWhileSignedOutAreReplayedAtSignIn() {
        GpgsManager manager = start(false);
        // Of two picker requests made before any looper run, only one picker screen opens,
        // carrying the later request's limits of 2 and 4 with auto-match off.
        manager.openSnapshotPicker(1, 3, true);
        manager.openSnapshotPicker(2, 4, false);
        idle();
        Intent picker = screen(19773);
        assertEquals(2, picker.getIntExtra("min_players", 0));
        assertEquals(4, picker.getIntExtra("max_players", 0));
        assertEquals(false, picker.getBooleanExtra("allow_automatch", true));
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        // Starts a fresh device and plug-in; a room request then sends "y" and opens a single
        // waiting room.
        setUpDevice();
        manager = start(false);
        manager.setSnapshotLimits(2, 4);
        idle();
        assertEquals(Arrays.asList(""), sent("y"));
        screen(19774);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void loadSavedGamesOpensTheInvitationInbox() {
        GpgsManager manager = start(false);
        // Each call opens the invitation inbox with code 19772, and nothing more.
        manager.loadSavedGames();
        idle();
        assertEquals(Invitations.ACTION_SHOW_INVITATIONS, screen(19772).getAction());
        manager.loadSavedGames();
        idle();
        screen(19772);
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void messages() {
        GpgsManager manager = signedIn(false);
        String roomId = roomWithBob(manager);
        manager.saveSnapshotWithDescription(roomId, "p_bob", "hi".getBytes());
        // An empty room id is taken as the current room, so messaging "p_me" there fails as
        // SENDER_CANNOT_BE_RECIPIENT.
        manager.saveSnapshotWithDescription("", "p_me", "hi".getBytes());
        manager.saveSnapshot(roomId, "all".getBytes());
        manager.updateSnapshot(roomId, "fast".getBytes());
        manager.saveSnapshotWithTags(roomId, new String[] {"p_bob", "p_me"}, "some".getBytes());
        // A peer's message arrives under "v1" as sender|text.
        GamesServer.peerMessage(roomId, "p_bob", "gg".getBytes());
        idle();
        assertEquals(Arrays.asList(roomId + "|p_bob"), sent("p1"));
        assertEquals(Arrays.asList(roomId + "|p_me|SENDER_CANNOT_BE_RECIPIENT"), sent("q1"));
        assertEquals(Arrays.asList(roomId), sent("n1"));
        assertEquals(Arrays.asList(roomId), sent("r1"));
        assertEquals(Arrays.asList(roomId + "|p_bob,p_me"), sent("t1"));
        assertEquals(Arrays.asList("p_bob|gg"), sent("v1"));
    }

    @Test
    public void messageSizeCaps() {
        GpgsManager manager = signedIn(false);
        String roomId = roomWithBob(manager);
        // One-peer sends take up to 1400 bytes and refuse 1401 or 0 bytes; an unknown room fails
        // as INVALID_ROOM.
        manager.saveSnapshotWithDescription(roomId, "p_bob", new byte[1400]);
        manager.saveSnapshotWithDescription(roomId, "p_bob", new byte[1401]);
        manager.saveSnapshotWithDescription(roomId, "p_bob", new byte[0]);
        // Sending 1401 bytes to all is refused under "o1".
        manager.saveSnapshot(roomId, new byte[1401]);
        // updateSnapshot takes 1168 bytes and refuses 1169 under "s1"; a recipient-list send of
        // 1169 bytes is refused under "u1".
        manager.updateSnapshot(roomId, new byte[1168]);
        manager.updateSnapshot(roomId, new byte[1169]);
        manager.saveSnapshotWithTags(roomId, new String[] {"p_bob"}, new byte[1169]);
        manager.saveSnapshotWithDescription("nope", "p_bob", new byte[1]);
        idle();
        assertEquals(Arrays.asList(roomId + "|p_bob"), sent("p1"));
        assertEquals(Arrays.asList(roomId + "|p_bob|MESSAGE_EXCEED_LIMIT",
                roomId + "|p_bob|EMPTY_MESSAGE_DATA", "nope|p_bob|INVALID_ROOM"), sent("q1"));
        assertEquals(Arrays.asList(roomId + "|MESSAGE_EXCEED_LIMIT"), sent("o1"));
        assertEquals(Arrays.asList(roomId), sent("r1"));
        assertEquals(Arrays.asList(roomId + "|MESSAGE_EXCEED_LIMIT"), sent("s1"));
        assertEquals(Arrays.asList(roomId + "|p_bob|MESSAGE_EXCEED_LIMIT"), sent("u1"));
    }
}
