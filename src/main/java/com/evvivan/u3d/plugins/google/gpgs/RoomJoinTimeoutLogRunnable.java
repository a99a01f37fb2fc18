package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Hides the progress message when the join delay expires.
 */
class RoomJoinTimeoutLogRunnable
  implements Runnable
{
  final RoomJoinTimeoutRunnable owner;
  
  RoomJoinTimeoutLogRunnable(RoomJoinTimeoutRunnable owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    LogUtil.hideProgress();
  }
}
