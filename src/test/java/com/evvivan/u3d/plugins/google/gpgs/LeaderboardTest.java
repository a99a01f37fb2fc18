/*
 * Covers GpgsManager's leaderboard calls against two seeded boards, lb1 ranking larger scores
 * first and lb2 ranking smaller ones first. Scores are posted to GamesServer as player, value and
 * timestamp before sign-in. Each test then checks the payloads sent to Unity, whose rows separate
 * fields with '|', encode text with '+' and percent escapes, and put the leaderboard id on a first
 * line of its own.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class LeaderboardTest extends GpgsTestBase {
    /**
     * One day in milliseconds, 86,400,000, used to age scores for the time-span cases.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * The space in the name shows up as "Carol+Q" in rows.
     */
    static final Player CAROL = new Player("carol", "Carol Q", null);

    @Before
    public void setUpLeaderboards() {
        GamesServer.leaderboards.put("lb1", new Leaderboard("lb1", "Top Scores", null,
                Leaderboard.SCORE_ORDER_LARGER_IS_BETTER));
        GamesServer.leaderboards.put("lb2", new Leaderboard("lb2", "Fastest", null,
                Leaderboard.SCORE_ORDER_SMALLER_IS_BETTER));
    }

    @Test
    public void submitScore() {
        GpgsManager manager = signedIn(false);
        manager.submitScore("lb1", 100);
        // Ids are trimmed, so " lb2 " submits to lb2; an unknown id comes back as id|2002 under
        // "q".
        manager.submitScore(" lb2 ", 40);
        manager.submitScore("nope", 1);
        // The empty id is refused before any work is queued, which is why its refusal comes first
        // in "q" although it is called last.
        manager.submitScore("", 5);
        idle();
        assertEquals(Arrays.asList("lb1", "lb2"), sent("p"));
        assertEquals(Arrays.asList("|INVALID_LEADERBOARD", "nope|2002"), sent("q"));
    }

    @Test
    public void submitScoreWhileSignedOutIsHeldUntilSignIn() {
        GpgsManager manager = start(false);
        manager.submitScore("lb1", 7);
        // Nothing is sent until the looper runs; the score then lands as raw value 7 for "me".
        assertEquals(0, sent("p").size());
        idle();
        assertEquals(Arrays.asList("lb1"), sent("p"));
        assertEquals(7, GamesServer.scores.get("lb1").get("me").getRawScore());
    }

    @Test
    public void topScoresComeRanked() {
        GamesServer.postScore("lb1", BOB, 300, 1000);
        GamesServer.postScore("lb1", CAROL, 100, 2000);
        GamesServer.postScore("lb1", ME, 200, 3000);
        GpgsManager manager = signedIn(false);
        manager.updateAchievementSteps("lb1", 0, 10, 0, true);
        manager.updateAchievementSteps("", 0, 10, 0, true);
        idle();
        // Rows read player id|name|two image URIs|rank|score|rank|score|timestamp, ordered 300,
        // 200, 100 because lb1 ranks larger scores first.
        assertEquals(Arrays.asList("lb1\n"
                + "bob|Bob|||1|300|1|300|1000\n"
                + "me|Ann|content%3A%2F%2Fplayers%2Fme|content%3A%2F%2Fplayers%2Fme|2|200|2|200|3000\n"
                + "carol|Carol+Q|||3|100|3|100|2000"), sent("h"));
        assertEquals(Arrays.asList("|INVALID_LEADERBOARD"), sent("i"));
    }

    @Test
    public void topScoresMapSpanCollectionAndCount() {
        long now = System.currentTimeMillis();
        GamesServer.postScore("lb1", BOB, 300, now - 3 * DAY);
        GamesServer.postScore("lb1", CAROL, 100, now - 30 * DAY);
        GamesServer.postScore("lb1", ME, 200, now);
        GamesServer.friends.add("carol");
        for (int i = 0; i < 30; i++) {
            GamesServer.postScore("lb2", new Player("p" + i, null, null), i, now);
        }
        GpgsManager manager = signedIn(false);
        // Span 1 keeps only the score posted now, span 2 adds Bob's three-day-old one, and span 7
        // keeps Carol's thirty-day-old one too.
        manager.updateAchievementSteps("lb1", 1, 10, 0, false);
        manager.updateAchievementSteps("lb1", 2, 10, 0, false);
        manager.updateAchievementSteps("lb1", 7, 10, 0, false);
        // A fourth argument of 1 keeps the player and friends, giving "me carol" without Bob.
        manager.updateAchievementSteps("lb1", 0, 10, 1, false);
        // Count 2 gives the two smallest scores, p0 and p1, since lb2 ranks smaller first; counts
        // of 0 and 40 both give 25 rows.
        manager.updateAchievementSteps("lb2", 0, 2, 0, false);
        manager.updateAchievementSteps("lb2", 0, 0, 0, false);
        manager.updateAchievementSteps("lb2", 0, 40, 0, false);
        idle();
        // The first line of each payload is the id, so the row count is the number of lines minus
        // one, and holders joins each row's first field.
        int[] rows = new int[7];
        String[] holders = new String[7];
        for (int i = 0; i < 7; i++) {
            String[] lines = sent("h").get(i).split("\n");
            rows[i] = lines.length - 1;
            holders[i] = "";
            for (int j = 1; j < lines.length; j++) {
                holders[i] += lines[j].split("\\|")[0] + " ";
            }
        }
        assertEquals("me ", holders[0]);
        assertEquals("bob me ", holders[1]);
        assertEquals("bob me carol ", holders[2]);
        assertEquals("me carol ", holders[3]);
        assertEquals("p0 p1 ", holders[4]);
        assertEquals(25, rows[5]);
        assertEquals(25, rows[6]);
    }

    @Test
    public void playerScore() {
        GamesServer.postScore("lb1", BOB, 300, 1000);
        GamesServer.postScore("lb1", ME, 200, 3000);
        GpgsManager manager = signedIn(false);
        // A board with no score for the player sends its id and an empty second line; an unknown
        // id fails as nope|2002 under "k2".
        manager.incrementAchievement("lb1", 0, 0);
        manager.incrementAchievement("lb2", 0, 0);
        manager.incrementAchievement("nope", 0, 0);
        idle();
        assertEquals(Arrays.asList(
                "lb1\nlb1|me|Ann|content%3A%2F%2Fplayers%2Fme|content%3A%2F%2Fplayers%2Fme|2|200|2|200|3000",
                "lb2\n"), sent("j2"));
        assertEquals(Arrays.asList("nope|2002"), sent("k2"));
    }

    @Test
    public void leaderboardMetadata() {
        GpgsManager manager = signedIn(false);
        manager.setAchievementVisible("lb1", true);
        manager.setAchievementVisible("lb2", false);
        manager.setAchievementVisible("", false);
        idle();
        // Metadata reads id|id|name|image|order, with 1 for lb1 and 0 for lb2, following their
        // score orders.
        assertEquals(Arrays.asList("lb1|lb1|Top+Scores||1", "lb2|lb2|Fastest||0"), sent("f"));
        assertEquals(Arrays.asList("|INVALID_LEADERBOARD"), sent("g"));
    }

    @Test
    public void leaderboardScreens() {
        GpgsManager manager = signedIn(false);
        // Three leaderboard screens start with code 19770, one of them naming lb1 in its
        // leaderboard_id extra; an empty id is refused under "m" with no id.
        manager.reportAchievement("lb1");
        manager.loadAchievements();
        manager.showAllLeaderboards();
        manager.reportAchievement("");
        idle();
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, screen(19770).getAction());
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, screen(19770).getAction());
        assertEquals("lb1", screen(19770).getStringExtra("leaderboard_id"));
        assertEquals(Arrays.asList("INVALID_LEADERBOARD"), sent("m"));
        // Closing the screen sends an empty "l" payload.
        NPActivity.onActivityResult(19770, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(Arrays.asList(""), sent("l"));
    }
}
