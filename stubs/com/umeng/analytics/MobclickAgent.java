/*
 * Stand-in for Umeng analytics and online config (com.umeng.analytics). The online params live in
 * the app's SharedPreferences; the online-config server is a JSON object file on this machine,
 * named by the system property umeng.online.config. The analytics session is kept here and
 * logged in debug mode.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	public static final String ONLINE_CONFIG_PROPERTY = "umeng.online.config";
	public static final String PREFERENCES = "umeng_online_config";

	private static UmengOnlineConfigureListener sListener;
	private static boolean sDebugMode;
	private static long sSessionStart;

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** The stored value, "" when there is none. */
	public static String getConfigParams(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	/** Stores the server's entries, then hands its answer (null when there is none) to the listener. */
	public static void updateOnlineConfig(final Context context) {
		final String path = System.getProperty(ONLINE_CONFIG_PROPERTY);
		// The Umeng SDK fetches the params over the network off the main thread; here the file is
		// read and the preferences written on the main looper, after this call has returned.
		new Handler(Looper.getMainLooper()).post(() -> {
			JSONObject data = null;
			if (path != null && new File(path).isFile()) {
				try {
					data = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
					SharedPreferences.Editor editor = preferences(context).edit();
					for (Iterator<String> keys = data.keys(); keys.hasNext();) {
						String key = keys.next();
						editor.putString(key, data.optString(key));
					}
					editor.apply();
					Log.i(TAG, "online config stored from " + path);
				} catch (IOException | JSONException e) {
					Log.e(TAG, "online config unreadable: " + e);
					data = null;
				}
			} else {
				Log.i(TAG, "no online config at " + path);
			}
			if (sListener != null) {
				sListener.onDataReceived(data);
			}
		});
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		sListener = listener;
	}

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
	}

	public static void onResume(Context context) {
		// Only a start time is kept here, while the Umeng SDK records the session and reports it
		// to its server.
		sSessionStart = SystemClock.elapsedRealtime();
		if (sDebugMode) {
			Log.i(TAG, "session resumed: " + context.getClass().getSimpleName());
		}
	}

	public static void onPause(Context context) {
		if (sDebugMode) {
			Log.i(TAG, "session paused after " + (SystemClock.elapsedRealtime() - sSessionStart) + " ms: "
					+ context.getClass().getSimpleName());
		}
	}
}
