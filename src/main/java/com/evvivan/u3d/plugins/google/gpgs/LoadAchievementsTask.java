/*
 * Starts an achievements load and hands its result to AchievementsLoadCallback. A disconnected
 * client and a throwing load call both report NOT_CONNECTED; a missing client ends silently.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class LoadAchievementsTask implements Runnable {

    final AchievementsBridge owner;

    private final boolean forceReload;
    LoadAchievementsTask(AchievementsBridge owner,
    		boolean forceReload){
        this.owner = owner;
        this.forceReload = forceReload;
    }

	public void run() {
		
		if (owner.client == null)
			return;
		
		if (!owner.client.isConnected()) {
			owner.sendAchievementsLoadFailed("NOT_CONNECTED");
		} else {
			
			try {
				Games.Achievements.load(owner.client.getApiClient(), forceReload).setResultCallback(new AchievementsLoadCallback(owner));
			} catch (Exception e) {
				owner.sendAchievementsLoadFailed("NOT_CONNECTED");
			}
		}
	}

}
