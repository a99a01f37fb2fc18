/*
 * Leaves the given room through the real-time API, with a new RoomLeaveListener receiving the
 * callbacks. It then clears the keep-screen-on flag.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import com.google.android.gms.games.Games;

class LeaveRoomTask
  implements Runnable
{
  final RoomManager roomManager;
  private final String roomId;
  
  LeaveRoomTask(RoomManager roomManager, String roomId)
  {
    this.roomManager = roomManager;
    this.roomId = roomId;
  }
  
  @Override
  public void run()
  {
    try
    {
      RoomLeaveListener leaveListener = new RoomLeaveListener(this.roomManager);
      Games.RealTimeMultiplayer.leave(this.roomManager.callback.getApiClient(), leaveListener, this.roomId);
      // Screen-off is allowed only when leave returns normally. If it throws, the flag stays as it
      // was.
      LogUtil.allowScreenOff();
      return;
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
