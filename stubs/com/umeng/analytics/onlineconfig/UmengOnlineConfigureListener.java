/* Stand-in for Umeng online config (com.umeng.analytics.onlineconfig): the answer of the online-config server. */
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
