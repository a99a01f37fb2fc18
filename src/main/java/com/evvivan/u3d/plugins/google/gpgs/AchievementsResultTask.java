package com.evvivan.u3d.plugins.google.gpgs;

// Reports that the standard achievement list UI has been dismissed.
class AchievementsResultTask implements Runnable {
    final AchievementsBridge owner;
    private final int requestCode;

    AchievementsResultTask(AchievementsBridge owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {

        // request code used when the achievements screen is started
        if (this.requestCode == PluginConstants.REQUEST_CODE_ACHIEVEMENTS) {
            owner.sendAchievementsClosed();
        }

    }
}
