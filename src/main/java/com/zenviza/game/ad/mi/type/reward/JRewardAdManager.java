/*
 * Caches one rewarded video ad from the Mimo SDK and tracks whether the current playback earned a
 * reward. load() reuses a ready ad or creates a RewardVideoAd and requests it, and show() plays it
 * only when the ad exists and isRewardReady is set. During playback onReward sets isEarned, and
 * onAdDismissed passes that flag to the game's close callback, resets it and requests a new ad at
 * once. Both SDK listeners are shared fields that read mAdConfig and the most recently registered
 * game listeners. Load results, shows, clicks and show failures are reported to JAdDataUpload
 * under the reward type tag.
 */
package com.zenviza.game.ad.mi.type.reward;

import android.app.Activity;
import android.util.Log;

import com.zenviza.game.ad.mi.api.JAdConfig;
import com.zenviza.game.ad.mi.dataupload.JAdDataUpload;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

/**
 * 激励型视频
 */
public class JRewardAdManager {
    private static final String TAG = "JRewardAdManager";
    private RewardVideoAd mRewardAd;
    private Activity mActivity;
    private JAdConfig mAdConfig;
    private JRewardAdLoadListener mLoadListener;
    private JRewardAdShowListener mShowListener;
    /**
     * Set only by onAdLoadSuccess and cleared by a failed load or a dismiss. show() also needs
     * mRewardAd to be non-null, and a show failure clears it.
     */
    private Boolean isRewardReady = false;
    /**
     * Collected during one playback. onReward sets it, onAdDismissed reads it and then resets it,
     * and a show failure also resets it.
     */
    private Boolean isEarned = false;

    /**
     * The private constructor and the holder class give one instance, created the first time
     * getInstance() touches SingletonHolder.
     */
    private JRewardAdManager() {
    }

    private static class SingletonHolder {
        private static JRewardAdManager instance = new JRewardAdManager();
    }

    public static JRewardAdManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 预加载Reward广告
     */
    public void load(Activity activity, JAdConfig adConfig, JRewardAdLoadListener listener) {
        mActivity = activity;
        mAdConfig = adConfig;
        mLoadListener = listener;
        // An ad that is already loaded is reported ready at once without a request. An ad that is
        // not yet ready is discarded and a fresh request replaces it.
        if (null != mRewardAd) {
            if (isRewardReady) {
                if (null != mLoadListener) {
                    mLoadListener.onRewardAdLoadSuccess();
                }
                return;
            }
            mRewardAd = null;
        }
        mRewardAd = new RewardVideoAd();
        mRewardAd.loadAd(mAdConfig.reward.adUnitId, mRewardVideoLoadListener);
    }

    /**
     * 显示广告
     */
    public void show(Activity activity, JAdConfig adConfig, JRewardAdShowListener listener) {
        mActivity = activity;
        mAdConfig = adConfig;
        mShowListener = listener;
        // The ad must exist and be marked loaded. Otherwise the error goes to listener, which must
        // then be non-null because it is called without a check.
        if (null != mRewardAd && isRewardReady) {
            mRewardAd.showAd(mActivity, mRewardVideoInteractionListener);
        } else {
            mShowListener.onRewardAdShowError("reward ad 无可用缓存!");
        }
    }

    /**
     * This one callback serves the requests from load() and the reload in onAdDismissed, and it
     * always reports to the latest mLoadListener.
     */
    private RewardVideoAd.RewardVideoLoadListener mRewardVideoLoadListener = new RewardVideoAd.RewardVideoLoadListener() {
        @Override
        public void onAdLoadSuccess() {
            isRewardReady = true;
            if (null != mLoadListener) {
                mLoadListener.onRewardAdLoadSuccess();
            }
            JAdDataUpload.adLoadSuccess("s_ad_type_reward", mAdConfig.reward.adUnitId);
        }

        @Override
        public void onAdRequestSuccess() {

        }

        @Override
        public void onAdLoadFailed(int code, String msg) {
            isRewardReady = false;
            if (null != mLoadListener) {
                mLoadListener.onRewardAdLoadFail(msg);
            }
            // Dropping the failed ad makes the next load() start a new request instead of reusing
            // it.
            if (null != mRewardAd) {
                mRewardAd = null;
            }
            JAdDataUpload.adLoadFail("s_ad_type_reward", mAdConfig.reward.adUnitId, msg);
        }
    };


    /**
     * mAdConfig.reward must still be set when these callbacks fire, because each upload reads the
     * unit id from it.
     */
    private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            if (null != mShowListener) {
                mShowListener.onRewardAdShowSuccess();
            }
            JAdDataUpload.adShowSuccess("s_ad_type_reward", mAdConfig.reward.adUnitId);
        }

        @Override
        public void onAdClick() {
            if (null != mShowListener) {
                mShowListener.onRewardAdClicked();
            }
            JAdDataUpload.adClick("s_ad_type_reward", mAdConfig.reward.adUnitId);
        }

        @Override
        public void onAdDismissed() {
            // Order matters. The ready flag is cleared first, and the close callback gets isEarned
            // before it is reset. For example, onReward then onAdDismissed gives
            // onRewardAdClosed(true), while a playback with no onReward gives false. A new ad is
            // then requested.
            isRewardReady = false;
            if (null != mShowListener) {
                mShowListener.onRewardAdClosed(isEarned);
            }
            if (null != mRewardAd) {
                mRewardAd = null;
            }
            isEarned = false;
            mRewardAd = new RewardVideoAd();//关闭后重新加载
            mRewardAd.loadAd(mAdConfig.reward.adUnitId, mRewardVideoLoadListener);
        }

        @Override
        public void onAdFailed(String msg) {
            // Unlike a dismiss, a failure does not reload. The ad is dropped, so show() reports no
            // cache until the game calls load() again.
            isEarned = false;
            if (null != mShowListener) {
                mShowListener.onRewardAdShowError(msg);
            }
            if (null != mRewardAd) {
                mRewardAd = null;
            }
            JAdDataUpload.adShowFail("s_ad_type_reward", mAdConfig.reward.adUnitId, msg);
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoSkip() {
            Log.i(TAG, "onVideoSkip");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        @Override
        public void onReward() {
            isEarned = true;
        }
    };

}
