package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;

import java.util.List;

/**
 * Mirrors room status changes into the manager and logs each one.
 */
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
      // Each event with a non-null room first stores that room as current, then logs; null rooms
      // are ignored entirely.
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logRoomCreated(room);
    }
  }
  
  @Override
  public void onDisconnectedFromRoom(Room room)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logRoomFinished(room);
    }
  }
  
  @Override
  public void onP2PConnected(String participantId)
  {
    // Peer-to-peer events carry only an id and do not update the current room.
    this.roomManager.logInvitationSent(participantId);
  }
  
  @Override
  public void onP2PDisconnected(String participantId)
  {
    this.roomManager.logPeerRemoved(participantId);
  }
  
  @Override
  public void onPeerDeclined(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logInvitationDeclined(room, participantIds);
    }
  }
  
  @Override
  public void onPeerInvitedToRoom(Room room, List<String> participantIds)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logInvitePlayers(room, participantIds);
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
      this.roomManager.logRoomConnecting(room, participantIds);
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
      this.roomManager.logRoomUpdated(room);
    }
  }
  
  @Override
  public void onRoomConnecting(Room room)
  {
    if (room != null)
    {
      RoomManager.setCurrentRoom(this.roomManager, room);
      this.roomManager.logRoomStarted(room);
    }
  }
}
