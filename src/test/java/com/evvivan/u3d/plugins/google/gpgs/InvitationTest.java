/*
 * Checks how real-time invitations from GamesServer are handled: announced under "w1", offered in
 * a dialog, accepted or declined from the dialog or by id, joined from the inbox screen's result,
 * and chosen at sign-in. A join shows up as a "v" payload plus room meta naming "p_me".
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Invitation;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class InvitationTest extends GpgsTestBase {

    /**
     * Clicks a button on the newest dialog, then runs the looper so the work posted by the click
     * is done before the asserts.
     */
    void answerDialog(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void realTimeInvitations() {
        GamesServer.gameName = "Chess";
        // Signed in with verbose on, each invitation here opens a dialog naming the inviter and
        // the game.
        GpgsManager manager = signedIn(true);
        GamesServer.invite("inv1", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 10);
        idle();
        // An announcement reads invitation id|inviter name|participant id, where the participant
        // id is the player id with a "p_" prefix.
        assertEquals(Arrays.asList("inv1|Bob|p_bob"), sent("w1"));
        assertEquals("Bob wants to invite you to play Chess.",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("p_bob"), sent("v"));
        assertEquals("p_me", manager.getSnapshotMeta("room-inv1"));

        GamesServer.invite("inv2", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 20);
        idle();
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("p_bob"), sent("x1"));

        GamesServer.invite("inv3", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 30);
        GamesServer.invite("inv4", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 40);
        GamesServer.invite("inv5", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 50);
        idle();
        // By id, accepting sends the invitation id under "v" rather than the inviter's, and
        // declining trims the spaces and removes the invitation from GamesServer; an empty id does
        // nothing.
        manager.discardSnapshot("inv3");
        manager.deleteSavedGame(" inv4 ");
        manager.discardSnapshot("");
        // A withdrawn invitation is reported under "a2".
        GamesServer.withdrawInvitation("inv5");
        idle();
        assertEquals(Arrays.asList("p_bob", "inv3"), sent("v"));
        assertEquals(Arrays.asList("p_bob", "inv4"), sent("x1"));
        assertEquals(Arrays.asList("inv5"), sent("a2"));
        assertEquals("p_me", manager.getSnapshotMeta("room-inv3"));
        assertNull(GamesServer.invitations.get("inv4"));
    }

    @Test
    public void inboxResultJoinsTheChosenInvitation() {
        GpgsManager manager = signedIn(false);
        Invitation chosen = GamesServer.invite("inv1", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 10);
        idle();
        // Both results from the inbox screen, code 19772, send an empty "w" payload; only the
        // RESULT_OK one with an invitation joins.
        NPActivity.onActivityResult(19772, Activity.RESULT_OK, new Intent().putExtra("invitation", chosen));
        NPActivity.onActivityResult(19772, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList("p_bob"), sent("v"));
        assertEquals(Arrays.asList("", ""), sent("w"));
        assertEquals("p_me", manager.getSnapshotMeta("room-inv1"));
    }

    @Test
    public void signInJoinsTheNewestPendingInvitation() {
        // The last argument orders the invitations, and sign-in joins the one with 30, the
        // largest, whatever the order of creation.
        GamesServer.invite("old", new Player("dan", "Dan", null), Invitation.INVITATION_TYPE_REAL_TIME, 10);
        GamesServer.invite("new", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 30);
        GamesServer.invite("mid", new Player("eve", "Eve", null), Invitation.INVITATION_TYPE_REAL_TIME, 20);
        GpgsManager manager = start(false);
        manager.signIn();
        idle();
        assertEquals(Arrays.asList("p_bob"), sent("v"));
        assertEquals("p_me", manager.getSnapshotMeta("room-new"));
    }
}
