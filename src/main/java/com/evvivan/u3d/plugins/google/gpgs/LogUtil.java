/*
 * Static helpers shared by the plugin: drawable-to-bitmap conversion, URL-encoding and joining of
 * text fields, localized string lookup, the keep-screen-on flag, messages to the Unity object
 * GoogleGPGSAgent, and toast, alert and progress tasks posted to the UI thread. The UI tasks read
 * the static activity and progress dialog fields. As a result, every toast and dialog is built on
 * the activity held here, which starts as UnityPlayer.currentActivity when the class loads.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.net.URLEncoder;

class LogUtil {

	/**
	 * These are the labels that ShowAlertTask swaps for the platform's own button texts.
	 */
	private static final String OK_BUTTON = "SYS_OK";
	private static final String CANCEL_BUTTON = "SYS_CANCEL";
	private static final String YES_BUTTON = "SYS_YES";
	private static final String NO_BUTTON = "SYS_NO";

	static Activity activity = UnityPlayer.currentActivity;
	/**
	 * ShowProgressTask replaces this dialog, and HideProgressTask dismisses it, so at most one
	 * progress dialog is tracked at a time.
	 */
	static ProgressDialog progressDialog = null;

	static Bitmap toBitmap(Drawable d) {
		if (d == null) {
			return null;
		}
		// A BitmapDrawable returns its own bitmap, while any other drawable is rendered into a new
		// bitmap of its intrinsic size.
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}

		int width = d.getIntrinsicWidth();
		int height = d.getIntrinsicHeight();
		Bitmap bmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		d.draw(canvas);
		return bmp;
	}

	static String urlEncode(String text) {
		String out = "";
		try {
			// Null gives an empty string. Encoding is form style, so "a b&c" becomes "a+b%26c".
			out = text != null ? URLEncoder.encode(text, "utf-8") : "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out == null ? "" : out;
	}

	static String getLocalizedString(String key, String defaultValue) {
		String out = null;
		try {
			// Any lookup failure is swallowed. The default is returned both then and when the
			// string is blank, including whitespace only.
			int id = ResourceLookup.getResourceId(key, "string");
			out = activity.getString(id);
		} catch (Exception e) {
		}

		return !isBlank(out) ? out : defaultValue;
	}

	/**
	 * Unlike join, each non-null part is URL-encoded, so a delimiter inside a field cannot split
	 * it. For example, ("|", "a|b", null) gives "a%7Cb|". A null delimiter or null parts array is
	 * tolerated.
	 */
	static String joinFields(String delimiter, String... parts) {
		StringBuffer sb = new StringBuffer();
		if (delimiter == null) {
			delimiter = "";
		}

		if (parts != null) {
			for (int i = 0; i < parts.length; ++i) {
				String p = parts[i];
				p = p == null ? "" : urlEncode(p);
				sb.append(p);
				if (i < parts.length - 1) {
					sb.append(delimiter);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Joins the parts as they are, for example ("|", "a b", null) gives "a b|"; callers encode
	 * their own fields.
	 */
	static String join(String delimiter, String... parts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; ++i) {
			sb.append(parts[i] == null ? "" : parts[i]);
			if (i < parts.length - 1) {
				sb.append(delimiter);
			}
		}
		return sb.toString();
	}

	static void keepScreenOn() {
		activity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	static void showToast(String message, int duration, int position,
			int offsetX, int offsetY) {
		// Toasts and dialogs have to be made on the UI thread, so these helpers post tasks instead
		// of building the views directly.
		activity.runOnUiThread(new ShowToastTask(position, duration, message,
				offsetX, offsetY));
	}

	static void showAlertDialog(String payload, int icon, String positiveBtn,
			String neutralBtn, String negativeBtn, String title,
			String message, InvitationDialogListener callback) {
		activity.runOnUiThread(new ShowAlertTask(icon, title, message,
				positiveBtn, neutralBtn, negativeBtn, callback, payload));
	}

	static void allowScreenOff() {
		activity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	static void sendUnityMessage(String event, String message) {
		// Null is sent as an empty string, so Unity always gets a message argument.
		UnityPlayer.UnitySendMessage("GoogleGPGSAgent", event,
				message == null ? "" : message);
	}

	static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	static void hideProgress() {
		activity.runOnUiThread(new HideProgressTask());
	}

	static void showProgress(String message) {
		// A blank message shows nothing and leaves any current progress dialog in place.
		if (!isBlank(message)) {
			activity.runOnUiThread(new ShowProgressTask(message));
		}
	}
}
