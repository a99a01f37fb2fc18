/*
 * Asks the game client to show all leaderboards; it does nothing until SetUpClientTask has created
 * the client.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class ShowAllLeaderboardsIfSignedInTask implements Runnable {
	
	final GpgsManager owner;
	
	ShowAllLeaderboardsIfSignedInTask(GpgsManager owner) {
		this.owner = owner;
	}

	public void run() {
		if (owner.client != null) {
			owner.client.showAllLeaderboards();
		}
	}
}
