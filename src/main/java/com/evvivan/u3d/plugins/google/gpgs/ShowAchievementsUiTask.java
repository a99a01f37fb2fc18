package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class ShowAchievementsUiTask implements Runnable {
	
	final GpgsManager owner;

	ShowAchievementsUiTask(GpgsManager owner) {
		this.owner = owner;
	}
	
	/**
	 * Does nothing without a client; when disconnected it only starts a connect, otherwise it
	 * opens the achievements screen.
	 */
	public void run() {
		if (owner.client == null) {
			return;
		}
		if (!owner.client.isConnected()) {
			owner.client.connect();
		} else {
			// request code checked by AchievementsResultTask
			owner.activity.startActivityForResult(Games.Achievements
					.getAchievementsIntent(owner.client.getApiClient()), PluginConstants.REQUEST_CODE_ACHIEVEMENTS);
		}
	}
}
