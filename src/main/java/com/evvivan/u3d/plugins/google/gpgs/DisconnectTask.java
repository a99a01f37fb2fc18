/*
 * Wraps GameClient.disconnect(false) in a Runnable so the call can be queued on a thread.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class DisconnectTask implements Runnable {
  final GameClient owner;

  DisconnectTask(GameClient gameClient) {
    this.owner = gameClient;
  }

  @Override
  public void run() {
    owner.disconnect(false);
  }
}
