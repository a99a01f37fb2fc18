/*
 * Forwards room status changes to the room manager. Each callback that carries a room first stores
 * that room as current and then logs the specific event. A null room makes the callback do nothing
 * at all. The peer-to-peer connect and disconnect callbacks carry only a participant ID and are
 * logged directly.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.List;

class RoomStatusListener
  implements RoomStatusUpdateListener
{
  final RoomManager roomManager;
  
  RoomStatusListener(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void onConnectedToRoom(Room room)
  {
    if (room != null)
    {
      // The room is stored before logging, so the current room already reflects this event when it
      // is logged.
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logConnectedToRoom(room);
    }
  }
  
  @Override
  public void onDisconnectedFromRoom(Room room)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      // On disconnect, the room is still stored as current rather than cleared.
      this.roomManager.logDisconnectedFromRoom(room);
    }
  }
  
  @Override
  public void onP2PConnected(String participantId)
  {
    // The participant ID is passed on unchecked, so null reaches the log as it is.
    this.roomManager.logP2PConnected(participantId);
  }
  
  @Override
  public void onP2PDisconnected(String participantId)
  {
    this.roomManager.logP2PDisconnected(participantId);
  }
  
  @Override
  public void onPeerDeclined(Room room, List<String> participantIds)
  {
    // Only the room is tested for null. participantIds is passed on as it is, whether null or
    // empty.
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPeersDeclined(room, participantIds);
    }
  }
  
  @Override
  public void onPeerInvitedToRoom(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPeersInvited(room, participantIds);
    }
  }
  
  @Override
  public void onPeerJoined(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPlayerJoined(room, participantIds);
    }
  }
  
  @Override
  public void onPeerLeft(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPlayerLeft(room, participantIds);
    }
  }
  
  @Override
  public void onPeersConnected(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPeersConnected(room, participantIds);
    }
  }
  
  @Override
  public void onPeersDisconnected(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logPeersDisconnected(room, participantIds);
    }
  }
  
  @Override
  public void onRoomAutoMatching(Room room)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logRoomAutoMatching(room);
    }
  }
  
  @Override
  public void onRoomConnecting(Room room)
  {
    // Connecting follows the same store-then-log order, and a null room drops the event without
    // logging.
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logRoomConnecting(room);
    }
  }
}
