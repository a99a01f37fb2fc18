/*
 * Opens the turn-based match inbox when the client is connected. Otherwise it starts sign-in and
 * returns without opening anything. The inbox result comes back to the activity under
 * REQUEST_CODE_MATCH_INBOX.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

import com.google.android.gms.games.Games;

class OpenMatchInboxTask implements Runnable {
  final MultiplayerManager owner;

  OpenMatchInboxTask(MultiplayerManager multiplayerManager) {
    this.owner = multiplayerManager;
  }

  @Override
  public void run() {
    if (!this.owner.client.isConnected()) {
      // Remember the request and open the inbox once sign-in completes
      this.owner.inboxPendingSignIn = true;
      this.owner.client.signIn(this.owner.activity);
      return;
    }

    Intent inboxIntent = Games.TurnBasedMultiplayer.getInboxIntent(this.owner.client.getApiClient());
    this.owner.activity.startActivityForResult(inboxIntent, PluginConstants.REQUEST_CODE_MATCH_INBOX);
  }
}
