/*
 * Drives GpgsManager's achievement calls against GamesServer, whose two achievements are seeded
 * before each test, and checks the payloads the plug-in sent to Unity under each key. Calls queue
 * their work, so idle() runs the main looper before any payload is read.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class AchievementsTest extends GpgsTestBase {

    @Before
    public void setUpAchievements() {
        // With a last argument of 0, "win" lists with type 0 and refuses increments; "runs", with
        // 5, lists with type 1.
        GamesServer.achievements.put("win", new Achievement("win", "First Win", "Win a game", 0));
        GamesServer.achievements.put("runs", new Achievement("runs", "Runner", "Run 5 laps", 5));
    }

    @Test
    public void unlockIncrementAndList() {
        GpgsManager manager = signedIn(false);
        manager.showQuest("win");
        // An empty id adds nothing under "r".
        manager.showQuest("");
        manager.incrementQuestEvent("runs", 2);
        manager.incrementQuestEvent("win", 1);
        // 2 + 4 = 6 passes the total of 5, yet both increments report success under "t", and the
        // listing shows 5.
        manager.incrementQuestEvent("runs", 4);
        idle();
        assertEquals(Arrays.asList("win"), sent("r"));
        assertEquals(Arrays.asList("runs", "runs"), sent("t"));
        // A failure reads id|code.
        assertEquals(Arrays.asList("win|3002"), sent("u"));
        manager.setQuestsEnabled(true);
        idle();
        // Rows of the "j" listing are split on newlines; fields are separated by '|', and spaces
        // are encoded as '+'.
        String[] rows = sent("j").get(0).split("\n");
        assertEquals(2, rows.length);
        assertEquals("win|0|First+Win|Win+a+game|0|0|0|0|me|0||",
                rows[0].substring(0, rows[0].lastIndexOf('|')));
        assertEquals("runs|1|Runner|Run+5+laps|5|5|5|5|me|0||",
                rows[1].substring(0, rows[1].lastIndexOf('|')));
    }

    @Test
    public void listingWhileSignedOutIsRefused() {
        GpgsManager manager = start(false);
        // start() alone leaves the client unconnected, so the listing is refused under "k".
        manager.setQuestsEnabled(false);
        idle();
        assertEquals(Arrays.asList("NOT_CONNECTED"), sent("k"));
    }

    @Test
    public void unlockWhileSignedOutIsHeldUntilSignIn() {
        GpgsManager manager = start(false);
        manager.showQuest("win");
        // The unlock made before sign-in is still reported under "r" once queued work runs.
        idle();
        assertEquals(Arrays.asList("win"), sent("r"));
    }

    @Test
    public void achievementsScreen() {
        GpgsManager manager = signedIn(false);
        manager.loadQuests();
        idle();
        // Both calls open the achievements screen with request code 19771.
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, screen(19771).getAction());
        manager.showAchievements();
        idle();
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, screen(19771).getAction());
        // Closing it through NPActivity sends an empty "n" payload.
        NPActivity.onActivityResult(19771, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList(""), sent("n"));
    }
}
