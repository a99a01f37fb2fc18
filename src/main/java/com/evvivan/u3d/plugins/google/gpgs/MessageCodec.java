package com.evvivan.u3d.plugins.google.gpgs;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Carries bytes through Unity's text messages as Base64, and reads received message bytes as text.
 */
class MessageCodec {

	/**
	 * NO_WRAP keeps line breaks out of the text, so the payload stays on one line in Unity's
	 * message.
	 */
	static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * Throws IllegalArgumentException when the text is not Base64.
	 */
	static byte[] decode(String text) {
		return Base64.decode(text, Base64.NO_WRAP);
	}

	/**
	 * Decoded as UTF-8 whatever the device's default charset is.
	 */
	static String decode(byte[] message) {
		return new String(message, Charset.forName("UTF-8"));
	}
}
