/*
 * Turns the outcome of an immediate achievement increment into exactly one success or failure
 * report on the owning achievements bridge. The report is tagged with the achievement id captured
 * at construction. onResult casts the raw result and delegates to handleUpdateResult, which
 * chooses the report.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;

// Forwards the result of an achievement increment request.
class AchievementIncrementCallback
        implements
        ResultCallback {
    final AchievementsBridge owner;

    private String achievementId;

    public AchievementIncrementCallback(AchievementsBridge owner, String id) {

        this.owner = owner;
        // An empty default means a null id never reaches the bridge's reports.
        this.achievementId = "";
        if (id != null) {
            this.achievementId = id;
        }
    }

    public void handleUpdateResult(Achievements.UpdateAchievementResult result) {
        // A missing result or missing status is a failure with an empty reason.
        if (result == null) {
            this.owner.sendIncrementFailed(this.achievementId, "");
        } else {
            Status status = result.getStatus();
            if (status == null) {
                this.owner.sendIncrementFailed(this.achievementId, "");
            } else if (!status.isSuccess()) {
                // The numeric status code is sent as text, so code 7 becomes "7".
                this.owner.sendIncrementFailed(this.achievementId,
                        String.valueOf(status.getStatusCode()));
            } else {
                this.owner.sendIncrementSucceeded(this.achievementId);
            }
        }
    }

    @Override
    public void onResult(Result rawResult) {
        // The cast only holds when this callback is registered on an update-achievement result;
        // any other result type throws ClassCastException here.
        Achievements.UpdateAchievementResult result = (Achievements.UpdateAchievementResult) rawResult;
        handleUpdateResult(result);
    }

};
