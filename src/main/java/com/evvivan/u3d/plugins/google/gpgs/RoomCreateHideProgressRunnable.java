/*
 * Hides the progress indicator when run. RoomCreateTimeoutRunnable posts it with the delay
 * PluginConstants.TIMEOUT_MS.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class RoomCreateHideProgressRunnable
  implements Runnable
{
  final RoomCreateTimeoutRunnable owner;
  
  RoomCreateHideProgressRunnable(RoomCreateTimeoutRunnable owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    LogUtil.hideProgress();
  }
}
