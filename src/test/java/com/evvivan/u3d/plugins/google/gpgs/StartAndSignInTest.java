/*
 * Checks how GpgsManager starts and signs in, through the start, idle and sent helpers of
 * GpgsTestBase. A complete start reports an empty "b2" and leaves the player signed out. With
 * INTERNET denied, Play services removed or their version meta-data gone, the client stays null
 * and "c2" names the error. Sign-in reports the player under "d", and sign-out an empty "c".
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class StartAndSignInTest extends GpgsTestBase {

    @Test
    public void startBuildsTheClientAndBridges() {
        GpgsManager manager = start(false);
        assertEquals(Arrays.asList(""), sent("b2"));
        assertTrue(manager.client != null && manager.appState != null && manager.invitations != null);
        assertFalse(manager.isSignedIn());
    }

    @Test
    public void startRefusesAnIncompleteSetUp() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.INTERNET);
        assertNull(start(false).client);
        assertEquals(Arrays.asList("MISSING_PLATFORM_CONFIG"), sent("c2"));

        setUpDevice();
        shadowOf(activity.getPackageManager()).removePackage("com.google.android.gms");
        assertNull(start(false).client);
        assertEquals(Arrays.asList("GOOGLE_PLAY_SERVICES_UNAVAILABLE"), sent("c2"));
        // A missing com.google.android.gms package makes the stub's isGooglePlayServicesAvailable
        // return SERVICE_MISSING, and the manager also shows an error dialog.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());

        setUpDevice();
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("com.google.android.gms.version");
        assertNull(start(false).client);
        assertEquals(Arrays.asList("MISSING_PLATFORM_CONFIG"), sent("c2"));
    }

    @Test
    public void signInReportsThePlayerAndSignOutEndsIt() {
        GpgsManager manager = start(false);
        manager.signIn();
        // The stubs post their answers to the main looper, so sign-in is checked only after
        // idle().
        idle();
        assertTrue(manager.isSignedIn());
        assertEquals(Arrays.asList("me|||||Ann|||||||||NP_FB_PI_me.png"), sent("d"));
        // Only a non-empty file is checked, as the stub ImageManager supplies a solid placeholder
        // rather than a real picture.
        assertTrue(activity.getFileStreamPath("NP_FB_PI_me.png").length() > 0);
        manager.signOut();
        idle();
        assertFalse(manager.isSignedIn());
        assertEquals(Arrays.asList(""), sent("c"));
    }
}
