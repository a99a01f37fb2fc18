package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

// Launches the standard Google Play achievements screen.
class ShowAchievementsIntentTask implements Runnable {
    final AchievementsBridge owner;

    ShowAchievementsIntentTask(AchievementsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // request code checked by AchievementsResultTask
        owner.activity.startActivityForResult(Games.Achievements
                .getAchievementsIntent(owner.client.getApiClient()),
                PluginConstants.REQUEST_CODE_ACHIEVEMENTS);
    }
}
