package com.evvivan.u3d.plugins.google.gpgs;

// Holds a pending key for the achievements bridge.
class PendingKeyHolder {
    /**
     * Key starts null until set by the owner.
     */
    final AchievementsBridge owner;

    public String pendingKey;

    PendingKeyHolder(AchievementsBridge owner) {

        this.owner = owner;
        this.pendingKey = null;
    }

};
