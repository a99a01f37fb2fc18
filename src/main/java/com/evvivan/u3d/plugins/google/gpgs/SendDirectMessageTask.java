/*
 * Sends one payload as a reliable message to a single participant of a room, with a
 * ReliableMessageCallback reporting the result. Sending to oneself is refused before any send and
 * logged as a failure with the reason SENDER_CANNOT_BE_RECIPIENT.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.multiplayer.realtime.Room;

class SendDirectMessageTask
  implements Runnable
{
  final RoomManager roomManager;
  private final byte[] payload;
  private final String recipientId;
  private final Room room;
  
  SendDirectMessageTask(RoomManager roomManager, Room room, String recipientId, byte[] payload)
  {
    this.roomManager = roomManager;
    this.room = room;
    this.recipientId = recipientId;
    this.payload = payload;
  }
  
  @Override
  public void run()
  {
    String currentPlayerId = Games.Players.getCurrentPlayerId(this.roomManager.callback.getApiClient());
    String selfParticipantId = null;
    if (currentPlayerId != null) {
      selfParticipantId = this.room.getParticipantId(currentPlayerId);
    }
    // recipientId must be non-null because equals is called on it. When there is no current player
    // ID, selfParticipantId is null and this check passes.
    if (this.recipientId.equals(selfParticipantId))
    {
      this.roomManager.logReliableFailed(this.room.getRoomId(), this.recipientId, "SENDER_CANNOT_BE_RECIPIENT");
      return;
    }
    try
    {
      RealTimeMultiplayer.ReliableMessageSentCallback sentCallback = new ReliableMessageCallback(this.roomManager, this.room.getRoomId());
      Games.RealTimeMultiplayer.sendReliableMessage(this.roomManager.callback.getApiClient(), sentCallback, this.payload, this.room.getRoomId(), this.recipientId);
    }
    catch (Exception exception)
    {
      // An exception from the send goes through the same failure log as a rejected status, with
      // the exception message as the reason.
      this.roomManager.logReliableFailed(this.room.getRoomId(), this.recipientId, exception.getMessage());
    }
  }
}
