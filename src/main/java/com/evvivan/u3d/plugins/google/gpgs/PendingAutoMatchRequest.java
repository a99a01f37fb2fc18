/*
 * Holds the player range of an auto-match request made while disconnected. Both bounds are zero
 * until CreateAutoMatchRoomTask sets them.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class PendingAutoMatchRequest
{
  final RoomManager roomManager;
  public int maxPlayers;
  public int minPlayers;
  
  PendingAutoMatchRequest(RoomManager roomManager)
  {
    this.roomManager = roomManager;
    this.minPlayers = 0;
    this.maxPlayers = 0;
  }
}
