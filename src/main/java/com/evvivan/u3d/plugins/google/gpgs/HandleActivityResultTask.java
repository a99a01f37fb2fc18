/*
 * Routes an activity result first to the game client and then, by request code, to the bridge or
 * manager that opened that screen. The leaderboard, achievement, room and turn-based match objects
 * are GpgsManager fields filled in by SetUpClientTask. Each one is null-checked, so a result that
 * arrives before setup reaches only the client.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

class HandleActivityResultTask implements Runnable {
	
	private final int requestCode;
	private final int resultCode;
	private final Intent data;
	final GpgsManager owner;

	HandleActivityResultTask(GpgsManager owner, int requestCode, int resultCode,
			Intent data) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public void run() {
		// The client is told before any bridge, whatever the request code.
		owner.client.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PluginConstants.REQUEST_CODE_LEADERBOARDS:
			if (owner.leaderboards != null) {
				owner.leaderboards.onActivityResult(requestCode, resultCode, data);
			}
			break;

		case PluginConstants.REQUEST_CODE_ACHIEVEMENTS:
			if (owner.achievements != null) {
				owner.achievements
						.onActivityResult(requestCode, resultCode, data);
			}
			break;

		// These three request codes all go to the room manager; unknown codes reach only the
		// client.
		case PluginConstants.REQUEST_CODE_INVITATION_INBOX:
		case PluginConstants.REQUEST_CODE_ROOM_SELECT_PLAYERS:
		case PluginConstants.REQUEST_CODE_WAITING_ROOM:
			if (owner.rooms != null) {
				owner.rooms.handleActivityResult(requestCode, resultCode,
						data);
			}
			break;

		case PluginConstants.REQUEST_CODE_MATCH_SELECT_PLAYERS:
			if (owner.multiplayer != null) {
				owner.multiplayer.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		}
	}
}
