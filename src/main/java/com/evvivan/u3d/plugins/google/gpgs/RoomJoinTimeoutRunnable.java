/*
 * Posts a progress-hiding runnable to the room manager's handler after the literal delay 1000000L,
 * not PluginConstants.TIMEOUT_MS. With a null handler, nothing is posted.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class RoomJoinTimeoutRunnable
  implements Runnable
{
  final RoomCreateJoinListener listener;
  
  RoomJoinTimeoutRunnable(RoomCreateJoinListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (this.listener.roomManager.handler != null) {
      this.listener.roomManager.handler.postDelayed(new RoomJoinHideProgressRunnable(this), 1000000L);
    }
  }
}
