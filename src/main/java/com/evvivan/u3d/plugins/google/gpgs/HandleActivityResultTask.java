package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

class HandleActivityResultTask implements Runnable {
	
	private final int requestCode;
	private final int resultCode;
	private final Intent data;
	final GpgsManager owner;

	HandleActivityResultTask(GpgsManager owner, int requestCode, int resultCode,
			Intent data) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	public void run() {
		// The client always sees the result first, then one component chosen by request code.
		owner.client.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 19770:
			if (owner.progress != null) {
				owner.progress.onActivityResult(requestCode, resultCode, data);
			}
			break;

		case 19771:
			if (owner.achievements != null) {
				owner.achievements
						.onActivityResult(requestCode, resultCode, data);
			}
			break;

		// These three request codes all go to the snapshots manager; unknown codes reach only the
		// client.
		case 19772:
		case 19773:
		case 19774:
			if (owner.snapshots != null) {
				owner.snapshots.handleActivityResult(requestCode, resultCode,
						data);
			}
			break;

		case 19776:
			if (owner.multiplayer != null) {
				owner.multiplayer.onActivityResult(requestCode, resultCode,
						data);
			}
			break;
		}
	}
}
