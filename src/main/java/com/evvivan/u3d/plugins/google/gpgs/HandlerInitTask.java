/*
 * Creates RoomManager's Handler when run on the UI thread, binding it to that thread's looper.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.os.Handler;

class HandlerInitTask implements Runnable {

    final RoomManager outer;

    HandlerInitTask(RoomManager outer){
        this.outer = outer;
    }

	public void run() {
		outer.handler = new Handler();
	}

}
