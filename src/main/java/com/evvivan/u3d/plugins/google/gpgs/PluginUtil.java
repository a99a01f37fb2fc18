/*
 * Static helpers that all work through UnityPlayer.currentActivity. They log with an optional
 * toast, check that activities, services, receivers, permissions and metadata are present, test
 * whether a class loads, and read metadata and version info. The require methods share one
 * pattern: they look the item up, and on failure they build a message naming the item and where it
 * was needed, log it, toast it only when required is true, and return false. The readers catch
 * lookup failures and return a default instead of throwing. Toasts are posted to the UI thread
 * through ToastTask, so callers on any thread can use them.
 */
package com.evvivan.u3d.plugins.google.gpgs;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

class PluginUtil {
	/**
	 * Used as the prefix of every failure message and as the log tag for it.
	 */
	static final String LOG_TAG = "EvviVan-Google-PlayServices";
	/**
	 * A global switch, mutable at runtime. When false, every toast from this class is skipped, but
	 * the log lines are still written.
	 */
	static boolean toastEnabled = true;
	
	/**
	 * Logs at info level, then shows the same text as a long toast if toasts are enabled.
	 */
	static void logMessage(String msg) {
        Log.i(LOG_TAG, msg);
        showToast(msg, Toast.LENGTH_LONG);
	} 
    
	/**
	 * Toasts must be shown from the UI thread, so the work is posted there instead of being done
	 * on the caller's thread.
	 */
	private static void showToast(String msg_toast, int duration) {
		if (toastEnabled) {
	        UnityPlayer.currentActivity.runOnUiThread(new ToastTask(msg_toast, duration));
		}
	}
	
	/**
	 * Uses the same getActivityInfo lookup as requireActivityDeclared; only the kind word in the
	 * message differs.
	 */
	static boolean isActivityDeclared(String activityName, boolean required, String from) {
	    boolean success = true;
	    PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
	    
		try {
			packageManager.getActivityInfo(new ComponentName(UnityPlayer.currentActivity, activityName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			success = false;
			// The message reads "<LOG_TAG> Error" when required and "Warning" otherwise. It ends
			// with ", <from>." when from is given, or just "." when from is null.
			String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": Permission \"" + activityName + "\" is not declared in AndroidManifest.xml";
			if (from != null) {
				msg += ", " + from + ".";				
			} else {
				msg += ".";
			}
			msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(PluginUtil.LOG_TAG, msg);
			// Warnings are only logged; only a required item shows a toast.
			if (required) {
				showToast(msg, Toast.LENGTH_LONG);
			}
		}
	    
	    return success;
	}
	
	/**
	 * Looks the service up with getServiceInfo, using a ComponentName in the app's own package.
	 * NameNotFoundException is the failure signal.
	 */
	static boolean requireServiceDeclared(String serviceName, boolean required, String from) {
	    boolean success = true;
	    PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
	    
		try {
			packageManager.getServiceInfo(new ComponentName(UnityPlayer.currentActivity, serviceName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			success = false;
			String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": Service \"" + serviceName + "\" is not declared in AndroidManifest.xml";
			if (from != null) {
				msg += ", " + from + ".";				
			} else {
				msg += ".";
			}
			msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(PluginUtil.LOG_TAG, msg);
			if (required) {
				showToast(msg, Toast.LENGTH_LONG);
			}
		}
	    
	    return success;
	}	
	
	static boolean requireActivityDeclared(String activityName, boolean required, String from) {
	    boolean success = true;
	    PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
	    
		try {
			packageManager.getActivityInfo(new ComponentName(UnityPlayer.currentActivity, activityName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			success = false;
			String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": Activity \"" + activityName + "\" is not declared in AndroidManifest.xml";
			if (from != null) {
				msg += ", " + from + ".";				
			} else {
				msg += ".";
			}
			msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(PluginUtil.LOG_TAG, msg);
			if (required) {
				showToast(msg, Toast.LENGTH_LONG);
			}
		}
	    
	    return success;
	}
	
	/**
	 * Same pattern as the service check, but looks the item up with getReceiverInfo.
	 */
	static boolean requireReceiverDeclared(String receiverName, boolean required, String from) {
	    boolean success = true;
	    PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
	    
		try {
			packageManager.getReceiverInfo(new ComponentName(UnityPlayer.currentActivity, receiverName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			success = false;
			String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": Receiver \"" + receiverName + "\" is not declared in AndroidManifest.xml";
			if (from != null) {
				msg += ", " + from + ".";				
			} else {
				msg += ".";
			}
			msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(PluginUtil.LOG_TAG, msg);
			if (required) {
				showToast(msg, Toast.LENGTH_LONG);
			}
		}
	    
	    return success;
	}	
	
	/**
	 * checkCallingOrSelfPermission reports whether the permission is granted, so a permission that
	 * is declared but not granted also returns false here.
	 */
	static boolean requirePermissionDeclared(String permissionName, boolean required, String from) {
	    boolean success = true;
	   
	    int result = UnityPlayer.currentActivity.checkCallingOrSelfPermission(permissionName);
	    if (result != PackageManager.PERMISSION_GRANTED) {
	    	success = false;
	    	String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": Permission \"" + permissionName + "\" is not declared in AndroidManifest.xml";
	    	if (from != null) {
	    		msg += ", " + from + ".";
	    	} else {
	    		msg += ".";
	    	}
	    	msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
	    	Log.i(PluginUtil.LOG_TAG, msg);
	    	if (required) {
	    		showToast(msg, Toast.LENGTH_LONG);
	    	}
	    }
	    
	    return success;
	}
	
	/**
	 * The same grant check as requirePermissionDeclared, without logging or toasting.
	 */
	static boolean hasPermission(String permissionName) {
	    
	    int result = UnityPlayer.currentActivity.checkCallingOrSelfPermission(permissionName);
	    return (result == PackageManager.PERMISSION_GRANTED);
	}	
	
	/**
	 * Only a metadata integer above zero counts as declared. A missing key, a value of 0 or below,
	 * and a value read back as 0 because of its type all give false.
	 */
	static boolean requireMetaDataDeclared(String metaDataName, boolean required, String from) {
	    boolean success = true;
	    
	    int result = getMetaDataInt(metaDataName);
	    if (!(result > 0)) {
	    	success = false;
	    	String msg = PluginUtil.LOG_TAG + " " + (required ? "Error" : "Warning") + ": MetaData \"" + metaDataName + "\" is not declared in AndroidManifest.xml";
	    	if (from != null) {
	    		msg += ", " + from + ".";
	    	} else {
	    		msg += ".";
	    	}
	    	msg = msg + " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
	    	Log.i(PluginUtil.LOG_TAG, msg);
	    	if (required) {
	    		showToast(msg, Toast.LENGTH_LONG);
	    	}
	    }
	    
	    return success;
	}	
	
	/**
	 * Class.forName also initializes the class. Any Exception, such as ClassNotFoundException,
	 * gives false, but Errors thrown during loading are not caught.
	 */
	static boolean isClassAvailable(String className) {
		boolean available = true;
		try {
			Class.forName(className);
		} catch (Exception e) {
			available = false;
		}
		return available;
	}	
	
	/**
	 * Returns 0 when the app info, its metadata bundle or the key is missing, or when any
	 * exception occurs. A caller cannot tell those cases from a value set to 0.
	 */
	static int getMetaDataInt(String key) {
		int val = 0;
		int metaFlag = PackageManager.GET_META_DATA;
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		ApplicationInfo appinfo = null;
		try {
			appinfo = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), metaFlag);
				if (appinfo != null && appinfo.metaData != null) {
	                val = appinfo.metaData.getInt(key);
				}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}
	
	/**
	 * Returns null on the same failures as getMetaDataInt. Bundle.getString also gives null when
	 * the value under the key is stored as another type.
	 */
	static String getMetaDataString(String key) {
		String val = null;
		int metaFlag = PackageManager.GET_META_DATA;
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		ApplicationInfo appinfo = null;
		try {
			appinfo = pm.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(), metaFlag);
				if (appinfo != null && appinfo.metaData != null) {
	                val = appinfo.metaData.getString(key);
				}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}
	
	/**
	 * Returns 0 only if the package lookup fails; otherwise it returns whatever PackageInfo holds.
	 */
	static int getVersionCode() {
		PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo info = manager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (NameNotFoundException e) {
		    e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * Returns an empty string only if the package lookup fails; otherwise it returns
	 * PackageInfo.versionName as it is.
	 */
	static String getVersionName() {
		PackageManager manager = UnityPlayer.currentActivity.getPackageManager();
		String versionName = "";
		try {
			PackageInfo info = manager.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException e) {
		    e.printStackTrace();
		}
		return versionName;
	}	
}
