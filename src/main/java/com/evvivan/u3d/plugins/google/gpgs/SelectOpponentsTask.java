/*
 * Opens the games API's opponent-selection screen with the stored player bounds and auto-match
 * flag, on the UI thread when posted by MultiplayerManager.selectOpponents. Its result returns
 * under REQUEST_CODE_MATCH_SELECT_PLAYERS and is handled by SelectOpponentsResultTask once passed
 * to MultiplayerManager.onActivityResult.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

import com.google.android.gms.games.Games;

class SelectOpponentsTask implements Runnable {
  final MultiplayerManager owner;
  private final int minOpponents;
  private final int maxOpponents;
  private final boolean allowAutoMatch;

  SelectOpponentsTask(MultiplayerManager multiplayerManager, int minOpponents, int maxOpponents, boolean allowAutoMatch) {
    this.owner = multiplayerManager;
    this.minOpponents = minOpponents;
    this.maxOpponents = maxOpponents;
    this.allowAutoMatch = allowAutoMatch;
  }

  @Override
  public void run() {
    Intent selectIntent = Games.TurnBasedMultiplayer.getSelectOpponentsIntent(this.owner.client.getApiClient(), this.minOpponents, this.maxOpponents, this.allowAutoMatch);
    this.owner.activity.startActivityForResult(selectIntent, PluginConstants.REQUEST_CODE_MATCH_SELECT_PLAYERS);
  }
}
