/*
 * Opens the opponent-selection screen for the given player range and auto-match flag. When not
 * connected, it stores those three values as a pending request and starts connecting instead. The
 * chosen players come back through the activity result under REQUEST_CODE_ROOM_SELECT_PLAYERS.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class OpponentSelectTask
  implements Runnable
{
  final RoomManager roomManager;
  private final boolean allowAutoMatch;
  private final int maxPlayers;
  private final int minPlayers;
  
  OpponentSelectTask(RoomManager roomManager, int minPlayers, int maxPlayers, boolean allowAutoMatch)
  {
    this.roomManager = roomManager;
    this.minPlayers = minPlayers;
    this.maxPlayers = maxPlayers;
    this.allowAutoMatch = allowAutoMatch;
  }
  
  @Override
  public void run()
  {
    if (!this.roomManager.callback.isConnected())
    {
      this.roomManager.pendingSelectPlayers = new PendingOpponentRequest(this.roomManager);
      this.roomManager.pendingSelectPlayers.minPlayers = this.minPlayers;
      this.roomManager.pendingSelectPlayers.maxPlayers = this.maxPlayers;
      this.roomManager.pendingSelectPlayers.allowAutoMatch = this.allowAutoMatch;
      this.roomManager.callback.connect();
      return;
    }
    // The current room is left before the selection screen opens, so it is left even if the user
    // then cancels that screen.
    this.roomManager.leaveRoom(null);
    this.roomManager.activity.startActivityForResult(Games.RealTimeMultiplayer.getSelectOpponentsIntent(this.roomManager.callback.getApiClient(), this.minPlayers, this.maxPlayers, this.allowAutoMatch), PluginConstants.REQUEST_CODE_ROOM_SELECT_PLAYERS);
  }
}
