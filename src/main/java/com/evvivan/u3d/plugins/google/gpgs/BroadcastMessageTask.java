/*
 * Sends one payload as a reliable real-time message to each other participant of a room, one send
 * per participant, and then reports the broadcast for the room ID. The sender's own participant ID
 * is looked up from the current player ID so the sender can be skipped.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.ArrayList;

class BroadcastMessageTask
  implements Runnable
{
  final RoomManager roomManager;
  private final byte[] payload;
  private final Room room;
  
  BroadcastMessageTask(RoomManager roomManager, Room room, byte[] payload)
  {
    this.roomManager = roomManager;
    this.room = room;
    this.payload = payload;
  }
  
  @Override
  public void run()
  {
    String currentPlayerId = Games.Players.getCurrentPlayerId(this.roomManager.callback.getApiClient());
    // If the current player ID is null, selfParticipantId stays null, and the equals test below
    // then excludes nobody.
    String selfParticipantId = currentPlayerId != null ? this.room.getParticipantId(currentPlayerId) : null;
    ArrayList<Participant> participants = this.room.getParticipants();
    // A null or empty participant list returns before logBroadcastSent, so nothing is reported.
    if ((participants == null) || (participants.size() <= 0)) {
      return;
    }
    for (Participant participant : participants)
    {
      if ((participant != null) && (participant.getParticipantId() != null) && (!participant.getParticipantId().equals(selfParticipantId))) {
        // A send that throws is printed, and the loop goes on to the next participant. The
        // broadcast is still reported at the end.
        try
        {
          Games.RealTimeMultiplayer.sendReliableMessage(this.roomManager.callback.getApiClient(), null, this.payload, this.room.getRoomId(), participant.getParticipantId());
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
      }
    }
    this.roomManager.logBroadcastSent(this.room.getRoomId());
  }
}
