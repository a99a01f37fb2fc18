/*
 * Opens the invitation inbox for a result under REQUEST_CODE_INVITATION_INBOX. Unlike
 * InvitationInboxLauncher, it does no connection check first.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class OpenInvitationInboxTask
  implements Runnable
{
  final RoomManager roomManager;
  
  OpenInvitationInboxTask(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void run()
  {
    this.roomManager.activity.startActivityForResult(Games.Invitations.getInvitationInboxIntent(this.roomManager.callback.getApiClient()), PluginConstants.REQUEST_CODE_INVITATION_INBOX);
  }
}
