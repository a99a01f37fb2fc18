package com.evvivan.u3d.plugins.google.gpgs;

// Holds an achievement increment request saved while the client is not signed in.
class PendingAchievementUpdate {
    /**
     * Id starts null and steps 0 until filled in by the caller.
     */
    final AchievementsBridge owner;

    public String achievementId;
    public int steps;

    PendingAchievementUpdate(AchievementsBridge owner) {

        this.owner = owner;
        this.achievementId = null;
        this.steps = 0;
    }
};
