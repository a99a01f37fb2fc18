/*
 * Reports the outcome of an achievement unlock request to the owning bridge, as either an unlock
 * success or an unlock failure. The report carries the id given at construction. onResult casts
 * and delegates to handleUpdateResult.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;

// Forwards the result of an unlock request.
class AchievementUnlockCallback
        implements
        ResultCallback {
    final AchievementsBridge owner;

    private String achievementId;

    public AchievementUnlockCallback(AchievementsBridge owner, String id) {

        this.owner = owner;
        // A null id becomes empty text, so unlock reports always carry a string.
        this.achievementId = "";
        if (id != null) {
            this.achievementId = id;
        }
    }

    public void handleUpdateResult(Achievements.UpdateAchievementResult result) {
        // No result or no status gives a failure with an empty reason, and a failed status gives
        // its code as text. Only a successful status reports the unlock as done.
        if (result == null) {
            this.owner.sendUnlockFailed(this.achievementId, "");
        } else {
            Status status = result.getStatus();
            if (status == null) {
                this.owner.sendUnlockFailed(this.achievementId, "");
            } else if (!status.isSuccess()) {
                this.owner.sendUnlockFailed(this.achievementId,
                        String.valueOf(status.getStatusCode()));
            } else {
                this.owner.sendUnlockSucceeded(this.achievementId);
            }
        }

    }

    @Override
    public void onResult(Result rawResult) {
        // The cast assumes registration on an update-achievement result; another result type would
        // throw ClassCastException.
        Achievements.UpdateAchievementResult result = (Achievements.UpdateAchievementResult) rawResult;
        handleUpdateResult(result);
    }

};
