/*
 * Unlocks one achievement by id, with surrounding whitespace trimmed. When the client is
 * connected, it calls unlockImmediate and AchievementUnlockCallback handles the outcome. Otherwise
 * it stores the id as the bridge's pending unlock and starts a connect.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;

class UnlockAchievementTask implements Runnable {
	
	private final String achievementId;
	final AchievementsBridge owner;
	
	UnlockAchievementTask(AchievementsBridge owner, String achievementId) {
		this.owner = owner;
		this.achievementId = achievementId;
	}
	
	public void run() {
		String id = achievementId.trim();
		if (owner.client.isConnected()) {
			try {
				PendingResult<Achievements.UpdateAchievementResult> result = Games.Achievements
						.unlockImmediate(owner.client.getApiClient(), id);
				result.setResultCallback(new AchievementUnlockCallback(owner, id));
			} catch (Exception e) {
				owner.sendUnlockFailed(id, "NOT_CONNECTED");
				e.printStackTrace();
			}
		} else {
			// Only one pending unlock is held, so a second request made before connecting replaces
			// the first.
			owner.pendingUnlock = new PendingAchievementUnlock(owner);
			owner.pendingUnlock.achievementId = id;
			owner.client.connect();
		}
	}
}
