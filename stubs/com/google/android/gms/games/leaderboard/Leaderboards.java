/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static class SubmitScoreResult extends StatusResult {
        SubmitScoreResult(Status status) {
            super(status);
        }

        public void release() {
        }
    }

    public static class LoadScoresResult extends StatusResult {
        private final LeaderboardScoreBuffer scores;

        LoadScoresResult(Status status, LeaderboardScoreBuffer scores) {
            super(status);
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }

        public void release() {
            if (scores != null) {
                scores.close();
            }
        }
    }

    public static class LoadPlayerScoreResult extends StatusResult {
        private final LeaderboardScore score;

        LoadPlayerScoreResult(Status status, LeaderboardScore score) {
            super(status);
            this.score = score;
        }

        public LeaderboardScore getScore() {
            return score;
        }
    }

    public static class LeaderboardMetadataResult extends StatusResult {
        private final LeaderboardBuffer leaderboards;

        LeaderboardMetadataResult(Status status, LeaderboardBuffer leaderboards) {
            super(status);
            this.leaderboards = leaderboards;
        }

        public LeaderboardBuffer getLeaderboards() {
            return leaderboards;
        }

        public void release() {
            if (leaderboards != null) {
                leaderboards.close();
            }
        }
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        GamesServer.check(client);
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        GamesServer.check(client);
        return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboard_id", leaderboardId);
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client,
            String leaderboardId, long score) {
        GamesServer.check(client);
        if (!GamesServer.leaderboards.containsKey(leaderboardId)) {
            return new PendingResult<SubmitScoreResult>(
                    new SubmitScoreResult(new Status(GamesServer.STATUS_NOT_FOUND)));
        }
        GamesServer.postScore(leaderboardId, GamesServer.player, score, System.currentTimeMillis());
        return new PendingResult<SubmitScoreResult>(
                new SubmitScoreResult(new Status(GamesStatusCodes.STATUS_OK)));
    }

    /**
     * forceReload is ignored and maxResults is not checked here, while the library takes only 1 to
     * 25; a zero here gives an empty list.
     */
    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client,
            String leaderboardId, int span, int collection, int maxResults, boolean forceReload) {
        GamesServer.check(client);
        if (!GamesServer.leaderboards.containsKey(leaderboardId)) {
            return new PendingResult<LoadScoresResult>(
                    new LoadScoresResult(new Status(GamesServer.STATUS_NOT_FOUND), null));
        }
        List<LeaderboardScore> ranked = rank(leaderboardId, span, collection);
        ranked = ranked.subList(0, Math.min(maxResults, ranked.size()));
        return new PendingResult<LoadScoresResult>(new LoadScoresResult(
                new Status(GamesStatusCodes.STATUS_OK), new LeaderboardScoreBuffer(ranked)));
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(
            GoogleApiClient client, String leaderboardId, int span, int collection) {
        GamesServer.check(client);
        if (!GamesServer.leaderboards.containsKey(leaderboardId)) {
            return new PendingResult<LoadPlayerScoreResult>(
                    new LoadPlayerScoreResult(new Status(GamesServer.STATUS_NOT_FOUND), null));
        }
        LeaderboardScore mine = null;
        for (LeaderboardScore s : rank(leaderboardId, span, collection)) {
            if (s.getScoreHolder().getPlayerId().equals(GamesServer.player.getPlayerId())) {
                mine = s;
            }
        }
        return new PendingResult<LoadPlayerScoreResult>(
                new LoadPlayerScoreResult(new Status(GamesStatusCodes.STATUS_OK), mine));
    }

    /**
     * forceReload is ignored in this stub; the metadata always comes from the in-memory table.
     */
    public PendingResult<LeaderboardMetadataResult> loadLeaderboardMetadata(GoogleApiClient client,
            String leaderboardId, boolean forceReload) {
        GamesServer.check(client);
        Leaderboard leaderboard = GamesServer.leaderboards.get(leaderboardId);
        if (leaderboard == null) {
            return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(
                    new Status(GamesServer.STATUS_NOT_FOUND), null));
        }
        return new PendingResult<LeaderboardMetadataResult>(new LeaderboardMetadataResult(
                new Status(GamesStatusCodes.STATUS_OK),
                new LeaderboardBuffer(Collections.singletonList(leaderboard))));
    }

    /** The scores of the span and collection, best first, each with its rank. */
    private static List<LeaderboardScore> rank(String leaderboardId, int span, int collection) {
        long now = System.currentTimeMillis();
        // Daily and weekly spans here are rolling windows of the last 24 hours or 7 days counted
        // back from now, while the library's daily and weekly leaderboards reset at fixed times.
        long since = span == LeaderboardVariant.TIME_SPAN_DAILY ? now - DAY_MILLIS
                : span == LeaderboardVariant.TIME_SPAN_WEEKLY ? now - 7 * DAY_MILLIS
                : Long.MIN_VALUE;
        List<LeaderboardScore> kept = new ArrayList<LeaderboardScore>();
        Map<String, LeaderboardScore> board = GamesServer.scores.get(leaderboardId);
        if (board != null) {
            for (LeaderboardScore s : board.values()) {
                String holder = s.getScoreHolder().getPlayerId();
                boolean inCollection = collection != LeaderboardVariant.COLLECTION_SOCIAL
                        || GamesServer.friends.contains(holder)
                        || holder.equals(GamesServer.player.getPlayerId());
                if (s.getTimestampMillis() >= since && inCollection) {
                    kept.add(s);
                }
            }
        }
        final boolean larger = GamesServer.leaderboards.get(leaderboardId).getScoreOrder()
                == Leaderboard.SCORE_ORDER_LARGER_IS_BETTER;
        Collections.sort(kept, new Comparator<LeaderboardScore>() {
            public int compare(LeaderboardScore a, LeaderboardScore b) {
                return larger ? Long.compare(b.getRawScore(), a.getRawScore())
                        : Long.compare(a.getRawScore(), b.getRawScore());
            }
        });
        List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
        for (int i = 0; i < kept.size(); i++) {
            LeaderboardScore s = kept.get(i);
            ranked.add(new LeaderboardScore(s.getScoreHolder(), s.getRawScore(),
                    s.getTimestampMillis(), i + 1));
        }
        return ranked;
    }
}
