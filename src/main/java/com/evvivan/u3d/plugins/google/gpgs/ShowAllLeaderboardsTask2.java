package com.evvivan.u3d.plugins.google.gpgs;

class ShowAllLeaderboardsTask2 implements Runnable {
	
	final GpgsManager owner;
	
	ShowAllLeaderboardsTask2(GpgsManager owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.client != null) {
			owner.client.showAllLeaderboards();
		}
	}
}
