/*
 * Receives the outcome of creating a turn-based match and reports it to the MultiplayerManager
 * after hiding the progress dialog. A missing result or status reports a failure with an empty
 * code, and an unsuccessful status reports its numeric code as text. On success the match data is
 * reported encoded by MessageCodec, or as an empty string when the match has no data.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class MatchCreatedCallback implements ResultCallback<TurnBasedMultiplayer.InitiateMatchResult> {

	final MultiplayerManager manager;

	MatchCreatedCallback(MultiplayerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		handleResult(result);
	}

	public void handleResult(TurnBasedMultiplayer.InitiateMatchResult result) {
		LogUtil.hideProgress();
		if (result == null) {
			manager.onMatchCreateFailed("");
			return;
		}

		Status status = result.getStatus();
		if (status == null) {
			manager.onMatchCreateFailed("");
			return;
		}

		if (!status.isSuccess()) {
			manager.onMatchCreateFailed(String.valueOf(status.getStatusCode()));
			return;
		}
		TurnBasedMatch match = result.getMatch();
		if (match.getData() != null) {
			String msg = MessageCodec.encode(match.getData());
			manager.onMatchCreated(msg);
		} else {
			manager.onMatchCreated("");
		}
	}
}
