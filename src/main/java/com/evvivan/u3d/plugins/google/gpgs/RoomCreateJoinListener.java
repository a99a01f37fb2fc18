/*
 * Receives room-update callbacks. onRoomCreated and onJoinedRoom each schedule a delayed progress
 * hide on the UI thread. Then, on STATUS_OK with a room that has an ID, they store the room, show
 * the waiting room and log the game start. Otherwise they clear the keep-screen-on flag.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

class RoomCreateJoinListener
  implements RoomUpdateListener
{
  final RoomManager roomManager;
  
  RoomCreateJoinListener(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void onJoinedRoom(int statusCode, Room room)
  {
    // The delayed hide is scheduled before the status check, so it happens on failure as well.
    this.roomManager.activity.runOnUiThread(new RoomJoinTimeoutRunnable(this));
    if (statusCode != GamesStatusCodes.STATUS_OK)
    {
      LogUtil.allowScreenOff();
      return;
    }
    // A failed join only clears the screen flag. onRoomCreated also logs the status code or
    // INVALID_ROOM.
    if ((room == null) || (room.getRoomId() == null))
    {
      LogUtil.allowScreenOff();
      return;
    }
    RoomManager.setCurrentRoom(this.roomManager, room);
    RoomManager.showWaitingRoom(this.roomManager, room);
    this.roomManager.logGameStarted();
  }
  
  @Override
  public void onLeftRoom(int statusCode, String roomId)
  {
    // Leaving drops the room by ID and hides progress at once, without waiting for the delayed
    // hide.
    this.roomManager.removeRoom(roomId);
    LogUtil.hideProgress();
  }
  
  @Override
  public void onRoomConnected(int statusCode, Room room)
  {
    // A successful connection does nothing here. Only a failure clears the screen flag.
    if (statusCode != GamesStatusCodes.STATUS_OK) {
      LogUtil.allowScreenOff();
    }
  }
  
  @Override
  public void onRoomCreated(int statusCode, Room room)
  {
    this.roomManager.activity.runOnUiThread(new RoomCreateTimeoutRunnable(this));
    if (statusCode != GamesStatusCodes.STATUS_OK)
    {
      LogUtil.allowScreenOff();
      this.roomManager.logError(String.valueOf(statusCode));
      return;
    }
    if ((room == null) || (room.getRoomId() == null))
    {
      LogUtil.allowScreenOff();
      this.roomManager.logError("INVALID_ROOM");
      return;
    }
    RoomManager.setCurrentRoom(this.roomManager, room);
    RoomManager.showWaitingRoom(this.roomManager, room);
    this.roomManager.logGameStarted();
  }
}
