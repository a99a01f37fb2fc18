/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.StatusResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesServer;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;

public class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public static class UpdateAchievementResult extends StatusResult {
        UpdateAchievementResult(Status status) {
            super(status);
        }

    }

    public static class LoadAchievementsResult extends StatusResult {
        private final AchievementBuffer achievements;

        LoadAchievementsResult(Status status, AchievementBuffer achievements) {
            super(status);
            this.achievements = achievements;
        }

        public AchievementBuffer getAchievements() {
            return achievements;
        }

        public void release() {
            achievements.close();
        }
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        GamesServer.check(client);
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }

    public PendingResult<UpdateAchievementResult> unlockImmediate(GoogleApiClient client, String id) {
        GamesServer.check(client);
        Achievement a = GamesServer.achievements.get(id);
        if (a == null) {
            return answer(GamesServer.STATUS_NOT_FOUND);
        }
        a.state = Achievement.STATE_UNLOCKED;
        a.lastUpdatedTimestamp = System.currentTimeMillis();
        return answer(GamesStatusCodes.STATUS_OK);
    }

    /** Adds the steps, up to the total, and unlocks the achievement at the total. */
    public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client,
            String id, int numSteps) {
        GamesServer.check(client);
        Achievement a = GamesServer.achievements.get(id);
        if (a == null) {
            return answer(GamesServer.STATUS_NOT_FOUND);
        }
        if (a.getType() != Achievement.TYPE_INCREMENTAL) {
            return answer(GamesServer.STATUS_NOT_INCREMENTAL);
        }
        a.currentSteps = Math.min(a.getTotalSteps(), a.currentSteps + numSteps);
        if (a.currentSteps == a.getTotalSteps()) {
            a.state = Achievement.STATE_UNLOCKED;
        }
        a.lastUpdatedTimestamp = System.currentTimeMillis();
        return answer(GamesStatusCodes.STATUS_OK);
    }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        // forceReload is ignored here: every call copies the in-memory achievements, while the
        // library goes back to the server when it is true.
        GamesServer.check(client);
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(
                new Status(GamesStatusCodes.STATUS_OK),
                new AchievementBuffer(new ArrayList<Achievement>(GamesServer.achievements.values()))));
    }

    private static PendingResult<UpdateAchievementResult> answer(int statusCode) {
        return new PendingResult<UpdateAchievementResult>(
                new UpdateAchievementResult(new Status(statusCode)));
    }
}
