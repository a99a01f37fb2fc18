package com.evvivan.u3d.plugins.google.gpgs;

class ShowAchievementsUiTask implements Runnable {
	
	final GpgsManager owner;

	ShowAchievementsUiTask(GpgsManager owner) {
		this.owner = owner;
	}
	
	/**
	 * Does nothing without a client; when disconnected it only starts a connect.
	 */
	public void run() {
		if (owner.client == null) {
			return;
		}
		if (!owner.client.isConnected()) {
			owner.client.connect();
		}
	}
}
