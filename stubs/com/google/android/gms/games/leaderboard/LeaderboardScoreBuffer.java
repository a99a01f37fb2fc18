/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class LeaderboardScoreBuffer extends DataBuffer<LeaderboardScore> {
    public LeaderboardScoreBuffer(List<LeaderboardScore> rows) {
        super(rows);
    }
}
