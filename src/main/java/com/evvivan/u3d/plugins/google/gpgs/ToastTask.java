/*
 * When run, shows a toast with the given text and duration over UnityPlayer.currentActivity.
 * PluginUtil.showToast posts it to the UI thread.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

class ToastTask implements Runnable {
	private final String msg_toast;
	private final int duration;
	ToastTask(String msg_toast, int duration) {
		this.msg_toast = msg_toast;
		this.duration = duration;
	}
	@Override
	public void run() {
		final Toast toast = Toast.makeText(
				UnityPlayer.currentActivity, msg_toast, duration);
		toast.show();
	}
}
