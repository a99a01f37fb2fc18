/*
 * Turns the integer codes behind a failed sign-in into names for log text, with one method for
 * connection errors and one for activity results. A code with no name comes back as its decimal
 * digits, so neither method returns null.
 */
package com.evvivan.u3d.plugins.google.gpgs;

/**
 * Names of the codes that a sign-in failure carries; any other code is given as its number.
 */
class ErrorCodeNames {

	/**
	 * Codes 0 to 11 are named; any other code, such as 12, gives "12".
	 */
	static String serviceErrorToString(int errorCode) {
		switch (errorCode) {
		case 0:
			return "SUCCESS";
		case 1:
			return "SERVICE_MISSING";
		case 2:
			return "SERVICE_VERSION_UPDATE_REQUIRED";
		case 3:
			return "SERVICE_DISABLED";
		case 4:
			return "SIGN_IN_REQUIRED";
		case 5:
			return "INVALID_ACCOUNT";
		case 6:
			return "RESOLUTION_REQUIRED";
		case 7:
			return "NETWORK_ERROR";
		case 8:
			return "INTERNAL_ERROR";
		case 9:
			return "SERVICE_INVALID";
		case 10:
			return "DEVELOPER_ERROR";
		case 11:
			return "LICENSE_CHECK_FAILED";
		default:
			return String.valueOf(errorCode);
		}
	}

	/**
	 * The named codes are not contiguous: -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED,
	 * then 10001 to 10004; 5 gives "5".
	 */
	static String activityResultToString(int resultCode) {
		switch (resultCode) {
		case -1:
			return "RESULT_OK";
		case 0:
			return "RESULT_CANCELED";
		case 10001:
			return "RESULT_RECONNECT_REQUIRED";
		case 10002:
			return "RESULT_SIGN_IN_FAILED";
		case 10003:
			return "RESULT_LICENSE_FAILED";
		case 10004:
			return "RESULT_APP_MISCONFIGURED";
		default:
			return String.valueOf(resultCode);
		}
	}
}
