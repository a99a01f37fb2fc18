/*
 * Converts a loaded achievement list into text for the achievements bridge. Each achievement
 * becomes one line of 13 '|'-separated fields, and lines are joined with newlines. The whole
 * string goes to the bridge in a single loaded report. A missing result, missing status, failed
 * status or missing buffer is sent as a load failure instead. onResult only casts and delegates to
 * handleLoadResult, which releases the result on every path where one exists.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

// Formats the loaded achievements as '|'-separated lines and passes them
// to the achievements bridge.
class AchievementsLoadCallback implements
        ResultCallback {
    final AchievementsBridge owner;

    AchievementsLoadCallback(AchievementsBridge owner) {

        this.owner = owner;
    }

    public void handleLoadResult(Achievements.LoadAchievementsResult result) {
        // One empty reason is shared by the failures that have no status code to report.
        String emptyMessage = "";

        if (result == null) {
            this.owner.sendAchievementsLoadFailed(emptyMessage);
        } else {
            Status status = result.getStatus();
            if (status == null) {
                this.owner.sendAchievementsLoadFailed(emptyMessage);
                // The result is released after the failure report on this path, as it is on every
                // exit where a result exists.
                result.release();
            } else if (!status.isSuccess()) {
                // A failed status is reported by its numeric code as text, so code 7 is sent as
                // "7".
                this.owner.sendAchievementsLoadFailed(String.valueOf(status
                        .getStatusCode()));
                result.release();
            } else {
                AchievementBuffer achievements = result.getAchievements();
                if (achievements != null) {
                    StringBuffer buffer = new StringBuffer();
                    int i = 0;
                    // The count is read on every pass. A null entry adds no line and no separator.
                    while (i < achievements.getCount()) {
                        Achievement achievement = achievements.get(i);
                        if (achievement != null) {
                            String formattedCurrentSteps = null;
                            // Each step getter is wrapped on its own, so a getter that throws
                            // keeps its default without losing the other fields. The formatted
                            // texts stay null and the counts stay 0.
                            try {
                                formattedCurrentSteps = achievement.getFormattedCurrentSteps();
                            } catch (Exception e) {
                            }

                            String formattedTotalSteps = null;
                            try {
                                formattedTotalSteps = achievement.getFormattedTotalSteps();
                            } catch (Exception e) {
                            }

                            int totalSteps = 0;
                            try {
                                totalSteps = achievement.getTotalSteps();
                            } catch (Exception e) {
                            }

                            int currentSteps = 0;
                            try {
                                currentSteps = achievement.getCurrentSteps();
                            } catch (Exception e) {
                            }

                            // Missing image URIs and a missing player id become empty text, so
                            // every field slot is still written.
                            String unlockedImageUri = "";
                            if (achievement.getUnlockedImageUri() != null) {
                                unlockedImageUri = achievement.getUnlockedImageUri().toString();
                            }

                            String revealedImageUri = "";
                            if (achievement.getRevealedImageUri() != null) {
                                revealedImageUri = achievement.getRevealedImageUri().toString();
                            }

                            String playerId = "";
                            Player player = achievement.getPlayer();
                            if (player != null && player.getPlayerId() != null) {
                                playerId = player.getPlayerId();
                            }

                            // Field order is id, type, name, description, formatted total,
                            // formatted current, total steps, current steps, player id, state,
                            // unlocked URI, revealed URI, timestamp. The text fields and URIs go
                            // through LogUtil.urlEncode, and the rest are appended as they are.
                            // For example, 3 of 10 steps puts "10" and "3" in the seventh and
                            // eighth fields.
                            buffer.append(LogUtil.urlEncode(achievement
                                    .getAchievementId()));
                            buffer.append("|");
                            buffer.append(achievement.getType());
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(achievement.getName()));
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(achievement
                                    .getDescription()));
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(formattedTotalSteps));
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(formattedCurrentSteps));
                            buffer.append("|");
                            buffer.append(totalSteps);
                            buffer.append("|");
                            buffer.append(currentSteps);
                            buffer.append("|");
                            buffer.append(playerId);
                            buffer.append("|");
                            buffer.append(achievement.getState());
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(unlockedImageUri));
                            buffer.append("|");
                            buffer.append(LogUtil.urlEncode(revealedImageUri));
                            buffer.append("|");
                            buffer.append(achievement.getLastUpdatedTimestamp());
                            // A newline is added only between entries, so three achievements give
                            // two newlines and no trailing one.
                            if (i < achievements.getCount() - 1) {
                                buffer.append("\n");
                            }
                        }

                        ++i;
                    }

                    // The buffer and result are closed before the report, because the built string
                    // no longer depends on them.
                    achievements.close();
                    result.release();
                    this.owner.sendAchievementsLoaded(buffer.toString());
                } else {
                    // A successful status with no buffer still counts as a failure with an empty
                    // reason.
                    this.owner.sendAchievementsLoadFailed(emptyMessage);
                    result.release();
                }
            }
        }

    }

    @Override
    public void onResult(Result rawResult) {
        // The cast assumes this callback is only registered on a load-achievements result.
        Achievements.LoadAchievementsResult res = (Achievements.LoadAchievementsResult) rawResult;
        handleLoadResult(res);
    }
};
