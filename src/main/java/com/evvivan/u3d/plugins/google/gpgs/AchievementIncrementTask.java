/*
 * Sends one achievement increment or defers it. The id is trimmed first. If the bridge's client is
 * not connected, the request is stored as the bridge's pending increment and a connection is
 * started. Otherwise it calls incrementImmediate and attaches an AchievementIncrementCallback,
 * which reports the outcome to the same bridge.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

// Issues an immediate increment for an achievement; if the client is not
// signed in, the request is stored as pending and the client is asked to connect.
class AchievementIncrementTask implements Runnable {
    final AchievementsBridge owner;

    private final String achievementId;
    private final int steps;

    AchievementIncrementTask(AchievementsBridge owner, String achievementId,
            int steps) {
        this.owner = owner;
        this.achievementId = achievementId;
        this.steps = steps;
    }

    @Override
    public void run() {
        // The trimmed id is used for the pending entry, the API call and every failure report, so
        // all three agree.
        String achId = achievementId.trim();
        if (!owner.client.isConnected()) {
            // Each disconnected run overwrites the pending increment, so only the latest request
            // is kept.
            owner.pendingIncrement = new PendingAchievementUpdate(owner);
            owner.pendingIncrement.achievementId = achId;
            owner.pendingIncrement.steps = this.steps;
            owner.client.connect();
        } else {
            try {
                PendingResult<Achievements.UpdateAchievementResult> incrementImmediate = Games.Achievements
                        .incrementImmediate(owner.client.getApiClient(), achId, this.steps);
                incrementImmediate
                        .setResultCallback(new AchievementIncrementCallback(
                                owner, achId));
            } catch (Exception e) {
                // Any exception from the call or from registering the callback is reported with
                // the fixed reason "NOT_CONNECTED".
                owner.sendIncrementFailed(achId, "NOT_CONNECTED");
            }
        }
    }
}
