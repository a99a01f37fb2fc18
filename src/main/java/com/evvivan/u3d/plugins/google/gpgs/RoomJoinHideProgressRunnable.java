/*
 * Hides the progress indicator when run. RoomJoinTimeoutRunnable posts it after a delay.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class RoomJoinHideProgressRunnable
  implements Runnable
{
  final RoomJoinTimeoutRunnable owner;
  
  RoomJoinHideProgressRunnable(RoomJoinTimeoutRunnable owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    LogUtil.hideProgress();
  }
}
