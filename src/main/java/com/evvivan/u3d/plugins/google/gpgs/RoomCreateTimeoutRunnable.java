/*
 * On the UI thread, posts a progress-hiding runnable to the room manager's handler after
 * PluginConstants.TIMEOUT_MS. With a null handler, nothing is scheduled.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class RoomCreateTimeoutRunnable
  implements Runnable
{
  final RoomCreateJoinListener listener;
  
  RoomCreateTimeoutRunnable(RoomCreateJoinListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    if (this.listener.roomManager.handler != null) {
      this.listener.roomManager.handler.postDelayed(new RoomCreateHideProgressRunnable(this), PluginConstants.TIMEOUT_MS);
    }
  }
}
