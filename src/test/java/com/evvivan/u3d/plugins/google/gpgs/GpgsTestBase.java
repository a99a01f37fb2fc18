package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.Player;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's and the server's part for the tests: a device with Play services and INTERNET
 * granted, its player signed in on it, and a fresh plug-in as Unity loads it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GpgsTestBase {
    static final Player ME = new Player("me", "Ann", Uri.parse("content://players/me"));
    static final Player BOB = new Player("bob", "Bob", null);

    Activity activity;

    @Before
    public void setUpDevice() {
        // GpgsManager.instance and the LogUtil fields are static, so they are reset to keep one
        // test's client, dialog or log from reaching the next.
        GamesServer.reset();
        GamesServer.player = ME;
        GamesServer.players.put(BOB.getPlayerId(), BOB);
        GpgsManager.instance = null;
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        LogUtil.activity = activity;
        LogUtil.progressDialog = null;
        // The plug-in runs against a device that has INTERNET granted and the Play services
        // package installed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(gms);
    }

    /** Unity's start: the instance and its overlay, which builds the client and the bridges. */
    GpgsManager start(boolean verbose) {
        GpgsManager manager = GpgsManager.getInstance();
        // The verbose flag is passed through; the other arguments are fixed for every test.
        manager.showGamesOverlay("", 0, false, verbose, false);
        // Setup is posted to the UI thread, so the looper must run before the client and bridges
        // exist.
        idle();
        return manager;
    }

    /** Started and signed in, with the screens that sign-in opened closed again. */
    GpgsManager signedIn(boolean verbose) {
        GpgsManager manager = start(verbose);
        manager.signIn();
        idle();
        closeScreens();
        // The log is cleared so that sent() sees only payloads that come after sign-in.
        ShadowLog.clear();
        return manager;
    }

    /** Forgets the screens started so far, as if each had been closed. */
    void closeScreens() {
        // Each call takes one entry off the queue. The empty body just drains it.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
        }
    }

    void idle() {
        // Runs everything queued on the main looper, so posted work has finished before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payloads the plug-in sent to GoogleGPGSAgent under the key, in order. */
    static List<String> sent(String key) {
        List<String> payloads = new ArrayList<String>();
        // The trailing space keeps key "d" from also collecting "d2" payloads.
        String prefix = "GoogleGPGSAgent " + key + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                payloads.add(item.msg.substring(prefix.length()));
            }
        }
        return payloads;
    }

    /** The newest screen the plug-in started for result, with the request code. */
    Intent screen(int requestCode) {
        // This takes the entry off the queue, so repeated calls check different screens.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no screen started", started);
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }
}
