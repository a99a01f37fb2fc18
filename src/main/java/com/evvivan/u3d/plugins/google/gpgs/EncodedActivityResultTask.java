/*
 * Rebuilds an activity result from a payload of the form requestCode|resultCode|encodedIntent and
 * passes it to GpgsManager.handleActivityResult. MessageCodec decodes the third field into bytes,
 * which are unmarshalled into a Parcel and read back as an Intent. If decoding or unmarshalling
 * fails, the codes are still passed on with a null Intent.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.Intent;
import android.os.Parcel;

class EncodedActivityResultTask implements Runnable {

	private final String payload;
	final GpgsManager owner;
	
	EncodedActivityResultTask(GpgsManager owner, String payload) {
		this.owner = owner;
		this.payload = payload;
	}
	
	public void run() {
		String[] params = payload.split("\\|");
		// Fewer than two fields means there are no codes to pass on. For example, "5" stops here,
		// while "5|-1" goes on with an empty data field.
		if (params == null || params.length <= 1) {
			return;
		}
		int requestCode = Integer.parseInt(params[0]);
		int resultCode = Integer.parseInt(params[1]);
		String dataStr = params.length > 2 ? params[2] : "";

		byte[] bytes;
		Parcel parcel = null;
		Intent data = null;
		try {
			bytes = MessageCodec.decode(dataStr);
			if (bytes != null) {
				do {
					parcel = Parcel.obtain();
					if (parcel == null) {
						continue;
					}
					parcel.unmarshall(bytes, 0, bytes.length);
					parcel.setDataPosition(0);
					data = (Intent) parcel.readValue(getClass().getClassLoader());
				} while (false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The parcel is recycled whether or not the Intent was read.
			if (parcel != null) {
				parcel.recycle();
			}
		}

		owner.handleActivityResult(requestCode, resultCode, data);
	}
}
