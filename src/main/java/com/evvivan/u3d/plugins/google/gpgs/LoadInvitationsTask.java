/*
 * Clears the stored invitation, then starts an asynchronous invitation load whose result goes to
 * InvitationLoadCallback.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class LoadInvitationsTask
  implements Runnable
{
  final RoomManager roomManager;
  
  LoadInvitationsTask(RoomManager roomManager)
  {
    this.roomManager = roomManager;
  }
  
  @Override
  public void run()
  {
    // Clearing first means a load that finds no invitations joins nothing.
    this.roomManager.invitation = null;
    Games.Invitations.loadInvitations(this.roomManager.callback.getApiClient()).setResultCallback(new InvitationLoadCallback(this.roomManager));
  }
}
