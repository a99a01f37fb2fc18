/*
 * Reports the outcome of one reliable send for a room. Any status other than STATUS_OK is logged
 * as a failure with the numeric code as text; otherwise the send to that recipient is logged as
 * sent.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;

class ReliableMessageCallback
  implements RealTimeMultiplayer.ReliableMessageSentCallback
{
  final RoomManager roomManager;
  private String roomId;
  
  public ReliableMessageCallback(RoomManager roomManager, String roomId)
  {
    this.roomManager = roomManager;
    // A null room ID is stored as an empty string, so the log calls never get null for it.
    this.roomId = "";
    if (roomId != null) {
      this.roomId = roomId;
    }
  }
  
  @Override
  public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId)
  {
    if (statusCode != GamesStatusCodes.STATUS_OK)
    {
      this.roomManager.logReliableFailed(this.roomId, recipientParticipantId, String.valueOf(statusCode));
      return;
    }
    this.roomManager.logReliableSent(this.roomId, recipientParticipantId);
  }
}
