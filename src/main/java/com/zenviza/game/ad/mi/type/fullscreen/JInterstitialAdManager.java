/*
 * Keeps one cached interstitial ad from the Mimo SDK and moves it through load, show and reload.
 * load() either reports an already loaded ad as ready at once or creates a fresh InterstitialAd
 * and requests it, and the shared load listener sets or clears isIntersReady. show() plays the ad
 * only when the ad and the flag are both set. The two SDK listeners are fields that read mAdConfig
 * and the current game-side listeners when each callback fires, so the last load() or show() call
 * decides which listener and ad unit are used. Closing the ad clears the flag and requests a
 * replacement right away, and load results, shows, clicks and render failures go to JAdDataUpload
 * under the interstitial type tag.
 */
package com.zenviza.game.ad.mi.type.fullscreen;

import android.app.Activity;
import android.util.Log;

import com.zenviza.game.ad.mi.api.JAdConfig;
import com.zenviza.game.ad.mi.dataupload.JAdDataUpload;
import com.miui.zeus.mimo.sdk.InterstitialAd;

/**
 * Interstitial 广告
 */
public class JInterstitialAdManager {
    private static final String TAG = "JInterstitialAdManager";
    private Activity mActivity;
    private JAdConfig mAdConfig;
    /**
     * The one cached ad. It is null until the first load() and null again after a load or render
     * failure; being non-null alone does not mean it can be shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Replaced by each load() call and read by the shared load callback, so a reload started from
     * onAdClosed reports to whichever listener the last load() registered.
     */
    private JInterstitialAdLoadListener mLoadListener;
    private JInterstitialAdShowListener mShowListener;
    /**
     * Set only by a successful load and cleared on load failure, render failure or close. show()
     * needs it together with a non-null ad.
     */
    private Boolean isIntersReady = false;

    /**
     * The private constructor and the holder class give one instance, created the first time
     * getInstance() touches SingletonHolder.
     */
    private JInterstitialAdManager() {
    }

    private static class SingletonHolder {
        private static JInterstitialAdManager instance = new JInterstitialAdManager();
    }

    public static JInterstitialAdManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 预加载Interstitial广告
     */
    public void load(Activity activity, JAdConfig adConfig, JInterstitialAdLoadListener listener) {
        mActivity = activity;
        mAdConfig = adConfig;
        mLoadListener = listener;
        // An ad that already loaded is reused, and the new listener gets success at once with no
        // request. An ad that is not ready, for example one still loading, is dropped and a new
        // request starts rather than waiting on the pending one.
        if (null != mInterstitialAd) {
            if (isIntersReady) {
                if (null != mLoadListener) {
                    mLoadListener.onInterstitialLoadSuccess();
                }
                return;
            }
            mInterstitialAd = null;
        }
        mInterstitialAd = new InterstitialAd();
        // mAdConfig and its interstitial entry must be non-null here, and again in every callback,
        // which all read the unit id from the stored config.
        mInterstitialAd.loadAd(mAdConfig.interstitial.adUnitId, mInterstitialAdLoadListener);
    }

    /**
     * 显示广告
     */
    public void show(Activity activity, JAdConfig adConfig, JInterstitialAdShowListener listener) {
        mActivity = activity;
        mAdConfig = adConfig;
        mShowListener = listener;
        // Together the two checks mean a loaded ad is in hand, since the flag is set only on load
        // success and the reference is cleared on failure. On the else path listener is called
        // without a null check.
        if (null != mInterstitialAd && isIntersReady) {
            mInterstitialAd.show(activity, mInterstitialAdInteractionListener);
        } else {
            mShowListener.onInterstitialAdShowError("没有可用缓存");
        }
    }

    private InterstitialAd.InterstitialAdLoadListener mInterstitialAdLoadListener = new InterstitialAd.InterstitialAdLoadListener() {
        @Override
        public void onAdLoadSuccess() {
            isIntersReady = true;
            if (null != mLoadListener) {
                mLoadListener.onInterstitialLoadSuccess();
            }
            JAdDataUpload.adLoadSuccess("s_ad_type_insert", mAdConfig.interstitial.adUnitId);
        }

        @Override
        public void onAdLoadFailed(int code, String msg) {
            isIntersReady = false;
            if (null != mLoadListener) {
                mLoadListener.onInterstitialLoadFail(msg);
            }
            // A failed load leaves no ad, so the next load() builds a new InterstitialAd instead
            // of reusing this one.
            if (null != mInterstitialAd) {
                mInterstitialAd = null;
            }
            JAdDataUpload.adLoadFail("s_ad_type_insert", mAdConfig.interstitial.adUnitId, msg);
        }

        @Override
        public void onAdRequestSuccess() {

        }
    };

    private InterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener = new InterstitialAd.InterstitialAdInteractionListener() {
        @Override
        public void onAdShow() {
            // 关闭后在onAdClosed回调中重新加载广告
            JAdDataUpload.adShowSuccess("s_ad_type_insert", mAdConfig.interstitial.adUnitId);
        }

        @Override
        public void onAdClick() {
            if (null != mShowListener) {
                mShowListener.onInterstitialAdClicked();
            }
            JAdDataUpload.adClick("s_ad_type_insert", mAdConfig.interstitial.adUnitId);
        }

        @Override
        public void onAdClosed() {
            // The flag is cleared before the close callback, so a show() made from inside
            // onInterstitialAdClosed reports no cache. A replacement is then requested with the
            // stored config, and its result reaches the last load listener.
            isIntersReady = false;
            if (null != mShowListener) {
                mShowListener.onInterstitialAdClosed();
            }
            //关闭后，重新加载广告
            if (null != mInterstitialAd) {
                mInterstitialAd = null;
            }
            mInterstitialAd = new InterstitialAd();
            mInterstitialAd.loadAd(mAdConfig.interstitial.adUnitId, mInterstitialAdLoadListener);
        }

        @Override
        public void onRenderFail(int code, String msg) {
            Log.e(TAG, "onRenderFail");
            // A failed show drops the ad, so show() reports no cache and load() requests a new one.
            isIntersReady = false;
            if (null != mShowListener) {
                mShowListener.onInterstitialAdShowError(msg);
            }
            mInterstitialAd = null;
            JAdDataUpload.adShowFail("s_ad_type_insert", mAdConfig.interstitial.adUnitId, msg);
        }

        @Override
        public void onVideoStart() {
            Log.e(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.e(TAG, "onVideoPause");
        }

        @Override
        public void onVideoResume() {
            Log.e(TAG, "onVideoResume");
        }

        @Override
        public void onVideoEnd() {
            Log.e(TAG, "onVideoEnd");
        }
    };

}
