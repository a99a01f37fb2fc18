/*
 * Asks the games API for the inbox intent and discards it. No activity is started and nothing is
 * reported.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class PrefetchInboxTask implements Runnable {
  final MultiplayerManager owner;

  PrefetchInboxTask(MultiplayerManager multiplayerManager) {
    this.owner = multiplayerManager;
  }

  @Override
  public void run() {
    Games.TurnBasedMultiplayer.getInboxIntent(this.owner.client.getApiClient());
  }
}
