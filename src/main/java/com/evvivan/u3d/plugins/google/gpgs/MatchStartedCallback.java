/*
 * Hides the progress dialog and reports a turn-based match initiation result to the
 * MultiplayerManager. A missing result or status sends an empty error code, and a failed status
 * sends its numeric code as text, so 6 becomes "6". On success, onMatchStarted gets the match data
 * encoded by MessageCodec, or an empty string when there is none.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class MatchStartedCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {

	final MultiplayerManager manager;

	MatchStartedCallback(MultiplayerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		handleResult(result);
	}

	public void handleResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		LogUtil.hideProgress();
		if (result == null) {
			manager.sendErrorCode("");
			return;
		}

		Status status = result.getStatus();
		if (status == null) {
			manager.sendErrorCode("");
			return;
		}

		if (!status.isSuccess()) {
			manager.sendErrorCode(String.valueOf(status.getStatusCode()));
			return;
		}

		TurnBasedMatch match = result.getMatch();
		if (match.getData() != null) {
			String msg = MessageCodec.encode(match.getData());
			manager.onMatchStarted(msg);
		} else {
			manager.onMatchStarted("");
		}
	}
}
