/*
 * Exercises cloud-state keys through GpgsManager: sendRequestData writes a key, cancelRequest
 * loads one, and sendNamedRequest writes bytes against a version to settle a conflict. Each
 * outcome is a '|' payload under its own Unity key, with data as Base64, so the tests read
 * conflicts and versions straight from the text.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.appstate.AppStateManager.StateResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;

import org.junit.Test;

import java.util.Arrays;

public class CloudStateTest extends GpgsTestBase {

    @Test
    public void storeLoadAndResolve() {
        GpgsManager manager = signedIn(false);
        // A write with no conflict reports key|0 followed by three empty fields.
        manager.sendRequestData(0, "level 3".getBytes(), false);
        manager.sendRequestData(2, "gold 40".getBytes(), true);
        idle();
        assertEquals(Arrays.asList("0|0|||", "2|0|||"), sent("d2"));
        manager.cancelRequest(2);
        manager.cancelRequest(1);
        idle();
        assertEquals(Arrays.asList("2|0|Z29sZCA0MA==|Z29sZCA0MA==|"), sent("f2"));
        // A key that was never written loads as the failure key|2002.
        assertEquals(Arrays.asList("1|2002"), sent("g2"));

        // The player's other device changes both keys, so this device's update and load conflict.
        GamesServer.writeState(0, "level 9".getBytes());
        GamesServer.writeState(2, "gold 99".getBytes());
        // Both keys now differ on the server, so the write reports conflict 1, version 2 and two
        // Base64 copies, and the load adds the version as a fifth field.
        manager.sendRequestData(0, "level 4".getBytes(), false);
        manager.cancelRequest(2);
        idle();
        assertEquals("0|1|2|bGV2ZWwgNA==|bGV2ZWwgOQ==", sent("d2").get(2));
        assertEquals("2|1|Z29sZCA0MA==|Z29sZCA5OQ==|2", sent("f2").get(1));
        // A conflicting write leaves the server's bytes in place.
        assertEquals("level 9", new String(GamesServer.stateData.get(0)));
        String updateVersion = sent("d2").get(2).split("\\|")[2];
        String loadVersion = sent("f2").get(1).split("\\|")[4];
        // Resolving key 0 with that version succeeds once, giving key|version under "h2"; reusing
        // the version fails as 0|2|2000.
        manager.sendNamedRequest(0, updateVersion, "level 4".getBytes());
        manager.sendNamedRequest(0, updateVersion, "level 5".getBytes());
        manager.sendNamedRequest(2, loadVersion, "gold 99".getBytes());
        // After resolution a plain write no longer conflicts, and its bytes reach the server.
        manager.sendRequestData(0, "level 6".getBytes(), false);
        manager.cancelRequest(2);
        idle();
        assertEquals(Arrays.asList("0|2", "2|2"), sent("h2"));
        assertEquals(Arrays.asList("0|2|2000"), sent("i2"));
        assertEquals("0|0|||", sent("d2").get(3));
        assertEquals("2|0|Z29sZCA5OQ==|Z29sZCA5OQ==|", sent("f2").get(2));
        assertEquals("level 6", new String(GamesServer.stateData.get(0)));
    }

    @Test
    public void anUpdateFailingWithCode7FallsBackToAPlainUpdateOnlyWhenAskedTo() {
        GpgsManager manager = signedIn(false);
        // A write failing with status 7 reports key|7 when its last argument is false; when it is
        // true the write is retried as a plain write, which succeeds and stores "y".
        new StateUpdateCallback(manager.appState, 1, "x".getBytes(), false)
                .onResult(new StateResult(new Status(7), null));
        new StateUpdateCallback(manager.appState, 2, "y".getBytes(), true)
                .onResult(new StateResult(new Status(7), null));
        assertEquals(Arrays.asList("1|7"), sent("e2"));
        assertEquals(Arrays.asList("2|0|||"), sent("d2"));
        assertEquals("y", new String(GamesServer.stateData.get(2)));
    }

    @Test
    public void badRequestsAreRefusedWithTheirCodes() {
        GpgsManager manager = signedIn(false);
        // These refusals carry names rather than codes: empty data, 256 KiB plus one byte, a
        // negative key, and an empty version.
        manager.sendRequestData(0, new byte[0], false);
        manager.sendRequestData(0, new byte[256 * 1024 + 1], false);
        manager.sendRequestData(-1, "x".getBytes(), false);
        manager.cancelRequest(9);
        manager.sendNamedRequest(0, "", "x".getBytes());
        idle();
        assertEquals(Arrays.asList("0|DATA_EMPTY", "0|DATA_EXCEED_LIMIT", "-1|INVALID_STATE_KEY"),
                sent("e2"));
        assertEquals(Arrays.asList("9|INVALID_STATE_KEY"), sent("g2"));
        assertEquals(Arrays.asList("0||INVALID_RESOLVED_VERSION"), sent("i2"));
    }

    @Test
    public void keysRunFromZeroToBelowTheServersCount() {
        GpgsManager manager = signedIn(false);
        // Keys 0 to 3 are accepted, and key 4 is refused by writes, loads and resolutions alike;
        // exactly 256 KiB still writes.
        manager.sendRequestData(3, "x".getBytes(), false);
        manager.sendRequestData(4, "x".getBytes(), false);
        manager.cancelRequest(4);
        manager.sendNamedRequest(4, "1", "x".getBytes());
        manager.sendRequestData(0, new byte[256 * 1024], false);
        idle();
        assertEquals(Arrays.asList("3|0|||", "0|0|||"), sent("d2"));
        assertEquals(Arrays.asList("4|INVALID_STATE_KEY"), sent("e2"));
        assertEquals(Arrays.asList("4|INVALID_STATE_KEY"), sent("g2"));
        assertEquals(Arrays.asList("4|1|INVALID_STATE_KEY"), sent("i2"));
    }
}
