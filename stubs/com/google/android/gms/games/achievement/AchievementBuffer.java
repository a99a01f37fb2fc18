/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class AchievementBuffer extends DataBuffer<Achievement> {
    public AchievementBuffer(List<Achievement> rows) {
        super(rows);
    }
}
