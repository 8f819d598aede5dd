/*
 * Stand-in for the PlayHaven SDK (com.playhaven.src): no content is fetched. Without PHConfig's
 * token and secret a request fails; otherwise its answer comes on the main queue, and sent
 * content is closed at once, as no one looks at it here.
 */
package com.playhaven.src.publishersdk.content;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;

import org.json.JSONObject;

import java.util.Collections;

public class PHPublisherContentRequest extends PHAPIRequest {
	private static final String TAG = "PHPublisherContentRequest";

	public enum PHDismissType {
		CloseButtonTriggered
	}

	public interface ContentDelegate {
		void requestFailed(PHAPIRequest request, Exception ex);

		void requestSucceeded(PHAPIRequest request, JSONObject responseData);

		void willGetContent(PHPublisherContentRequest request);

		void willDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDisplayContent(PHPublisherContentRequest request, PHContent content);

		void didDismissContent(PHPublisherContentRequest request, PHDismissType type);
	}

	public interface FailureDelegate {
		void didFail(PHPublisherContentRequest request, String error);

		void contentDidFail(PHPublisherContentRequest request, Exception ex);
	}

	private final String mPlacement;
	private ContentDelegate mContentDelegate;
	private FailureDelegate mFailureDelegate;

	/**
	 * The activity is ignored here, unlike the PlayHaven SDK, which needs it as the context for
	 * its requests and its content view.
	 */
	public PHPublisherContentRequest(Activity activity, String placement) {
		mPlacement = placement;
	}

	public void setOnContentListener(ContentDelegate delegate) {
		mContentDelegate = delegate;
	}

	public void setOnFailureListener(FailureDelegate delegate) {
		mFailureDelegate = delegate;
	}

	private static boolean isConfigured() {
		return PHConfig.token != null && PHConfig.secret != null;
	}

	public void preload() {
		if (!isConfigured()) {
			Exception ex = new IllegalStateException("PHConfig token and secret are not set");
			mContentDelegate.requestFailed(this, ex);
			if (mFailureDelegate != null) {
				mFailureDelegate.didFail(this, ex.getMessage());
			}
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			Log.i(TAG, "preloaded placement " + mPlacement);
			mContentDelegate.requestSucceeded(this,
					new JSONObject(Collections.singletonMap("placement", mPlacement)));
		});
	}

	public void send() {
		if (!isConfigured()) {
			if (mFailureDelegate != null) {
				mFailureDelegate.contentDidFail(this, new IllegalStateException("PHConfig token and secret are not set"));
			}
			return;
		}
		mContentDelegate.willGetContent(this);
		new Handler(Looper.getMainLooper()).post(() -> {
			PHContent content = new PHContent();
			mContentDelegate.willDisplayContent(this, content);
			Log.i(TAG, "content shown for placement " + mPlacement);
			mContentDelegate.didDisplayContent(this, content);
			mContentDelegate.didDismissContent(this, PHDismissType.CloseButtonTriggered);
		});
	}
}
