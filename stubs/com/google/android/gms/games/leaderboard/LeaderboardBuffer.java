/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class LeaderboardBuffer extends DataBuffer<Leaderboard> {
    public LeaderboardBuffer(List<Leaderboard> rows) {
        super(rows);
    }
}
