package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part as a game script would, under Robolectric, and prints each message
 * that the plug-in sends to GoogleGPGSAgent. GpgsTestBase does Android's part (the activity,
 * INTERNET granted, Play services on the device, its player). Run it with
 * mvn -B test -Dtest=UnityHostExample; it checks nothing, so the default test run leaves it out.
 */
public class UnityHostExample extends GpgsTestBase {

    @Test
    public void playUnitysPart() {
        // What the game's console holds.
        GamesServer.leaderboards.put("lb_high", new Leaderboard("lb_high", "High Scores", null,
                Leaderboard.SCORE_ORDER_LARGER_IS_BETTER));
        // Bob's 900 sits below the 1200 submitted later, so the top scores list the player first.
        GamesServer.postScore("lb_high", BOB, 900, System.currentTimeMillis());
        GamesServer.achievements.put("ach_first", new Achievement("ach_first", "First Win",
                "Win one game", 0));

        GpgsManager gpgs = GpgsManager.getInstance();
        gpgs.showGamesOverlay("", 0, false, false, false);
        idle();
        // Each idle() runs the queued work, so the next call finds its result.
        gpgs.signIn();
        idle();
        gpgs.submitScore("lb_high", 1200);
        idle();
        // Top scores: all time, at most 10, public.
        gpgs.updateAchievementSteps("lb_high", 0, 10, 0, true);
        idle();
        // Unlocks the achievement.
        gpgs.showQuest("ach_first");
        idle();

        // Messages to Unity are read back from Robolectric's log under the tag Unity.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(item.msg);
        }
    }
}
