package com.evvivan.u3d.plugins.google.gpgs;

import android.view.Gravity;

import com.google.android.gms.games.Games;

class SetUpClientTask implements Runnable {

	private final int popupPlacement;
	private final boolean verbose;
	private final boolean showNotices;
	final GpgsManager owner;
	
	SetUpClientTask(GpgsManager owner, int popupPlacement, boolean verbose,
			boolean showNotices) {
		this.owner = owner;
		this.popupPlacement = popupPlacement;
		this.verbose = verbose;
		this.showNotices = showNotices;
	}

	public void run() {
		// A new client replaces any earlier one before the bridges are built on it.
		owner.client = new GameClient(owner.activity);
		try {
			int gravity = Gravity.TOP;

			// Placement 1 is center and 2 is bottom; any other value is top.
			switch (popupPlacement) {
			case 1:
				gravity = Gravity.CENTER;
				break;
			case 2:
				gravity = Gravity.BOTTOM;
				break;
			}

			Games.GamesOptions options = Games.GamesOptions
					.builder()
					.setShowConnectingPopup(true, gravity)
					.build();

			owner.client.configure(options);

			// The listener is set before the bridges are created.
			owner.client.setSignInListener(GpgsManager.instance);

			owner.progress = new LeaderboardBridge(owner.client);
			owner.achievements = new AchievementsBridge(owner.client);

			owner.snapshots = new RoomManager(owner.client, verbose, showNotices,
					popupPlacement);
			owner.multiplayer = new MultiplayerManager(owner.client, verbose,
					showNotices, popupPlacement);
			owner.requests = new AppStateBridge(owner.client);

			// Built last, since it takes the two managers created just above.
			owner.postSignIn = new InvitationBridge(owner.client,
					owner.snapshots, owner.multiplayer);
			
			owner.logConnected();
		} catch (Exception e) {
			// A failure anywhere after the client is created is logged, and the later bridges stay
			// unset.
			owner.logError(e.getMessage());
			e.printStackTrace();
		}
	}
}
