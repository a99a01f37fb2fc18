/*
 * Room-update listener given to the leave call in LeaveRoomTask. A left-room callback drops the
 * room by ID. The join and create callbacks hide progress and, on success with a valid room, store
 * it and show the waiting room. Create additionally logs failures and invited players.
 * invitedPlayerIds is emptied on every create outcome when it is non-empty, so each set of IDs is
 * reported at most once.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

class RoomLeaveListener
  implements RoomUpdateListener
{
  final RoomManager roomManager;
  
  RoomLeaveListener(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void onJoinedRoom(int statusCode, Room room)
  {
    // Progress is hidden before the status check, so it disappears on failure too.
    LogUtil.hideProgress();
    if (statusCode != GamesStatusCodes.STATUS_OK)
    {
      LogUtil.allowScreenOff();
      return;
    }
    if ((room == null) || (room.getRoomId() == null))
    {
      LogUtil.allowScreenOff();
      return;
    }
    // A successful join here logs no game start, unlike RoomCreateJoinListener.
    RoomManager.setCurrentRoom(this.roomManager, room);
    RoomManager.showWaitingRoom(this.roomManager, room);
  }
  
  @Override
  public void onLeftRoom(int statusCode, String roomId)
  {
    this.roomManager.removeRoom(roomId);
  }
  
  @Override
  public void onRoomConnected(int statusCode, Room room)
  {
    if (statusCode != GamesStatusCodes.STATUS_OK) {
      LogUtil.allowScreenOff();
    }
  }
  
  @Override
  public void onRoomCreated(int statusCode, Room room)
  {
    LogUtil.hideProgress();
    if (statusCode != GamesStatusCodes.STATUS_OK)
    {
      LogUtil.allowScreenOff();
      this.roomManager.logRoomCreateFailed(String.valueOf(statusCode));
      // A null list is skipped rather than cleared, and an empty list needs no clearing.
      if ((this.roomManager.invitedPlayerIds != null) && (this.roomManager.invitedPlayerIds.size() > 0)) {
        this.roomManager.invitedPlayerIds.clear();
      }
    }
    else if ((room != null) && (room.getRoomId() != null))
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      // Invited IDs are logged after the room is stored and before the waiting room is shown.
      if ((this.roomManager.invitedPlayerIds != null) && (this.roomManager.invitedPlayerIds.size() > 0))
      {
        this.roomManager.logPlayersInvited(this.roomManager.invitedPlayerIds);
        this.roomManager.invitedPlayerIds.clear();
      }
      RoomManager.showWaitingRoom(this.roomManager, room);
    }
    else
    {
      LogUtil.allowScreenOff();
      this.roomManager.logRoomCreateFailed("INVALID_ROOM");
      if ((this.roomManager.invitedPlayerIds != null) && (this.roomManager.invitedPlayerIds.size() > 0)) {
        this.roomManager.invitedPlayerIds.clear();
      }
    }
  }
}
