/*
 * Creates a real-time room from auto-match criteria for the given player range. When the API
 * client is not connected, it instead stores the range as a pending request on the room manager
 * and starts connecting. After a create call that does not throw, it keeps the screen on and shows
 * a localized waiting message.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.os.Bundle;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;

class CreateAutoMatchRoomTask
  implements Runnable
{
  final RoomManager roomManager;
  private final int maxPlayers;
  private final int minPlayers;
  
  CreateAutoMatchRoomTask(RoomManager roomManager, int minPlayers, int maxPlayers)
  {
    this.roomManager = roomManager;
    this.minPlayers = minPlayers;
    this.maxPlayers = maxPlayers;
  }
  
  @Override
  public void run()
  {
    if (!this.roomManager.callback.isConnected())
    {
      // The task returns here without creating a room. Only the stored minPlayers and maxPlayers
      // carry the request forward.
      this.roomManager.pendingAutoMatch = new PendingAutoMatchRequest(this.roomManager);
      this.roomManager.pendingAutoMatch.minPlayers = this.minPlayers;
      this.roomManager.pendingAutoMatch.maxPlayers = this.maxPlayers;
      this.roomManager.callback.connect();
      return;
    }
    this.roomManager.leaveRoom(null);
    // The third argument is the exclusive bitmask. Passing 0L means no role mask is applied.
    Bundle criteria = RoomConfig.createAutoMatchCriteria(this.minPlayers, this.maxPlayers, 0L);
    RoomConfig.Builder builder = this.roomManager.buildRoomConfigWithListener();
    builder.setAutoMatchCriteria(criteria);
    RoomConfig config = builder.build();
    try
    {
      Games.RealTimeMultiplayer.create(this.roomManager.callback.getApiClient(), config);
      LogUtil.keepScreenOn();
      LogUtil.showProgress(LogUtil.getLocalizedString("com.evvivan.googlegpgs.roomwait", "Please wait while joining the room..."));
      return;
    }
    catch (Exception exception)
    {
      // If create throws, only the exception message is logged. The screen flag and progress
      // message are set only after the call, so they stay unchanged.
      this.roomManager.logError(exception.getMessage());
    }
  }
}
