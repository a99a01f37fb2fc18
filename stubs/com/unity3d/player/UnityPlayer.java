/*
 * Stand-in for the Unity engine's UnityPlayer, which Unity brings itself and which no registry
 * serves. It holds the activity that the host sets and writes every message sent to a Unity
 * object to the Android log, under the tag "Unity", as "object method message".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String object, String method, String message) {
		// Unity calls the named method instead of logging it.
		Log.i("Unity", object + " " + method + " " + message);
	}
}
