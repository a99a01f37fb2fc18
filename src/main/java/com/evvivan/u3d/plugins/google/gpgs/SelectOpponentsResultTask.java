/*
 * Handles the result of the opponent-selection screen; results with any other request code are
 * ignored. For the matching code it either reports cancellation, builds and submits a turn-based
 * match from the returned players and auto-match bounds, or reports an error when the data is
 * missing. A successful submission shows a progress message and leaves the outcome to
 * MatchStartedCallback.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

import java.util.ArrayList;

class SelectOpponentsResultTask implements Runnable {
	final MultiplayerManager owner;
	private final int requestCode;
	private final int resultCode;
	private final Intent data;

	SelectOpponentsResultTask(MultiplayerManager multiplayerManager,
			int requestCode, int resultCode, Intent data) {
		this.owner = multiplayerManager;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void run() {
		if (requestCode == PluginConstants.REQUEST_CODE_MATCH_SELECT_PLAYERS) {
			// Any result other than OK, including errors, is reported as USER_CANCELLED.
			if (resultCode != Activity.RESULT_OK) {
				owner.sendErrorCode("USER_CANCELLED");
			} else if ((data != null)
					&& (data.getStringArrayListExtra("players") != null)) {
				ArrayList<String> invitedPlayers = data
						.getStringArrayListExtra("players");
				int minAutoMatchPlayers = data.getIntExtra(
						"min_automatch_players", 0);
				int maxAutoMatchPlayers = data.getIntExtra(
						"max_automatch_players", 0);

				Bundle roomCriteria = null;
				// Auto-match criteria are added only when at least one auto-matched player is
				// wanted. For example, min 0 leaves the criteria null, so only the invited players
				// are requested, while min 1 and max 2 asks for one or two extra opponents.
				if (minAutoMatchPlayers > 0) {
					roomCriteria = RoomConfig.createAutoMatchCriteria(
							minAutoMatchPlayers, maxAutoMatchPlayers, 0L);
				}

				TurnBasedMatchConfig matchConfig = TurnBasedMatchConfig
						.builder().addInvitedPlayers(invitedPlayers)
						.setAutoMatchCriteria(roomCriteria).build();

				PendingResult<TurnBasedMultiplayer.InitiateMatchResult> result = Games.TurnBasedMultiplayer
						.createMatch(owner.client.getApiClient(), matchConfig);

				// This is a different callback from the one CreateQuickMatchTask uses. The wait
				// message text is the same.
				result.setResultCallback(new MatchStartedCallback(
						owner));
				LogUtil.showProgress(LogUtil
						.getLocalizedString("com.evvivan.googlegpgs.createtbmwait",
								"Please wait while creating a turn-based match..."));
			} else {
				// Reached when an OK result carries no intent or no players list.
				owner.sendErrorCode("UNKOWN_ERROR");
			}
		}
	}
}
