/*
 * Holds the package's shared string and number constants. It holds the error texts sent as failure
 * payloads, the field separator and its regex form, the short message keys passed to
 * LogUtil.sendUnityMessage, a log tag, status and mode numbers, and request codes. All members are
 * static final, so their values are fixed when compiled.
 */
package com.evvivan.u3d.plugins.google.gpgs;

class PluginConstants {

	static final String	AGENT_NAME	= "GoogleGPGSAgent";

	/**
	 * The string value, not the constant name, is what is sent. For example, AppStateBridge sends
	 * INVALID_STATE_KEY for a key out of range, and ERROR_PLAY_SERVICES_UNAVAILABLE goes out as
	 * GOOGLE_PLAY_SERVICES_UNAVAILABLE.
	 */
	static final String ERROR_USER_CANCELLED = "USER_CANCELLED";
	static final String ERROR_NOT_INITIALIZED = "NOT_INITIALIZED";
	static final String ERROR_NOT_CONNECTED = "NOT_CONNECTED";
	static final String ERROR_USER_NOT_LOGGED_IN = "USER_NOT_LOGGED_IN";
	static final String ERROR_INVALID_LEADERBOARD = "INVALID_LEADERBOARD";
	static final String ERROR_INVALID_ROOM = "INVALID_ROOM";
	static final String ERROR_INVALID_RECIPIENT = "INVALID_RECIPIENT";
	static final String ERROR_EMPTY_MESSAGE_DATA = "EMPTY_MESSAGE_DATA";
	static final String ERROR_MESSAGE_EXCEED_LIMIT = "MESSAGE_EXCEED_LIMIT";
	static final String ERROR_SENDER_CANNOT_BE_RECIPIENT = "SENDER_CANNOT_BE_RECIPIENT";
	static final String ERROR_PLAY_SERVICES_UNAVAILABLE = "GOOGLE_PLAY_SERVICES_UNAVAILABLE";
    static final String ERROR_MISSING_PLATFORM_CONFIG = "MISSING_PLATFORM_CONFIG";
    static final String ERROR_INVALID_STATE_KEY = "INVALID_STATE_KEY";
    static final String ERROR_DATA_EMPTY = "DATA_EMPTY";
    static final String ERROR_DATA_EXCEED_LIMIT = "DATA_EXCEED_LIMIT";
    static final String ERROR_INVALID_RESOLVED_VERSION = "INVALID_RESOLVED_VERSION";
	static final String ERROR_UNKNOWN	= "UNKOWN_ERROR";
	
	/**
	 * Joins message fields, so a field that itself contains "|" would split into two fields for
	 * anyone splitting on it.
	 */
	static final String SEPARATOR = "|";
	static final String NEWLINE = "\n";
	/**
	 * A bare "|" in a Java regex matches the empty string, so "3|ab".split("|") gives 3, |, a, b.
	 * Splitting on this escaped pattern gives 3 and ab instead.
	 */
	static final String SEPARATOR_PATTERN = "\\|";
	/**
	 * Message keys name which kind of event a payload belongs to. AppStateBridge uses KEY_D2
	 * through KEY_I2. Changing a value changes the key the receiving side sees.
	 */
	static final String KEY_A = "a";
	static final String KEY_B = "b";
	static final String KEY_C = "c";
	static final String KEY_D = "d";
	static final String KEY_E = "e";
	static final String KEY_F = "f";
	static final String KEY_G = "g";
	static final String KEY_H = "h";
	static final String KEY_I = "i";
	static final String KEY_J = "j";
	static final String KEY_K = "k";
	static final String KEY_L = "l";
	static final String KEY_M = "m";
	static final String KEY_N = "n";
	static final String KEY_O = "o";
	static final String KEY_P = "p";
	static final String KEY_Q = "q";
	static final String KEY_R = "r";
	static final String KEY_S = "s";
	static final String KEY_T = "t";
	static final String KEY_U = "u";
	static final String KEY_V = "v";
	static final String KEY_W = "w";
	static final String KEY_X = "x";
	static final String KEY_Y = "y";
	static final String KEY_Z = "z";
	/**
	 * Second series of keys, each letter followed by 1.
	 */
	static final String KEY_A1 = "a1";
	static final String KEY_B1 = "b1";
	static final String KEY_C1 = "c1";
	static final String KEY_D1 = "d1";
	static final String KEY_E1 = "e1";
	static final String KEY_F1 = "f1";
	static final String KEY_G1 = "g1";
	static final String KEY_H1 = "h1";
	static final String KEY_I1 = "i1";
	static final String KEY_J1 = "j1";
	static final String KEY_K1 = "k1";
	static final String KEY_L1 = "l1";
	static final String KEY_M1 = "m1";
	static final String KEY_N1 = "n1";
	static final String KEY_O1 = "o1";
	static final String KEY_P1 = "p1";
	static final String KEY_Q1 = "q1";
	static final String KEY_R1 = "r1";
	static final String KEY_S1 = "s1";
	static final String KEY_T1 = "t1";
	static final String KEY_U1 = "u1";
	static final String KEY_V1 = "v1";
	static final String KEY_W1 = "w1";
	static final String KEY_X1 = "x1";
	static final String KEY_Y1 = "y1";
	static final String KEY_Z1 = "z1";
	/**
	 * Third series, each letter followed by 2; the state messages in AppStateBridge come from this
	 * series.
	 */
	static final String KEY_A2 = "a2";
	static final String KEY_B2 = "b2";
	static final String KEY_C2 = "c2";
	static final String KEY_D2 = "d2";
	static final String KEY_E2 = "e2";
	static final String KEY_F2 = "f2";
	static final String KEY_G2 = "g2";
	static final String KEY_H2 = "h2";
	static final String KEY_I2 = "i2";
	static final String KEY_J2 = "j2";
	static final String KEY_K2 = "k2";
	static final String KEY_L2 = "l2";
	static final String KEY_M2 = "m2";
	static final String KEY_N2 = "n2";
	static final String KEY_O2 = "o2";
    
	/**
	 * A separate tag from PluginUtil.LOG_TAG, so log lines from the two can be filtered apart.
	 */
	static final String LOG_TAG_GPGS = "EvviVan-Google-GPGS";
    
	/**
	 * Plain numeric levels for status and on/off mode.
	 */
	static final int STATUS_DEFAULT = 0;
	static final int STATUS_ONE = 1;
	static final int STATUS_TWO = 2;
	static final int MODE_OFF = 0;
	static final int MODE_ON = 1;
	/**
	 * A duration in milliseconds.
	 */
	static final int TIMEOUT_MS = 1000;
	/**
	 * Request codes run consecutively from 19770 to 19778, so each one is distinct. A new code
	 * should take an unused value to stay distinguishable.
	 */
	static final int REQUEST_CODE_LEADERBOARDS = 19770;
	static final int REQUEST_CODE_ACHIEVEMENTS = 19771;
	static final int REQUEST_CODE_INVITATION_INBOX = 19772;
	static final int REQUEST_CODE_ROOM_SELECT_PLAYERS = 19773;
	static final int REQUEST_CODE_WAITING_ROOM = 19774;
	static final int REQUEST_CODE_SIGN_IN_RESOLUTION = 19775;
	static final int REQUEST_CODE_MATCH_SELECT_PLAYERS = 19776;
	static final int REQUEST_CODE_MATCH_INBOX = 19777;
	static final int REQUEST_CODE_PLAY_SERVICES_ERROR = 19778;
}
