/*
 * Shows a toast on LogUtil's activity, turning numeric position and duration codes into a gravity
 * and a Toast length.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.view.Gravity;
import android.widget.Toast;

class ShowToastTask implements Runnable {
	
	private final int position;
	private final int duration;
	private final String message;
	private final int offsetX;
	private final int offsetY;

	ShowToastTask(int position, int duration, String message, int offsetX, int offsetY) {
		this.position = position;
		this.duration = duration;
		this.message = message;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void run() {
		// Position 1 is centre and 2 is bottom centre; anything else is top centre. The offsets
		// shift the toast from that anchor.
		int gravity = Gravity.TOP + Gravity.CENTER_HORIZONTAL;

		switch (position) {
		case 1:
			gravity = Gravity.CENTER;
			break;
		case 2:
			gravity = Gravity.BOTTOM + Gravity.CENTER_HORIZONTAL;
			break;
		}

		// Duration 1 is long; 0 and every other value are short.
		int dur = Toast.LENGTH_SHORT;

		switch (duration) {
		case 0:
			dur = Toast.LENGTH_SHORT;
			break;
		case 1:
			dur = Toast.LENGTH_LONG;
			break;
		}

		Toast toast = Toast.makeText(LogUtil.activity, message, dur);
		toast.setGravity(gravity, offsetX, offsetY);
		toast.show();
	}
}
