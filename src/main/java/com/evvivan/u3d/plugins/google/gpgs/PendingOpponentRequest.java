/*
 * Holds the player range and auto-match flag of an opponent-selection request made while
 * disconnected. The fields stay at zero and false until OpponentSelectTask fills them.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class PendingOpponentRequest
{
  final RoomManager roomManager;
  public boolean allowAutoMatch;
  public int maxPlayers;
  public int minPlayers;
  
  PendingOpponentRequest(RoomManager roomManager)
  {
    this.roomManager = roomManager;
    this.minPlayers = 0;
    this.maxPlayers = 0;
    this.allowAutoMatch = false;
  }
}
