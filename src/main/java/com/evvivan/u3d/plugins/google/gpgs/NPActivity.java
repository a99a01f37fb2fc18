/*
 * Static entry point that passes every activity result, unchanged, to the handleActivityResult
 * method of the GpgsManager singleton.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;

public class NPActivity{
	public static void onActivityResult(int requestCode, int responseCode,
			Intent intent){
		GpgsManager.getInstance().handleActivityResult(requestCode, responseCode, intent);
	}
}
