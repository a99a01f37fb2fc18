/*
 * Shows the achievements screen for a connected client. When the client is not connected, it sets
 * the bridge's pending flag, starts sign-in and returns. The screen's result returns under
 * REQUEST_CODE_ACHIEVEMENTS.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class ShowAchievementsTask implements Runnable {
  final AchievementsBridge host;

  ShowAchievementsTask(AchievementsBridge achievementsBridge) {
    this.host = achievementsBridge;
  }

  @Override
  public void run() {
    if (!this.host.client.isConnected()) {
      // Remember the request and show achievements once sign-in completes
      this.host.pendingShowAchievements = true;
      this.host.client.signIn(this.host.activity);
      return;
    }

    this.host.activity.startActivityForResult(Games.Achievements.getAchievementsIntent(this.host.client.getApiClient()), PluginConstants.REQUEST_CODE_ACHIEVEMENTS);
  }
}
