/*
 * Decodes each incoming real-time message payload into text with MessageCodec.decode and logs it
 * together with the sender's participant ID.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;

class RealTimeMessageListener
  implements RealTimeMessageReceivedListener
{
  final RoomManager roomManager;
  
  RealTimeMessageListener(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void onRealTimeMessageReceived(RealTimeMessage message)
  {
    // A null message or a null payload is dropped without a log entry. An empty byte array still
    // goes to the decoder.
    if (message == null) {
      return;
    }
    byte[] messageData = message.getMessageData();
    if (messageData == null) {
      return;
    }
    String text = MessageCodec.decode(messageData);
    String senderId = message.getSenderParticipantId();
    this.roomManager.logMessageReceived(senderId, text);
  }
}
