/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
    private final Player holder;
    private final long rawScore;
    private final long timestampMillis;
    private final long rank;

    public LeaderboardScore(Player holder, long rawScore, long timestampMillis, long rank) {
        this.holder = holder;
        this.rawScore = rawScore;
        this.timestampMillis = timestampMillis;
        this.rank = rank;
    }

    public Player getScoreHolder() {
        return holder;
    }

    public String getScoreHolderDisplayName() {
        return holder.getDisplayName();
    }

    public Uri getScoreHolderIconImageUri() {
        return holder.getIconImageUri();
    }

    /** The server keeps one image a player. */
    public Uri getScoreHolderHiResImageUri() {
        return holder.getIconImageUri();
    }

    public long getRank() {
        return rank;
    }

    /**
     * The rank here, and the score below, are bare digits, so 1234567 shows as "1234567"; the
     * library formats both for display by the leaderboard's settings and the locale.
     */
    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayScore() {
        return String.valueOf(rawScore);
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }
}
