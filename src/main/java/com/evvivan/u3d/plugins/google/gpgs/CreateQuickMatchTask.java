/*
 * Builds a turn-based match request that auto-matches one opponent and submits it to the games
 * API, on the UI thread when posted by MultiplayerManager.createQuickMatch. The outcome arrives
 * later through MatchCreatedCallback, and a progress message is shown while waiting.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.os.Bundle;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;

class CreateQuickMatchTask implements Runnable {
  final MultiplayerManager owner;

  CreateQuickMatchTask(MultiplayerManager multiplayerManager) {
    this.owner = multiplayerManager;
  }

  @Override
  public void run() {
    // Minimum and maximum auto-matched opponents are both 1 and the exclusive bit mask is 0, so
    // any single opponent fits.
    Bundle criteria = RoomConfig.createAutoMatchCriteria(1, 1, 0L);
    TurnBasedMatchConfig config = TurnBasedMatchConfig.builder().setAutoMatchCriteria(criteria).build();
    PendingResult<TurnBasedMultiplayer.InitiateMatchResult> result = Games.TurnBasedMultiplayer.createMatch(this.owner.client.getApiClient(), config);

    result.setResultCallback(new MatchCreatedCallback(this.owner));
    LogUtil.showProgress(LogUtil.getLocalizedString("com.evvivan.googlegpgs.createtbmwait", "Please wait while creating a turn-based match..."));
  }
}
