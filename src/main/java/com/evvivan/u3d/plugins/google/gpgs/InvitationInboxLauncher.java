/*
 * Opens the Play Games invitation inbox for a result under REQUEST_CODE_INVITATION_INBOX. When not
 * connected, it sets the pendingInbox flag and starts connecting instead.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class InvitationInboxLauncher
  implements Runnable
{
  final RoomManager roomManager;
  
  InvitationInboxLauncher(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void run()
  {
    if (!this.roomManager.callback.isConnected())
    {
      this.roomManager.pendingInbox = true;
      this.roomManager.callback.connect();
      return;
    }
    this.roomManager.activity.startActivityForResult(Games.Invitations.getInvitationInboxIntent(this.roomManager.callback.getApiClient()), PluginConstants.REQUEST_CODE_INVITATION_INBOX);
  }
}
