/*
 * Wraps a PlayHaven content request for the default placement as an AdInterface interstitial.
 * Setup writes the global PHConfig token and secret, then builds a request. load builds a fresh
 * request and preloads it. The content delegate sets mCached when a request succeeds. When the
 * user closes the ad with the close button, the delegate clears mCached and calls load again. show
 * sends whichever request is current.
 */
package com.telmeren.ad.adapter;

import android.app.Activity;

import com.telmeren.ad.AdPlugin;
import com.telmeren.ad.Constants;
import com.telmeren.ad.util.LogUtil;
import com.telmeren.ad.util.UmengParamUtils;
import com.playhaven.src.common.PHAPIRequest;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHContent;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;

import org.json.JSONObject;

public class PlayHavenAdapter implements AdInterface {

    private static final String TAG = "PlayHavenAdapter";

    private Activity mActivity;

    private PHPublisherContentRequest mPlayHaven;

    /**
     * Readiness flag behind isReady; set by requestSucceeded and cleared only by a close-button
     * dismissal.
     */
    boolean mCached = false;

    public PlayHavenAdapter(Activity activity) {
        this(activity, true);
    }
    
    public PlayHavenAdapter(Activity activity,  boolean isPreLoad) {
        mActivity = activity;
        // Leaves mPlayHaven null when the token or the secret is missing, which turns off
        // preloading below.
        initPlayHaven();
        //auto cache at the beginning
        if (mPlayHaven != null && isPreLoad) {
            // Preload only when the PlayHaven vendor weight is above zero.
            if(UmengParamUtils.sVenderWeight[Constants.VENDER_INDEX_PLAYHAVEN] > 0) {
                // Preloads only when the PlayHaven vendor weight is above zero; otherwise the
                // first content comes from a later load call.
                load();
            }
        }
    }

    /**
     * PLAYHAVEN LISTENER
     */
    private PHPublisherContentRequest.ContentDelegate adCallbackListener = new PHPublisherContentRequest.ContentDelegate() {

        @Override
        public void requestFailed(PHAPIRequest request, Exception ex) {
            LogUtil.i(TAG, "requestFailed: " + ex);
        }

        @Override
        public void requestSucceeded(PHAPIRequest request, JSONObject responseData) {
            LogUtil.i(TAG, "requestSucceeded: " + responseData);
            // Any successful request marks content as cached, so isReady returns true from here
            // on.
            mCached = true;
        }

        @Override
        public void willGetContent(PHPublisherContentRequest request) {
        }

        @Override
        public void didDisplayContent(PHPublisherContentRequest request, PHContent content) {

        }

        @Override
        public void willDisplayContent(PHPublisherContentRequest request, PHContent content) {

        }

        @Override
        public void didDismissContent(PHPublisherContentRequest request, PHPublisherContentRequest.PHDismissType type) {
            LogUtil.i(TAG, "didDismissContent: " + type);
            // Only a close-button dismissal leads to a reload; other dismiss types leave mCached
            // unchanged.
            if(PHPublisherContentRequest.PHDismissType.CloseButtonTriggered == type) {
                // Cleared before load so that isReady returns false until the new request
                // succeeds.
                mCached = false;
                //recache
                load();
                LogUtil.i(TAG, "didDismissContent: recache INTERSTITIAL");
            }
        }
    };

    public void initPlayHaven() {
        LogUtil.i(TAG, "start init Playhaven，" + " sPlayHavenToken："
                + UmengParamUtils.sPlayHavenToken);
        if (UmengParamUtils.sPlayHavenSecret != null && UmengParamUtils.sPlayHavenToken != null) {
            // These are static PHConfig fields, so they are set before the request object is
            // created.
            PHConfig.token = UmengParamUtils.sPlayHavenToken;
            PHConfig.secret = UmengParamUtils.sPlayHavenSecret;
            mPlayHaven = new PHPublisherContentRequest(mActivity, Constants.PLAYHAVEN_DEFAULT_PLACEMENT);
            mPlayHaven.setOnContentListener(adCallbackListener);
            mPlayHaven.setOnFailureListener(new PHPublisherContentRequest.FailureDelegate() {

                @Override
                public void contentDidFail(PHPublisherContentRequest request, Exception ex) {
                    LogUtil.i(TAG, "contentDidFail: " + ex);
                }

                @Override
                public void didFail(PHPublisherContentRequest request, String error) {
                    LogUtil.i(TAG, "didFail: " + error);
                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // Returns the flag maintained by the delegate; it does not ask the SDK.
        return mCached;
    }

    @Override
    public boolean load() {
        // Each load replaces the current request with a new one for the same placement, so show
        // later sends the most recently preloaded request.
        mPlayHaven = new PHPublisherContentRequest(mActivity, Constants.PLAYHAVEN_DEFAULT_PLACEMENT);
        mPlayHaven.setOnContentListener(adCallbackListener );
        mPlayHaven.preload();
        return false;
    }

    @Override
    public boolean show() {
        // Clears the shared cancel flag, as the Chartboost adapter does before it shows.
        AdPlugin.sCancelInterstitial = false;
        if (mPlayHaven != null) {
            //displays the ad
            mPlayHaven.send();
        }
        return false;
    }
}
