/*
 * Builds and shows an AlertDialog on LogUtil's activity from an icon code, a title, a message and
 * up to three button labels; LogUtil.showAlertDialog runs it on the UI thread. Each button gets a
 * listener that dismisses the dialog and forwards the shared payload. Positive buttons call
 * onPositive, the neutral button calls onNeutral, and negative buttons call onNegative. The labels
 * SYS_OK, SYS_YES, SYS_CANCEL and SYS_NO are matched in any letter case and replaced by the
 * platform's button texts.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.app.AlertDialog;

class ShowAlertTask implements Runnable {
	
	private final int iconType;
	private final String title;
	private final String message;
	private final String positiveLabel;
	private final String neutralLabel;
	private final String negativeLabel;
	private final InvitationDialogListener listener;
	private final String payload;

	ShowAlertTask(int iconType, String title,
			String message, String positiveLabel, String neutralLabel,
			String negativeLabel, InvitationDialogListener listener,
			String payload) {
		this.iconType = iconType;
		this.title = title;
		this.message = message;
		this.positiveLabel = positiveLabel;
		this.neutralLabel = neutralLabel;
		this.negativeLabel = negativeLabel;
		this.listener = listener;
		this.payload = payload;
	}

	public void run() {
		// Codes 0 to 5 each pick a platform icon, and any other code keeps the alert icon, so 7
		// looks the same as 0.
		int iconId = android.R.drawable.ic_dialog_alert;
		AlertDialog.Builder builder = new AlertDialog.Builder(LogUtil.activity);

		switch (iconType) {
		case 0:
			iconId = android.R.drawable.ic_dialog_alert;
			break;
		case 1:
			iconId = android.R.drawable.ic_dialog_info;
			break;
		case 2:
			iconId = android.R.drawable.ic_dialog_email;
			break;
		case 3:
			iconId = android.R.drawable.ic_dialog_dialer;
			break;
		case 4:
			iconId = android.R.drawable.ic_dialog_map;
			break;
		case 5:
			iconId = android.R.drawable.btn_star;
			break;
		}
		
		builder.setIcon(iconId);

		if (title != null) {
			builder.setTitle(title);
		} else {
			// A null title falls back to the platform's default alert title, while a null message
			// becomes empty.
			builder.setTitle(android.R.string.dialog_alert_title);
		}

		if (message != null) {
			builder.setMessage(message);
		} else {
			builder.setMessage("");
		}

		// A null or empty label leaves that button out. The invitation alert, for example, passes
		// null for the neutral button.
		if (positiveLabel != null && !positiveLabel.equals("")) {
			if (positiveLabel.equalsIgnoreCase("SYS_OK")) {
				builder.setPositiveButton(android.R.string.ok,
						new OkClickListener(this, listener, payload));
			} else if (positiveLabel.equalsIgnoreCase("SYS_YES")) {
				builder.setPositiveButton(android.R.string.yes,
						new YesClickListener(this, listener, payload));
			} else {
				builder.setPositiveButton(positiveLabel,
						new PositiveClickListener(this, listener, payload));
			}
		}

		if (neutralLabel != null && !neutralLabel.equals("")) {
			// Only the neutral label is trimmed, and it has no SYS_ replacement.
			builder.setNeutralButton(neutralLabel.trim(),
					new NeutralClickListener(this, listener, payload));
		}

		if (negativeLabel != null && !negativeLabel.equals("")) {
			if (negativeLabel.equalsIgnoreCase("SYS_CANCEL")) {
				builder.setNegativeButton(android.R.string.cancel,
						new CancelClickListener(this, listener, payload));
			} else if (negativeLabel.equalsIgnoreCase("SYS_NO")) {
				builder.setNegativeButton(android.R.string.no,
						new NoClickListener(this, listener, payload));
			} else {
				builder.setNegativeButton(negativeLabel,
						new NegativeClickListener(this, listener, payload));
			}
		}

		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
