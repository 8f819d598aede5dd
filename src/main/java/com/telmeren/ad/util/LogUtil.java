/*
 * Three pass-throughs to android.util.Log, at info, debug and error level, behind one shared debug
 * check.
 */
package com.telmeren.ad.util;

import android.util.Log;

import com.telmeren.ad.Constants;

/**
 * Writes to the system log only while Constants.DEBUG is on.
 */
public class LogUtil {

	public static void i(String tag, String msg) {
		if (Constants.DEBUG) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (Constants.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (Constants.DEBUG) {
			Log.e(tag, msg);
		}
	}
}
