package com.evvivan.u3d.plugins.google.gpgs;

// Holds an achievement unlock request saved while the client is not signed in.
class PendingAchievementUnlock {
    /**
     * Id starts null until set by the owner.
     */
    final AchievementsBridge owner;

    public String achievementId;

    /**
     * Only the owner is bound here. The caller fills in achievementId afterwards.
     */
    PendingAchievementUnlock(AchievementsBridge owner) {

        this.owner = owner;
        this.achievementId = null;
    }

};
