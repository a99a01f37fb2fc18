/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class Leaderboard {
    public static final int SCORE_ORDER_SMALLER_IS_BETTER = 0;
    public static final int SCORE_ORDER_LARGER_IS_BETTER = 1;

    private final String leaderboardId;
    private final String displayName;
    private final Uri iconImageUri;
    private final int scoreOrder;

    public Leaderboard(String leaderboardId, String displayName, Uri iconImageUri, int scoreOrder) {
        this.leaderboardId = leaderboardId;
        this.displayName = displayName;
        this.iconImageUri = iconImageUri;
        this.scoreOrder = scoreOrder;
    }

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }

    public int getScoreOrder() {
        return scoreOrder;
    }
}
