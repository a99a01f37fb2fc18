/*
 * Receives invitation events. Each non-null invitation goes to an InvitationReceivedTask on the UI
 * thread, a null one is ignored, and each removal is logged by invitation ID.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

class RoomInvitationListener
  implements OnInvitationReceivedListener
{
  final RoomManager roomManager;
  
  RoomInvitationListener(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void onInvitationReceived(Invitation invitation)
  {
    if (invitation != null) {
      this.roomManager.activity.runOnUiThread(new InvitationReceivedTask(this, invitation));
    }
  }
  
  @Override
  public void onInvitationRemoved(String invitationId)
  {
    this.roomManager.logInvitationRemoved(invitationId);
  }
}
