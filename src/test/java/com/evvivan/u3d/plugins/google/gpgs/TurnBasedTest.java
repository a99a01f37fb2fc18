/*
 * Checks turn-based matches and invitations through GpgsManager for a signed-in player. Results
 * from the opponent picker and from leaving are reported under "l2", "m2" and "n2". Invitations
 * from BOB raise a dialog whose buttons accept or decline them, reported under "w1", "v" and "x1".
 * A removed invitation is reported under "a2".
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TurnBasedTest extends GpgsTestBase {

    @Test
    public void matchesFromTheOpponentPickerAndQuickMatch() {
        GpgsManager manager = signedIn(false);
        manager.setMultiplayerLimits(1, 2, false);
        idle();
        Intent picker = screen(19776);
        assertEquals(TurnBasedMultiplayer.ACTION_SELECT_OPPONENTS, picker.getAction());
        // The max_players value of 2 comes from the second argument of setMultiplayerLimits(1, 2,
        // false).
        assertEquals(2, picker.getIntExtra("max_players", 0));
        Intent picked = new Intent().putStringArrayListExtra("players",
                new ArrayList<String>(Collections.singletonList("bob")));
        // There are three results for request code 19776. OK with players gives an empty "l2".
        // Cancel gives "USER_CANCELLED", and OK without data gives "UNKOWN_ERROR", both under
        // "m2".
        NPActivity.onActivityResult(19776, Activity.RESULT_OK, picked);
        NPActivity.onActivityResult(19776, Activity.RESULT_CANCELED, null);
        NPActivity.onActivityResult(19776, Activity.RESULT_OK, null);
        manager.leaveRoom();
        idle();
        assertEquals(Arrays.asList(""), sent("l2"));
        assertEquals(Arrays.asList("USER_CANCELLED", "UNKOWN_ERROR"), sent("m2"));
        assertEquals(Arrays.asList(""), sent("n2"));
    }

    @Test
    public void invitationDialogAcceptsOrDeclines() {
        GpgsManager manager = signedIn(true);
        GamesServer.invite("tb1", BOB, Invitation.INVITATION_TYPE_TURN_BASED, 10);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GamesServer.invite("tb2", BOB, Invitation.INVITATION_TYPE_TURN_BASED, 20);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Each invitation is reported as id|name|participant id. GamesServer.participantId
        // prefixes "p_" to the player id, which gives "p_bob".
        assertEquals(Arrays.asList("tb1|Bob|p_bob", "tb2|Bob|p_bob"), sent("w1"));
        assertEquals(Arrays.asList("p_bob"), sent("v"));
        assertEquals(Arrays.asList("p_bob"), sent("x1"));
        // Declining reaches the stub server, which then no longer holds tb2.
        assertNull(GamesServer.invitations.get("tb2"));
        // Calling the listener directly, not through GamesServer.withdrawInvitation, means the
        // "a2" report needs no idle().
        manager.multiplayer.getInvitationListener().onInvitationRemoved("tb1");
        assertEquals(Arrays.asList("tb1"), sent("a2"));
    }
}
