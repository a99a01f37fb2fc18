package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class LoadAchievementsTask implements Runnable {

    final AchievementsBridge client;

    private final boolean forceReload;
    LoadAchievementsTask(AchievementsBridge client,
    		boolean forceReload){
        this.client = client;
        this.forceReload = forceReload;
    }

	/**
	 * Does nothing when there is no client. A disconnected client, or a load that throws, is
	 * reported as "NOT_CONNECTED". Loaded results go to AchievementsLoadCallback.
	 */
	public void run() {
		
		if (client.client == null)
			return;
		
		if (!client.client.isConnected()) {
			client.sendAchievementsLoadFailed("NOT_CONNECTED");
		} else {
			
			try {
				Games.Achievements.load(client.client.getApiClient(), forceReload).setResultCallback(new AchievementsLoadCallback(client));
			} catch (Exception e) {
				client.sendAchievementsLoadFailed("NOT_CONNECTED");
			}
		}
	}

}
