/*
 * Builds the game client on the manager's activity and, around it, the leaderboard, achievement,
 * room, turn-based match, app-state and invitation objects. popupPlacement sets where the
 * connecting popup appears: 1 is centre, 2 is bottom, and anything else is top. The room and match
 * managers also receive the placement and the dialog and notice flags. The invitation bridge comes
 * last because it needs the room and match managers.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.view.Gravity;

import com.google.android.gms.games.Games;

class SetUpClientTask implements Runnable {

	private final int popupPlacement;
	private final boolean showInvitationDialogs;
	private final boolean showNotices;
	final GpgsManager owner;
	
	SetUpClientTask(GpgsManager owner, int popupPlacement, boolean showInvitationDialogs,
			boolean showNotices) {
		this.owner = owner;
		this.popupPlacement = popupPlacement;
		this.showInvitationDialogs = showInvitationDialogs;
		this.showNotices = showNotices;
	}

	public void run() {
		// The client is assigned outside the try, so it remains set even if a later step fails.
		// Such a failure is logged, not thrown.
		owner.client = new GameClient(owner.activity);
		try {
			int gravity = Gravity.TOP;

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

			owner.client.setSignInListener(GpgsManager.instance);

			owner.leaderboards = new LeaderboardBridge(owner.client);
			owner.achievements = new AchievementsBridge(owner.client);

			owner.rooms = new RoomManager(owner.client, showInvitationDialogs, showNotices,
					popupPlacement);
			owner.multiplayer = new MultiplayerManager(owner.client, showInvitationDialogs,
					showNotices, popupPlacement);
			owner.appState = new AppStateBridge(owner.client);

			owner.invitations = new InvitationBridge(owner.client,
					owner.rooms, owner.multiplayer);
			
			owner.logClientReady();
		} catch (Exception e) {
			owner.logError(e.getMessage());
			e.printStackTrace();
		}
	}
}
