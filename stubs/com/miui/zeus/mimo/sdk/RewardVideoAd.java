// Stand-in for the ad SDK's rewarded video (see AdViews): the placeholder shows in a dialog over
// the activity; the reward comes once the video has run VIDEO_MILLIS, and closing it earlier skips it.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading fetches no ad and showing plays no video: a main-thread timer stands in for playback,
 * and this stub never calls onVideoPause or onPicAdEnd.
 */
public class RewardVideoAd {
    public static final long VIDEO_MILLIS = 5000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCompleted;

    public void loadAd(String adUnitId, RewardVideoLoadListener listener) {
        AdViews.load(adUnitId, listener::onAdLoadFailed, listener::onAdRequestSuccess, listener::onAdLoadSuccess);
    }

    public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
        if (activity.isFinishing()) {
            listener.onAdFailed("activity is finishing");
            return;
        }
        final Runnable end = () -> {
            mCompleted = true;
            listener.onVideoComplete();
            listener.onReward();
        };
        AdViews.dialog(activity, "VIDEO AD", v -> listener.onAdClick(), d -> {
            mHandler.removeCallbacks(end);
            if (!mCompleted) {
                listener.onVideoSkip();
            }
            listener.onAdDismissed();
        });
        listener.onAdPresent();
        listener.onVideoStart();
        mHandler.postDelayed(end, VIDEO_MILLIS);
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
