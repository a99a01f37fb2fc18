/*
 * Checks the two ways activity results reach the plug-in: as text that Unity passes to
 * GpgsManager, routed by request code, and through NPActivity for the sign-in resolution.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.multiplayer.Invitation;

import org.junit.Test;

import java.util.Arrays;

public class ActivityResultTest extends GpgsTestBase {

    @Test
    public void unityHandsResultsToTheClientAndTheNamedBridge() {
        GpgsManager manager = signedIn(false);
        Invitation invitation = GamesServer.invite("inv1", BOB, Invitation.INVITATION_TYPE_REAL_TIME, 10);
        idle();
        // The invitation rides in an Intent that is marshalled into a Parcel and Base64-encoded
        // without line breaks, which is the form the text result carries.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(new Intent().putExtra("invitation", invitation));
        String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
        parcel.recycle();
        // The text reads requestCode|resultCode|data; 19772 with RESULT_OK (-1) joins the
        // invitation and sends "p_bob" under "v".
        manager.showLeaderboard("19772|-1|" + data);
        manager.showLeaderboard("19771|0");
        // A request code alone is accepted too; together with the direct call below, the two 19770
        // results give one "l" payload.
        manager.showLeaderboard("19770");
        manager.handleActivityResult(19770, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("p_bob"), sent("v"));
        assertEquals(Arrays.asList(""), sent("n"));
        assertEquals(Arrays.asList(""), sent("l"));
    }

    @Test
    public void signInResolutionComesBackThroughNPActivity() {
        // With no player the quiet connect fails, so signIn opens the resolution screen with code
        // 19775.
        GamesServer.player = null;
        GpgsManager manager = start(false);
        manager.signIn();
        idle();
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, screen(19775).getAction());
        // A canceled resolution leaves the player signed out and sends an empty "b" payload.
        NPActivity.onActivityResult(19775, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(manager.isSignedIn());
        assertEquals(Arrays.asList(""), sent("b"));

        manager.signIn();
        idle();
        screen(19775);
        // The player is set before RESULT_OK so that the reconnect succeeds.
        GamesServer.player = ME;
        NPActivity.onActivityResult(19775, Activity.RESULT_OK, null);
        idle();
        assertTrue(manager.isSignedIn());
        assertEquals(1, sent("d").size());
    }
}
